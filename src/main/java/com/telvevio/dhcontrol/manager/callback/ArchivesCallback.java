/*
 * Declares the listener types for people-record requests: paged people lists, record details,
 * adding, deleting and changing records, special-group info, card status, default info, tag info
 * and a uniqueness check. Each nested interface pairs a success method that receives the result
 * with a fail method that receives only an int code. The outer interface has no methods of its own
 * and only groups the nested types, so callers implement, for example,
 * ArchivesCallback.ArchivesInfoCallback.
 */
package com.telvevio.dhcontrol.manager.callback;

import com.telvevio.dhcontrol.manager.model.out.OutArchivesInfo;
import com.telvevio.dhcontrol.manager.model.out.OutPeopleComplication;
import com.telvevio.dhcontrol.manager.model.out.OutPeopleInfo;
import com.telvevio.dhcontrol.manager.model.out.OutPeopleInfoTag;
import com.telvevio.dhcontrol.manager.model.out.OutPeopleOtherInfo;

import java.util.List;

/**
 * 档案的模块callback
 */
public interface ArchivesCallback {
    // 查询档案信息
    interface ArchivesInfoCallback {
        /**
         * The four ints are separate parameters beside the list, and nothing here ties pages to
         * total and pageSize, so a listener should use the pages value as delivered rather than
         * recompute it.
         */
        void onArchivesInfoSuccess(int total, int pageNum, int pageSize, int pages, List<OutPeopleInfo> list);

        void onArchivesInfoFail(int code);
    }

    // 档案详情
    interface ArchivesDetailCallback {
        void onArchivesDetailSuccess(OutArchivesInfo detail);
        void onArchivesDetailFail(int code);
    }

    // 新增档案接口
    interface ArchivesAddCallback {
        void onArchivesAddSuccess();
        void onArchivesAddFail(int code);
    }

    // 根据身份证增加档案
    interface ArchivesByIdCardAddCallback {
        /**
         * Unlike ArchivesAddCallback, which gets nothing on success, this listener receives a
         * String, and the interface does not define its content.
         */
        void onArchivesByIdCardAddSuccess(String normal);
        void onArchivesByIdCardAddFail(int code);
    }

    // 档案删除
    interface ArchivesDeleteCallback {
        void onArchivesDeleteSuccess();
        void onArchivesDeleteFail(int code);
    }

    // 档案修改
    interface ArchivesChangeCallback {
        void onArchivesChangeSuccess();
        void onArchivesChangeFail(int code);
    }

    // 特殊人群信息设置
    interface ComplicationInfoCallback {
        void onComplicationInfoSuccess(OutPeopleComplication complication);
        void onComplicationInfoFail(int code);
    }

    //查询当前签约卡的状态
    interface CardStatusCallback {
        void onCardStatusSuccess(String status);
        void onCardStatusFail(int code);
    }

    //用户默认类型
    interface UserDefaultInfoCallback {
        void onUserDefaultInfoSuccess(OutPeopleOtherInfo otherInfo);
        void onUserDefaultInfoFail(int code);
    }
    //更新用户限制类型
    interface ArchiveTagUpdateCallback {
        /**
         * Success still carries a boolean, so reaching this method does not by itself show the
         * flag is true; the argument must be read.
         */
        void onArchiveTagUpdateSuccess(boolean isSuccess);
        void onArchiveTagUpdateFail(int code);
    }
    //查询用户限制类型
    interface ArchiveTagCallback {
        void onArchiveTagSuccess(OutPeopleInfoTag outPeopleInfoTag);
        void onArchiveTagFail(int code);
    }

    interface CheckOnlyNumCallback {
        void onCheckOnlyNumSuccess(String s);
        void onCheckOnlyNumFail(int code);
    }

}
