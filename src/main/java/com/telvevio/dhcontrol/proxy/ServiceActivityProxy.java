/*
 * Requests for service activities of the logged-in doctor's team: a list of recent activities,
 * paged browsing, one activity's details, and adding a resident to an activity. Each method runs
 * the common checkLocalInfo guard and then requires CSConfig.loginInfo to hold a doctor user,
 * failing with code 11 otherwise. Only then does it build a request and pass it to a BaseProxy
 * helper. Team-scoped queries take the team id from that user, and one instance is shared through
 * getInstance.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InSearchId;
import com.telvevio.dhcontrol.model.InServiceActivity;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutServiceActivity;

import java.util.List;

/**
 * @ Describe 服务活动操作
 */
public class ServiceActivityProxy extends BaseProxy {
    private static ServiceActivityProxy mInstance;
    /**
     * Logger used only when queryRecentActivity finds no doctor user.
     */
    private static final Dog dog = Dog.getDog("efollowup", ServiceActivityProxy.class);

    private ServiceActivityProxy(Context context) {
        super(context);
    }

    /**
     * Lazily created on the first call; later calls return the same object and ignore their
     * context.
     */
    public static ServiceActivityProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ServiceActivityProxy(context);
        }
        return mInstance;
    }

    /**
     * 查询最新活动
     *
     * @param outServiceActivityListener
     */
    public void queryRecentActivity(final ResultListCallback<OutServiceActivity> outServiceActivityListener) {
        if (!checkLocalInfo(outServiceActivityListener)) {
            return;
        }
        OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
        if (outDoctorUser == null) {
            dog.i("queryRecentActivity-fail2 by loginInfo is null");
            outServiceActivityListener.onFail(11, "loginInfo is null");
            return;
        }
        InServiceActivity inServiceActivity = new InServiceActivity();
        inServiceActivity.setTeamId(outDoctorUser.getTeamId());
        // The request always asks for page 1 with 16 rows per page, the same page size
        // queryAllActivity uses.
        inServiceActivity.setCurrentPage(1);
        inServiceActivity.setShowCount(16);
        getPagedListResult("serviceActivityList", CSConfig.Url.queryRecentActivity,
                0, inServiceActivity, new ResultPageListCallback<OutServiceActivity>() {
                    @Override
                    public void onResultPageListSuccess(int currentPage, int numberOfPage, int showCount, int orderByClause, List<OutServiceActivity> outServiceActivities) {
                        outServiceActivityListener.onResultListSuccess(outServiceActivities);
                    }

                    @Override
                    public void onFail(int error, @Nullable String msg, String... data) {
                        outServiceActivityListener.onFail(error, msg);
                    }
                }, OutServiceActivity.class);
    }

    /**
     * 查询全部活动，分页
     *
     * @param pageNumber
     * @param inServiceActivity
     * @param inServiceActivityListener
     */
    public void queryAllActivity(@IntRange(from = 1) int pageNumber, InServiceActivity inServiceActivity, ResultPageListCallback<OutServiceActivity> inServiceActivityListener) {
        if (!checkLocalInfo(inServiceActivityListener)) {
            return;
        }
        // Pages start at 1, so 0 or a negative number fails with code 203 before the login check.
        if (pageNumber < 1) {
            inServiceActivityListener.onFail(203, "page < 0");
            return;
        }
        OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
        if (outDoctorUser == null) {
            inServiceActivityListener.onFail(11, "loginInfo is null");
            return;
        }
        // Writes team, page and page size into the caller's object, overwriting any values it
        // held; other filters the caller set are sent unchanged.
        inServiceActivity.setTeamId(outDoctorUser.getTeamId());
        inServiceActivity.setCurrentPage(pageNumber);
        inServiceActivity.setShowCount(16);
        getPagedListResult("serviceActivityList", CSConfig.Url.queryAllActivity,
                0, inServiceActivity, inServiceActivityListener, OutServiceActivity.class);
    }

    /**
     * 查询活动内容
     *
     * @param activityId
     * @param serviceActivityContent
     */
    public void queryActivityContent(String activityId, ResultBeanCallback<OutServiceActivity> serviceActivityContent) {
        if (!checkLocalInfo(serviceActivityContent)) {
            return;
        }
        // The doctor user is only checked here, not used in the request. The activity id goes in
        // the generic id field, and the single activity is read from the allServicePeopleList key.
        OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
        if (outDoctorUser == null) {
            serviceActivityContent.onFail(11, "loginInfo is null");
            return;
        }
        InSearchId inSearchId = new InSearchId();
        inSearchId.setId(activityId);
        getBeanResult("allServicePeopleList", CSConfig.Url.queryActivityContent,
                0, inSearchId, serviceActivityContent, OutServiceActivity.class);
    }

    /**
     * 添加居民到活动
     *
     * @param activityId
     * @param peopleId
     * @param peopleToActivityListener
     */
    public void addPeople2Activity(String activityId, String peopleId, CSCallback.ResultBooleanCallback peopleToActivityListener) {
        if (!checkLocalInfo(peopleToActivityListener)) {
            return;
        }
        OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
        if (outDoctorUser == null) {
            peopleToActivityListener.onFail(11, "loginInfo is null");
            return;
        }
        InSearchId inSearchId = new InSearchId();
        // Activity and resident ids together identify the resident to add; the boolean read under
        // success goes to the callback.
        inSearchId.setActivityId(activityId);
        inSearchId.setPeopleId(peopleId);
        getBooleanResult("success", CSConfig.Url.addPeople2Activity,
                0, inSearchId, peopleToActivityListener);
    }
}
