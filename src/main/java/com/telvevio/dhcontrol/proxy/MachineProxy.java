/*
 * Builds query objects for a patient's blood sugar, blood pressure and urine records and sends
 * them through the BaseProxy helpers. Every method first hands its callback to checkLocalInfo and
 * does nothing more if that returns false. Queries put the patient id plus a date range, a day
 * count or paging values into InSearchDevData or InSearchId. Each then calls getListResult,
 * getBeanResult or getPagedListResult with a response key, a URL and a result class. The two add
 * methods send a record built by the caller, filling in the patient id from the logged-in user
 * when it is empty.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InSearchDevData;
import com.telvevio.dhcontrol.model.InSearchId;
import com.telvevio.dhcontrol.model.OutBloodPressureData;
import com.telvevio.dhcontrol.model.OutBloodPressureNumber;
import com.telvevio.dhcontrol.model.OutBloodPressureReport;
import com.telvevio.dhcontrol.model.OutBloodSugarData;
import com.telvevio.dhcontrol.model.OutBloodSugarReport;
import com.telvevio.dhcontrol.model.OutRoutineUrineData;

public class MachineProxy extends BaseProxy {

    private static MachineProxy mInstance;

    private MachineProxy(Context context) {
        super(context);
    }

    /**
     * Lazily creates the single shared instance; only the context from the first call is used.
     */
    public static MachineProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MachineProxy(context);
        }
        return mInstance;
    }

    /**
     * 获取血糖数据列表
     */
    public void getSugarData(String id, String strDate, String endDate,
                             ResultListCallback<OutBloodSugarData> resultCallback) {
        // The same gate opens every method here: the callback is given to checkLocalInfo, and
        // nothing is sent when that returns false.
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        InSearchDevData inData = new InSearchDevData();
        inData.setPeopleId(id);
        // The start and end dates are passed on unchanged as strings, so their format is up to the
        // caller.
        inData.setStrDate(strDate);
        inData.setEndDate(endDate);

        // Delivers the records as a list, whereas getRecentSugarRecord asks for a single bean
        // under the same response key.
        getListResult("bloodSugarData", CSConfig.Url.getSugarData,
                0, inData, resultCallback, OutBloodSugarData.class);
    }

    /**
     * 获取最近30天内的血糖记录
     */
    public void getRecentSugarRecord(String id, ResultBeanCallback<OutBloodSugarData> resultCallback) {
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        InSearchDevData inData = new InSearchDevData();
        inData.setPeopleId(id);
        // A fixed 30-day window replaces the date range that getSugarData uses.
        inData.setDay(30);

        getBeanResult("bloodSugarData", CSConfig.Url.getRecentSugarRecord,
                0, inData, resultCallback, OutBloodSugarData.class);
    }

    /**
     * 获取血压数据列表
     */
    public void getBloodPressureData(String id, String strDate, String endDate,
                                     ResultListCallback<OutBloodPressureData> resultCallback) {
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        InSearchDevData inData = new InSearchDevData();
        inData.setPeopleId(id);
        inData.setStrDate(strDate);
        inData.setEndDate(endDate);

        getListResult("bloodPressureData", CSConfig.Url.getBloodPressureData,
                0, inData, resultCallback, OutBloodPressureData.class);
    }

    /**
     * Same 30-day window as getRecentSugarRecord, but the blood pressure records come back as a
     * list rather than a single record.
     */
    public void getRecentBloodPressRecord(String id, ResultListCallback<OutBloodPressureData> resultCallback) {
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        InSearchDevData inData = new InSearchDevData();
        inData.setPeopleId(id);
        inData.setDay(30);

        getListResult("bloodPressureData", CSConfig.Url.getRecentBloodPressRecord,
                0, inData, resultCallback, OutBloodPressureData.class);
    }

    /**
     * getMaxBloodPressRecord
     * 获取180天内的最大最小值
     */
    public void getMaxBloodPressRecord(String id, ResultBeanCallback<OutBloodPressureNumber> resultCallback) {
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        InSearchDevData inData = new InSearchDevData();
        inData.setPeopleId(id);
        // Uses a 180-day window, and the result is one OutBloodPressureNumber rather than a list.
        inData.setDay(180);

        getBeanResult("bloodPressureData", CSConfig.Url.getMaxBloodPressRecord,
                0, inData, resultCallback, OutBloodPressureNumber.class);
    }

    /**
     * 获取血压测量历史数据以及统计数据
     *
     * @param id
     * @param strDate
     * @param endDate
     * @param timeType
     * @param resultCallback
     */
    public void getBloodPressureReport(String id, String strDate, String endDate, String timeType,
                                       ResultBeanCallback<OutBloodPressureReport> resultCallback) {
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        InSearchDevData inData = new InSearchDevData();
        inData.setPeopleId(id);
        inData.setStrDate(strDate);
        inData.setEndDate(endDate);
        // timeType is added on top of the date range and passed through as given.
        inData.setTimeType(timeType);

        getBeanResult("bloodPressureReport", CSConfig.Url.getBloodPressureReport,
                0, inData, resultCallback, OutBloodPressureReport.class);
    }

    /**
     * 获取血糖报告
     *
     * @param id
     * @param strDate
     * @param endDate
     * @param timeType
     * @param resultCallback
     */
    public void getBloodSugarReport(String id, String strDate, String endDate, String timeType,
                                    ResultBeanCallback<OutBloodSugarReport> resultCallback) {
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        // Built the same way as the blood pressure report query; only the URL, response key and
        // result class differ.
        InSearchDevData inData = new InSearchDevData();
        inData.setPeopleId(id);
        inData.setStrDate(strDate);
        inData.setEndDate(endDate);
        inData.setTimeType(timeType);

        getBeanResult("bloodSugarReport", CSConfig.Url.getBloodSugarReport,
                0, inData, resultCallback, OutBloodSugarReport.class);
    }

    /**
     * 手工添加血糖信息
     */
    public void addBloodSugarData(@NonNull OutBloodSugarData inData, CSCallback.ResultBooleanCallback resultCallback) {
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        // Uses the logged-in user's id only when the caller left the patient id empty, which needs
        // CSConfig.loginInfo to be set; the caller's object is changed in place.
        if (TextUtils.isEmpty(inData.getPeopleId())) {
            inData.setPeopleId(CSConfig.loginInfo.getId());
        }

        // Overwrites any test type the caller set with this fixed value before sending.
        inData.setTestType("testing_02");
        getBooleanResult("data", CSConfig.Url.addBloodSugarData,
                0, inData, resultCallback);
    }

    /**
     * 手工添加血压信息
     */
    public void addBloodPressureData(@NonNull OutBloodPressureData inData, CSCallback.ResultBooleanCallback resultCallback) {
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        // Same patient-id defaulting and fixed test type as addBloodSugarData.
        if (TextUtils.isEmpty(inData.getPeopleId())) {
            inData.setPeopleId(CSConfig.loginInfo.getId());
        }

        inData.setTestType("testing_02");
        getBooleanResult("data", CSConfig.Url.addBloodPressureData,
                0, inData, resultCallback);
    }


    /**
     * 根据患者id分页获取尿常规数据
     */
    public void getRoutineUrineList(String id, @IntRange(from = 1) Integer currentPage,
                                    @IntRange(from = 1, to = 100) Integer showCount,
                                    ResultPageListCallback<OutRoutineUrineData> resultCallback) {
        // The IntRange bounds are lint hints only; the page and count are copied into InSearchId
        // as given, and the page comes back through a paged-list callback.
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        InSearchId inData = new InSearchId();
        inData.setPeopleId(id);
        inData.setCurrentPage(currentPage);
        inData.setShowCount(showCount);

        getPagedListResult("routineUrineList", CSConfig.Url.getRoutineUrineList,
                0, inData, resultCallback, OutRoutineUrineData.class);
    }
}
