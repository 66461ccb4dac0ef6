/*
 * Saves and pages through a patient's medical records using the BaseProxy request helpers, with
 * every call first gated by checkLocalInfo.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InMedicalRecord;
import com.telvevio.dhcontrol.model.OutMedicalRecord;

import java.util.Map;

public class MedicalRecordProxy extends BaseProxy {

    private static MedicalRecordProxy mInstance;

    private MedicalRecordProxy(Context context) {
        super(context);
    }

    /**
     * Lazily creates the single shared instance; only the first call's context is kept.
     */
    public static MedicalRecordProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MedicalRecordProxy(context);
        }
        return mInstance;
    }

    /**
     * saveMedicalRecord
     * 保存病历
     */
    public void saveMedicalRecord(InMedicalRecord inData, Map<String, String> fileMap, CSCallback.ResultStringCallback stringCallback) {
        // After the checkLocalInfo gate, this request passes 1 where the other requests here pass
        // 0, and it adds fileMap as an extra argument.
        if (!checkLocalInfo(stringCallback)) {
            return;
        }

        // 带图片的表单上传
        getStringResult("success", CSConfig.Url.saveMedicalRecord,
                1, inData, stringCallback, fileMap);
    }


    /**
     * getMedicalRecordByPeopleId
     * 根据用户id获取病历
     *
     * @param peopleId
     * @param currentPage
     * @param showCount
     * @param resultCallback
     */
    public void getMedicalRecordByPeopleId(String peopleId, int currentPage, int showCount,
                                           ResultPageListCallback<OutMedicalRecord> resultCallback) {
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        // A fresh InMedicalRecord serves as the query and holds only the patient id and the paging
        // values.
        InMedicalRecord inData = new InMedicalRecord();
        inData.setPeopleId(peopleId);
        inData.setCurrentPage(currentPage);
        inData.setShowCount(showCount);

        getPagedListResult("medicalRecordList", CSConfig.Url.getMedicalRecordByPeopleId,
                0, inData, resultCallback, OutMedicalRecord.class);
    }

}
