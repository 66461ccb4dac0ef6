/*
 * Builds the task overview for the logged-in doctor by chaining two server calls: counts for the
 * doctor's hospital, then recent service activities from ServiceActivityProxy, merged into one
 * TaskOverviewViewInfo. When the cached doctor or its hospital id is missing, it first asks
 * PersonProxy for the doctor's details and then runs the overview request. A separate paged call
 * lists the people behind one service type. All requests read identity from the shared
 * CSConfig.loginInfo.
 */
package com.telvevio.dhcontrol.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InDoctorUser;
import com.telvevio.dhcontrol.model.InSearchId;
import com.telvevio.dhcontrol.model.InSearchPeopleInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutInfoNumber;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutServiceActivity;
import com.telvevio.dhcontrol.model.TaskOverviewViewInfo;

import java.util.List;

/**
 * @Description 任务模块逻辑层
 */
public class TaskProxy extends BaseProxy {

    /**
     * One instance per process; the context from the first getInstance call is the one kept.
     */
    @SuppressLint("StaticFieldLeak")
    private static TaskProxy mInstance;

    private TaskProxy(Context context) {
        super(context);
    }

    public static TaskProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TaskProxy(context);
        }
        return mInstance;
    }

    /**
     * 获取服务的数量和人数统计
     */
    public void getTaskOverview(final ResultBeanCallback<TaskOverviewViewInfo> callback) {
        if (checkLocalInfo(callback)) {
            // A missing doctor and an empty hospital id both take the refresh path, because the
            // overview request needs the hospital id.
            if (null == CSConfig.loginInfo.getOutDoctorUser() || TextUtils.isEmpty(CSConfig.loginInfo.getOutDoctorUser().getHospitalId())) {
                // 查询未更新，开始查询最新的doctor , 然后开始查
                getDoctorDetail(callback);
                return;
            }

            loadTaskOverview(callback);
        }
    }

    /**
     * Callers must leave a non-null doctor in CSConfig.loginInfo; the hospital id is read from
     * there rather than passed in.
     */
    private void loadTaskOverview(final ResultBeanCallback<TaskOverviewViewInfo> callback) {

        final InSearchId inSearchId = new InSearchId();
        inSearchId.setDoctorId(CSConfig.loginInfo.getId());
        inSearchId.setHospitalId(CSConfig.loginInfo.getOutDoctorUser().getHospitalId());

        // An empty hospital id fails with code 200 here, for example when the refresh in
        // getDoctorDetail still left it blank.
        if (TextUtils.isEmpty(inSearchId.getHospitalId())) {
            callback.onFail(200, "hospitalId is empty");
            return;
        }

        getBeanResult("infoNumber",
                CSConfig.Url.getTaskOverview,
                0,
                inSearchId,
                new ResultBeanCallback<OutInfoNumber>() {
                    @Override
                    public void onGetDataSuccess(final OutInfoNumber bean) {
                        final TaskOverviewViewInfo viewInfo = new TaskOverviewViewInfo();
                        viewInfo.setOutInfoNumber(bean);

                        // The counts are already stored in viewInfo, so this second request only
                        // adds the activity list before the caller is answered.
                        ServiceActivityProxy.getInstance(mContext).queryRecentActivity(new ResultListCallback<OutServiceActivity>() {
                            @Override
                            public void onResultListSuccess(List<OutServiceActivity> list) {
                                viewInfo.setListService(list);
                                callback.onGetDataSuccess(viewInfo);
                            }

                            @Override
                            public void onFail(int errorCode, @Nullable String errorMsg, String... result) {
                                // Code 200 from the activity query counts as success: the caller
                                // gets viewInfo with the counts but no activity list. Any other
                                // code fails the whole overview even though the counts loaded.
                                if (errorCode == 200) {
                                    callback.onGetDataSuccess(viewInfo);
                                } else {
                                    callback.onFail(errorCode, errorMsg);
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String... result) {
                        // A failure of the counts request ends the chain; the activity query is
                        // never started.
                        callback.onFail(errorCode, errorMsg);
                    }
                },
                OutInfoNumber.class);
    }

    private void getDoctorDetail(final ResultBeanCallback<TaskOverviewViewInfo> callback) {
        InDoctorUser inDoctorUser = new InDoctorUser();
        inDoctorUser.setId(CSConfig.loginInfo.getId());

        // The returned bean is not read; loadTaskOverview looks the doctor up again in
        // CSConfig.loginInfo, so it only finds a hospital id if that shared state now holds one.
        PersonProxy.getInstance(mContext).getDetailInfo(new ResultBeanCallback<OutDoctorUser>() {
            @Override
            public void onGetDataSuccess(OutDoctorUser bean) {
                loadTaskOverview(callback);
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... result) {
                callback.onFail(errorCode, errorMsg);
            }
        });
    }

    /**
     * 根据服务统计类型获取人员列表
     */
    @SuppressWarnings("unused")
    public void getServicePeoples(@IntRange(from = 1) int currentPage, String type, String condition, ResultPageListCallback<OutPeopleInfo> callback) {
        if (checkLocalInfo(callback)) {
            InSearchPeopleInfo inSearchPeopleInfo = new InSearchPeopleInfo();
            inSearchPeopleInfo.setCurrentPage(currentPage);
            // Fixed page size of 16; only the page number comes from the caller.
            inSearchPeopleInfo.setShowCount(16);

            // The login doctor must already be loaded; unlike getTaskOverview, there is no
            // refresh step here, so a missing doctor fails the call.
            if (null == CSConfig.loginInfo.getOutDoctorUser()) {
                callback.onFail(200, "doctor is empty");
                return;
            }
            inSearchPeopleInfo.setHospitalId(CSConfig.loginInfo.getOutDoctorUser().getHospitalId());
            // The type and condition strings go into the request unchecked, next to the hospital
            // id of the cached doctor.
            inSearchPeopleInfo.setServiceType(type);
            inSearchPeopleInfo.setCondition(condition);

            getPagedListResult("data",
                    CSConfig.Url.getServiceList,
                    0,
                    inSearchPeopleInfo,
                    callback,
                    OutPeopleInfo.class);
        }
    }
}
