package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.TestCallback;
import com.telvevio.dhcontrol.manager.core.processer.TestProcesser;
import com.telvevio.dhcontrol.manager.model.in.InSearchPeopleInfo;

/**
 * Facade over TestProcesser for abnormal-crowd queries and test records. Nothing is validated
 * here.
 */
public class TestProxy {
    private TestProcesser mTestProcesser;
    public static TestProxy mInstance;

    public TestProxy(Context context) {
        mTestProcesser = new TestProcesser(context.getApplicationContext());
    }

    /**
     * One shared instance. Only the first call's context is used; later contexts are ignored.
     */
    public static TestProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TestProxy(context);
        }
        return mInstance;
    }

    /**
     * 查询异常人群
     *
     * @param testType 检测类型
     * @param page   查询的页码
     * @param callback 异常人群回调
     */
    public void getAbnormityCrowd(String testType, int page, TestCallback.AbnormityCrowdCallback callback) {
        // testType and page are forwarded as given; page numbering is defined by the processer.
        mTestProcesser.getAbnormityCrowd(testType, page, callback);
    }

    /**
     * 根据查询条件查询异常人群信息
     *
     * @param inSearchPeopleInfo  查询条件
     * @param searchPage    查询的页码
     * @param callback 异常人群回调
     */
    public void searchAbnormityCrowd(InSearchPeopleInfo inSearchPeopleInfo, int searchPage, TestCallback.AbnormityCrowdCallback callback) {
        // Uses the same callback type as getAbnormityCrowd, so both queries return results in the
        // same shape.
        mTestProcesser.searchAbnormityCrowd(inSearchPeopleInfo, searchPage, callback);
    }

    /**
     * 获取用户最新检测记录
     *
     * @param patientId 用户ID
     * @param callback 检测记录回调
     */
    public void getLatestRecord(long patientId, TestCallback.LatestRecordCallback callback) {
        mTestProcesser.getLatestRecord(patientId, callback);
    }

    /**
     * 获取用户的所有检测记录
     *
     * @param pageNumber 页码
     * @param patientId  用户ID
     * @param callback 检测记录回调
     */
    public void getUserAllRecord(int pageNumber,long patientId, TestCallback.AllRecordCallback callback) {
        // The page number comes before patientId here, unlike getLatestRecord, which takes only
        // the id.
        mTestProcesser.getUserAllRecord(pageNumber,patientId, callback);
    }

    /**
     * 根据类型获取跟进记录
     *
     * @param pageNumber 页码
     * @param type  类型
     * @param callback 跟进记录回调
     */
    public void getFollowRecord(int pageNumber, long type, TestCallback.AllRecordCallback callback) {
        // type is a long, not a String like testType above, and is passed unchanged.
        mTestProcesser.getFollowRecord(pageNumber, type, callback);
    }

    /**
     * 提交处理记录
     * @param callback 处理回调
     */
    public void doRecord(long id, TestCallback.DoRecordCallback callback){
        // The record id goes to the processer as is; the outcome comes back only through the
        // callback.
        mTestProcesser.doRecord(id,callback);
    }

    /**
     * 获取病情升级流程
     * @param state 升级类型
     * @param callback 流程回调
     */
    public void getProcessTime(long state,final TestCallback.ProcessTimeCallback callback){
        // state is a long identifying the upgrade type; the result comes back through the
        // callback.
        mTestProcesser.getProcessTime(state,callback);
    }
}
