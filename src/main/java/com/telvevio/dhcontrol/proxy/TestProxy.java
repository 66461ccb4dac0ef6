/*
 * Wraps the server calls behind the abnormal-population and post-visit record screens: paged
 * people lists, per-person record lists, and string results for saving advice, confirming status
 * and reading the process time. Each public method first calls checkLocalInfo and sends nothing
 * when it returns false; several also fail with code 11 when no doctor is loaded. Request objects
 * are filled from the arguments plus the doctor and hospital ids in CSConfig.loginInfo, then
 * handed to the BaseProxy helpers with an endpoint-specific key string.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.AbnormalSuggest;
import com.telvevio.dhcontrol.model.InSearchPeopleInfo;
import com.telvevio.dhcontrol.model.InTestRecord;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutTestRecord;

/**
 * @Description 服务记录的业务层
 */
public class TestProxy extends BaseProxy {

    /**
     * Single shared instance; the first context passed to getInstance is kept and later ones are
     * ignored.
     */
    private static TestProxy mInstance;

    private TestProxy(Context context) {
        super(context);
    }

    public static TestProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TestProxy(context);
        }
        return mInstance;
    }

    /**
     * 异常人群中，包含"全部"和“跟踪管理”两种查询
     * 接口一致，单独写方法时，条件区分
     */
    public void getAbnormityCrowd(int type, String condition, int currentPage, ResultPageListCallback<OutPeopleInfo> callback) {
        if (checkLocalInfo(callback)) {
            OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
            // Fails with code 11 before building any request, since the hospital id below comes
            // from this doctor.
            if (null == outDoctorUser) {
                callback.onFail(11, "loginInfo is null");
                return;
            }
            InSearchPeopleInfo inSearchPeopleInfo = new InSearchPeopleInfo();
            inSearchPeopleInfo.setHospitalId(outDoctorUser.getHospitalId());
            inSearchPeopleInfo.setCurrentPage(currentPage);
            inSearchPeopleInfo.setShowCount(16);
            // Type 1 selects the tracking view and ties the request to the logged-in doctor's id.
            // Any other value, e.g. 0, clears the doctor id, so the request carries only the
            // hospital id.
            if (type == 1) {
                // 获取跟踪管理数据
                inSearchPeopleInfo.setDoctorId(CSConfig.loginInfo.getId());
            } else {
                inSearchPeopleInfo.setDoctorId(null);
            }
            // A null or empty condition is left unset, so no filter text is sent.
            if (!TextUtils.isEmpty(condition)) {
                inSearchPeopleInfo.setCondition(condition);
            }

            getPagedListResult("peopleInfoList",
                    CSConfig.Url.getAbnormityCrowd,
                    0,
                    inSearchPeopleInfo,
                    callback,
                    OutPeopleInfo.class);
        }
    }

    /**
     * 异常人群的搜索
     */
    public void searchAbnormityCrowd(InSearchPeopleInfo inSearchPeopleInfo, int currentPage, ResultPageListCallback<OutPeopleInfo> callback) {
        if (checkLocalInfo(callback)) {
            OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
            if (null == outDoctorUser) {
                callback.onFail(11, "loginInfo is null");
                return;
            }

            // Writes into the caller's object: hospital id, page and page size overwrite whatever
            // was set there, while any other search fields the caller filled are sent as given.
            inSearchPeopleInfo.setHospitalId(outDoctorUser.getHospitalId());
            inSearchPeopleInfo.setCurrentPage(currentPage);
            inSearchPeopleInfo.setShowCount(16);

            // Same endpoint and key as getAbnormityCrowd; only the search fields differ.
            getPagedListResult("peopleInfoList",
                    CSConfig.Url.getAbnormityCrowd,
                    0,
                    inSearchPeopleInfo,
                    callback,
                    OutPeopleInfo.class);
        }
    }

    /**
     * 根据用户id获取最近的诊后服务
     */
    public void getLatestRecord(String peopleId, ResultListCallback<OutTestRecord> callback) {
        // No doctor check here; only the person id is sent, with no paging.
        if (checkLocalInfo(callback)) {
            InTestRecord inTestRecord = new InTestRecord();
            inTestRecord.setPeopleId(peopleId);

            getListResult("latestAbnormal",
                    CSConfig.Url.getLatestRecord,
                    0,
                    inTestRecord,
                    callback,
                    OutTestRecord.class);
        }
    }


    /**
     * 获取用户所有补测信息(异常人群)
     *
     * @param currentPage 获取第几页的数据
     */
    public void getUserAllRecord(int currentPage, String peopleId, ResultPageListCallback<OutTestRecord> callback) {
        if (checkLocalInfo(callback)) {
            // The doctor must be loaded, but only the person id and paging go into the request.
            OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
            if (null == outDoctorUser) {
                callback.onFail(11, "loginInfo is null");
                return;
            }
            InTestRecord inTestRecord = new InTestRecord();
            inTestRecord.setCurrentPage(currentPage);
            inTestRecord.setShowCount(16);

            inTestRecord.setPeopleId(peopleId);

            getPagedListResult("abnormalList",
                    CSConfig.Url.getUserAllRecord,
                    0,
                    inTestRecord,
                    callback,
                    OutTestRecord.class);
        }
    }

    /**
     * Same request shape and "abnormalList" key as getUserAllRecord, sent to the follow-up record
     * endpoint instead.
     */
    public void getFollowRecord(int currentPage, String peopleId, ResultPageListCallback<OutTestRecord> callback) {
        if (checkLocalInfo(callback)) {
            OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
            if (null == outDoctorUser) {
                callback.onFail(11, "loginInfo is null");
                return;
            }
            InTestRecord inTestRecord = new InTestRecord();
            inTestRecord.setCurrentPage(currentPage);
            // Page size is fixed at 16 here as in every paged call in this class.
            inTestRecord.setShowCount(16);

            inTestRecord.setPeopleId(peopleId);

            getPagedListResult("abnormalList",
                    CSConfig.Url.getFollowRecord,
                    0,
                    inTestRecord,
                    callback,
                    OutTestRecord.class);
        }
    }

    /**
     * 保存诊后建议
     *
     * @param peopleId 用户id
     * @param type     检测计划的类型
     * @param content  检测计划的内容
     */
    public void saveAbnormalSuggest(String peopleId, String content, int type, CSCallback.ResultStringCallback callback) {
        if (checkLocalInfo(callback)) {
            AbnormalSuggest mSuggest = new AbnormalSuggest();
            mSuggest.setPeopleId(peopleId);
            // The doctor id comes from the login info, not from the caller, so the advice is saved
            // under the logged-in doctor.
            mSuggest.setDoctorId(CSConfig.loginInfo.getId());
            mSuggest.setType(type);
            mSuggest.setContent(content);

            getStringResult("success",
                    CSConfig.Url.saveAbnormalSuggest,
                    0,
                    mSuggest,
                    callback);
        }
    }

    /**
     * 确认诊后状态
     *
     * @param peopleId 用户id
     */
    public void doRecord(String peopleId, CSCallback.ResultStringCallback callback) {
        // Needs only checkLocalInfo and the person id; there is no doctor check.
        if (checkLocalInfo(callback)) {
            InTestRecord inTestRecord = new InTestRecord();
            inTestRecord.setPeopleId(peopleId);

            getStringResult("success",
                    CSConfig.Url.doRecord,
                    0,
                    inTestRecord,
                    callback);
        }
    }

    /**
     * 根据用户id获取流程进行到的时间
     */
    public void getProcessTime(String peopleId, CSCallback.ResultStringCallback callback) {
        if (checkLocalInfo(callback)) {
            InTestRecord inTestRecord = new InTestRecord();
            inTestRecord.setPeopleId(peopleId);

            // The result string is requested under "stateTime" instead of the "success" key used
            // by the two calls above.
            getStringResult("stateTime",
                    CSConfig.Url.getProcessTime,
                    0,
                    inTestRecord,
                    callback);
        }
    }

}
