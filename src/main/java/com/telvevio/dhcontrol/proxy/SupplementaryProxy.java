/*
 * Fetches post-visit supplementary test records for one person from the server, either page by
 * page filtered by a test type or as one recent list. Both public calls first pass through
 * checkLocalInfo, then hand a filled InTestRecord to the BaseProxy list helpers, which report back
 * through the caller's callback. SupplementaryTypeEnum supplies the type string that the paged
 * request filters on.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;
import android.support.annotation.Keep;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InTestRecord;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutTestRecord;

/**
 * @Description 诊后补测业务逻辑层
 */
public class SupplementaryProxy extends BaseProxy {

    /**
     * Single shared instance, created by the first getInstance call and then kept, so any context
     * passed on later calls is ignored.
     */
    private static SupplementaryProxy mInstance;

    private SupplementaryProxy(Context context) {
        super(context);
    }

    public static SupplementaryProxy getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new SupplementaryProxy(context);
        }
        return mInstance;
    }

    /**
     * ===================================================================================
     * 分类型获取补测信息
     * ===================================================================================
     */

    /**
     * 分页获取指定类型的补测数据
     */
    public void getSupplementaryData(int currentPage, String peopleId, SupplementaryTypeEnum typeEnum, ResultPageListCallback<OutTestRecord> callback) {
        // Nothing is sent unless checkLocalInfo returns true for this callback.
        if (checkLocalInfo(callback)) {
            OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
            // A session without a loaded doctor fails with code 11 before any request; the doctor
            // object is only checked and is not put into the request.
            if (null == outDoctorUser) {
                callback.onFail(11, "loginInfo is null");
                return;
            }
            InTestRecord inTestRecord = new InTestRecord();
            // Page size is fixed at 16 records; the caller only chooses which page.
            inTestRecord.setShowCount(16);

            inTestRecord.setPeopleId(peopleId);

            inTestRecord.setCurrentPage(currentPage);
            // The enum's string is what gets sent, e.g. "BloodPressure" for TEST_BLOODPRESSURE or
            // "DevLung" for TEST_LUNG.
            inTestRecord.setType(typeEnum.getName());

            getPagedListResult("testList",
                    CSConfig.Url.getTypeSupplementary,
                    0,
                    inTestRecord,
                    callback,
                    OutTestRecord.class);
        }
    }


    public void getRecentSupplementary(String peopleId, ResultListCallback<OutTestRecord> callback) {
        // Unlike the paged call, this one has no doctor check and sends only the person id, with
        // no page number or size.
        if (checkLocalInfo(callback)) {
            InTestRecord inTestRecord = new InTestRecord();
            inTestRecord.setPeopleId(peopleId);
            getListResult("lastTestList",
                    CSConfig.Url.getRecentSupplementary,
                    0,
                    inTestRecord,
                    callback,
                    OutTestRecord.class);
        }
    }

    @Keep
    public enum SupplementaryTypeEnum {
        TEST_IPOCT("Ipoct"),                        // 体外诊断
        TEST_ECG("ECG"),                            // 心电检测
        TEST_BLOODOXYGEN("BloodOxygen"),            // 血氧检测

        // 健康检测
        TEST_BLOODPRESSURE("BloodPressure"),        // 血压检测
        TEST_BLOODSUGAR("BloodSugar"),              // 血糖检测
        TEST_BMI("BMI"),                            // 人体成分检测
        TEST_BODYTEMPERATURE("BodyTemperature"),    // 体温检测
        TEST_CHOLESTEROL("Cholesterol"),            // 胆固醇检测
        TEST_HEMOGLOBIN("Hemoglobin"),              // 血红蛋白检测
        TEST_ROUTINEURINE("RoutineUrine"),          // 常规尿液检测
        TEST_URICACID("UricAcid"),                  // 尿酸检测
        TEST_WAISTHIP("WaistHip"),                  // 腰臀比检测
        TEST_BLOODLIPID("BloodLipidFour"),          // 血脂检测

        // 专科诊断
        TEST_FAT("DevFat"),                         //脂肪检测
        TEST_ARTERIOSCLEROSIS("DevArteriosclerosis"),//血管动脉硬化检测
        TEST_LUNG("DevLung");                       //肺功能检测

        /**
         * Holds the type string sent to the server; it is not final, so setName changes it for
         * every later request that uses that constant.
         */
        private String name;

        SupplementaryTypeEnum(String name) {
            this.name = name;
        }

        /**
         * Package-private, so only code in the proxy package reads the value it sends.
         */
        String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
