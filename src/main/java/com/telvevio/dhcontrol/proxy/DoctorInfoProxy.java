/*
 * Looks up doctors in two ways. The first is a paged specialist list built from a keyword and page
 * settings. The second is a plain doctor list that sends the caller's InSearchDoctor unchanged.
 * Both check checkLocalInfo(callback) first, then call the inherited getPagedListResult or
 * getListResult on the one shared instance from getInstance.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;
import android.support.annotation.IntRange;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InSearchDoctor;
import com.telvevio.dhcontrol.model.InSearchId;
import com.telvevio.dhcontrol.model.OutDoctorUser;

/**
 * 医生信息相关代理
 */

public class DoctorInfoProxy extends BaseProxy {
    private static DoctorInfoProxy mInstance;
    private DoctorInfoProxy(Context context) {
        super(context);
    }
    /**
     * Creates the instance lazily on the first call. Later calls ignore their context argument.
     */
    public static DoctorInfoProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DoctorInfoProxy(context);
        }
        return mInstance;
    }

    /**
     * 分页获取专家信息
     *
     * @param search      搜索关键字
     * @param currentPage 当前页数
     * @param showCount   显示条数
     * @param callback    结果回调
     */
    public void getSpecialistList(String search, @IntRange(from = 1) int currentPage,
                                  @IntRange(from = 1, to = 100) int showCount,
                                  ResultPageListCallback<OutDoctorUser> callback) {
        // The @IntRange annotations (page from 1, showCount 1 to 100) are lint hints only and are
        // not enforced at run time. The values are copied into InSearchId unchanged, with the
        // keyword stored as conditions.
        if (checkLocalInfo(callback)) {
            InSearchId inSearchId = new InSearchId();
            inSearchId.setCurrentPage(currentPage);
            inSearchId.setShowCount(showCount);
            inSearchId.setConditions(search);
            getPagedListResult("specialistList", CSConfig.Url.getSpecialistList, 0,
                    inSearchId, callback, OutDoctorUser.class);
        }
    }

    /**
     * 搜索医生
     *
     * @param search   搜索条件
     * @param callback 结果回调
     */
    public void getDoctorList(InSearchDoctor search, ResultListCallback<OutDoctorUser> callback) {
        // The search object is passed on as given, with no defaults filled in, and it is sent with
        // no query object of its own.
        if (checkLocalInfo(callback)) {
            getListResult("doctorList", CSConfig.Url.getDoctorList, 0, search, callback,
                    OutDoctorUser.class);
        }
    }
}
