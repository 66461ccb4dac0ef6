/*
 * Gives callers one shared entry point for fetching dictionary value lists: hospital levels,
 * people categories, personal details, regions, hospitals, teams, departments, diseases,
 * complications and follow-up types. Each public method hands its arguments straight to the one
 * DictionaryProcesser built in the constructor, and every method is void, so results come back
 * through the supplied callback. Most lookups take no arguments and report through ResultCallback,
 * while region, hospital, team and department lookups use their own callback types, and some pass
 * an area or hospital id along unchanged.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.DictionaryCallback;
import com.telvevio.dhcontrol.manager.core.processer.DictionaryProcesser;

/**
 * 获取词典信息的接口类。<br>
 */
public class DictionaryProxy {
    /**
     * Set once in the constructor and never replaced, so every lookup through the same proxy
     * shares one processer.
     */
    private DictionaryProcesser mDictionaryProcesser;
    /**
     * 接口的调用实例
     */
    public static DictionaryProxy mInstance;

    /**
     * DictionaryProxy构造函数，初始化DictionaryProcesser变量。<br>
     * 
     * @param context
     */
    public DictionaryProxy(Context context) {
        // Passes the application context instead of the caller's, so the processer kept by the
        // static singleton does not hold on to an Activity or other short-lived context.
        mDictionaryProcesser = new DictionaryProcesser(context.getApplicationContext());
    }

    /**
     * 返回接口的调用实例。<br>
     * 
     * @param context
     * @return 返回接口的调用实例
     */
    public static DictionaryProxy getInstance(Context context) {
        // Only the first call builds the proxy; later calls return that same instance and ignore
        // their context argument.
        if (mInstance == null) {
            mInstance = new DictionaryProxy(context);
        }

        return mInstance;
    }

    /**
     * 词典：医院等级。<br>
     *
     * @param callback
     */
    public void wordHospitalLevel(final DictionaryCallback.ResultCallback callback) {
        // Adds nothing of its own: the callback is handed on unchanged, so whatever
        // DictionaryProcesser reports reaches the caller directly.
        mDictionaryProcesser.wordHospitalLevel(callback);
    }

    /**
     * 词典：人群分类。
     * 
     * @param callback
     */
    public void wordPeopleSort(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordPeopleSort(callback);
    }

    /**
     * 词典：医生职称。
     * 
     * @param callback
     */
    public void wordDoctorTitle(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordDoctorTitle(callback);
    }

    /**
     * 词典：户籍。
     * 
     * @param callback
     */
    public void wordHousehold(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordHousehold(callback);
    }

    /**
     * 词典：性别。
     * 
     * @param callback
     */
    public void wordSex(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordSex(callback);
    }

    /**
     * 词典：民族。
     * 
     * @param callback
     */
    public void wordNation(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordNation(callback);
    }

    /**
     * 词典：血型。
     * 
     * @param callback
     */
    public void wordBlood(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordBlood(callback);
    }

    /**
     * 词典：文化程度。
     * 
     * @param callback
     */
    public void wordCultrue(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordCultrue(callback);
    }

    /**
     * 词典：职业。
     * 
     * @param callback
     */
    public void wordWork(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordWork(callback);
    }

    /**
     * 词典：婚姻状况。
     * 
     * @param callback
     */
    public void wordMarry(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordMarry(callback);
    }

    /**
     * 词典：支付方式。
     * 
     * @param callback
     */
    public void wordPayType(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordPayType(callback);
    }

    /**
     * 词典：区域。
     *
     * @param callback
     */
    public void wordZone(String areaId, final DictionaryCallback.AreaResultCallback callback) {
        // Takes an areaId and an AreaResultCallback, the same signature as wordSubZone; the two
        // differ only in which processer method they reach.
        mDictionaryProcesser.wordZone(areaId, callback);
    }

    /**
     * 词典：下级区域。
     * 
     * @param callback
     */
    public void wordSubZone(String areaId, final DictionaryCallback.AreaResultCallback callback) {
        mDictionaryProcesser.wordSubZone(areaId, callback);
    }

    /**
     * 词典：社区。
     * 
     * @param callback
     */
    public void wordCommunity(String areaId, final DictionaryCallback.CommunityResultCallback callback) {
        // Community and street lookups also take an areaId but report through their own callback
        // types, CommunityResultCallback and StreetResultCallback.
        mDictionaryProcesser.wordCommunity(areaId, callback);
    }

    /**
     * 词典：街道。
     * 
     * @param callback
     */
    public void wordStreet(String areaId, final DictionaryCallback.StreetResultCallback callback) {
        mDictionaryProcesser.wordStreet(areaId, callback);
    }

    /**
     * 词典：服务类型。<br>
     * @param callback
     */
    public void wordServiceType(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordServiceType(callback);
    }

    /**
     * 词典：职务状态。<br>
     * @param callback
     */
    public void wordJobStatus(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordJobStatus(callback);
    }

    /**
     * 词典：医院。<br>
     * @param callback
     */
    public void wordHospital(final DictionaryCallback.HospitalResultCallback callback) {
        // Needs no id; both this hospital list and the higher-level hospital list below report
        // through HospitalResultCallback.
        mDictionaryProcesser.wordHospital(callback);
    }

    /**
     * 词典：上级医院。<br>
     * @param callback
     */
    public void wordAdvancedHospital(final DictionaryCallback.HospitalResultCallback callback) {
        mDictionaryProcesser.wordAdvancedHospital(callback);
    }

    /**
     * 词典：所属团队。<br>
     * @param hospitalId
     * @param callback
     */
    public void wordTeam(String hospitalId, final DictionaryCallback.TeamResultCallback callback) {
        // The hospitalId is passed on unchanged and the teams come back through
        // TeamResultCallback; the department lookup below follows the same pattern with
        // DepartmentResultCallback.
        mDictionaryProcesser.wordTeam(hospitalId, callback);
    }

    /**
     * 词典：所属科室-词典值的获取。<br>
     * @param hospitalId
     * @param callback
     */
    public void wordDepartment(String hospitalId, final DictionaryCallback.DepartmentResultCallback callback) {
        mDictionaryProcesser.wordDepartment(hospitalId, callback);
    }

    /**
     * 词典：疾病-词典值的获取。<br>
     * @param callback
     */
    public void wordDisease(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordDisease(callback);
    }

    /**
     * 词典：监护人。
     * 
     * @param callback
     */
    public void wordGuardian(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordGuardian(callback);
    }

    /**
     * 词典：高血压并发症。<br>
     * @param callback
     */
    public void wordGXYComplication(final DictionaryCallback.ResultCallback callback) {
        // Hypertension, diabetes and general complications are three separate lookups, each
        // forwarding to its own processer method with a ResultCallback.
        mDictionaryProcesser.wordGXYComplication(callback);
    }

    /**
     * 词典：糖尿病并发症。<br>
     * @param callback
     */
    public void wordTNBComplication(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordTNBComplication(callback);
    }

    /**
     * 词典：并发症。<br>
     * @param callback
     */
    public void wordComplication(final DictionaryCallback.ResultCallback callback) {
        mDictionaryProcesser.wordComplication(callback);
    }

    /**
     * 词典：随访方式-词典值的类型。<br>
     * @param callback
     */
    public void wordAllFollow(final DictionaryCallback.ResultCallback callback) {
        // Forwards to wordAllFollow on the processer with the ResultCallback, like the other
        // no-argument lookups.
        mDictionaryProcesser.wordAllFollow(callback);
    }
}
