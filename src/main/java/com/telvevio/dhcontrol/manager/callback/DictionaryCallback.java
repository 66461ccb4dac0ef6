/*
 * Declares listeners for lookup lists: generic dictionary entries, areas, streets, communities,
 * hospitals, service teams and departments. Each success method receives the whole List at once,
 * with no paging ints, and each fail method receives an int code.
 */
package com.telvevio.dhcontrol.manager.callback;

import com.telvevio.dhcontrol.manager.model.out.OutAreaDictionary;
import com.telvevio.dhcontrol.manager.model.out.OutCommunityInfo;
import com.telvevio.dhcontrol.manager.model.out.OutDepartmentInfo;
import com.telvevio.dhcontrol.manager.model.out.OutDictionary;
import com.telvevio.dhcontrol.manager.model.out.OutHospitalInfo;
import com.telvevio.dhcontrol.manager.model.out.OutServiceTeam;
import com.telvevio.dhcontrol.manager.model.out.OutStreetInfo;

import java.util.List;

/**
 * 通用字典表的callback
 */
public interface DictionaryCallback {
    interface ResultCallback {
        void onResultSuccess(List<OutDictionary> list);
        void onResultFail(int code);
    }

    /**
     * Generic form of ResultCallback with the same method names: T sets the list element type, so
     * one interface serves any lookup type, e.g. TResultCallback<OutHospitalInfo> receives a
     * List<OutHospitalInfo>.
     */
    interface TResultCallback <T> {
        void onResultSuccess(List<T> list);
        void onResultFail(int code);
    }

    // 区域：区县、街道、社区、居委会
    interface AreaResultCallback {
        /**
         * One listener type covers every area level named above, and all elements share the type
         * OutAreaDictionary, so the caller has to know which level it asked for.
         */
        void onAreaResultSuccess(List<OutAreaDictionary> list);
        void onAreaResultFail(int code);
    }

    interface StreetResultCallback {
        void onStreetResultSuccess(List<OutStreetInfo> list);
        void onStreetResultFail(int code);
    }

    interface CommunityResultCallback {
        void onCommunityResultSuccess(List<OutCommunityInfo> list);
        void onCommunityResultFail(int code);
    }

    // 机构
    interface HospitalResultCallback {
        void onHospitalResultSuccess(List<OutHospitalInfo> list);
        void onHospitalResultFail(int code);
    }

    // 服务团队
    interface TeamResultCallback {
        void onTeamResultSuccess(List<OutServiceTeam> list);
        void onTeamResultFail(int code);
    }

    // 科室
    interface DepartmentResultCallback {
        void onDepartmentResultSuccess(List<OutDepartmentInfo> list);
        void onDepartmentResultFail(int code);
    }

}
