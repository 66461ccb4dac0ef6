/*
 * Sends diagnosis requests for the logged-in doctor through the BaseProxy helpers, using one
 * lazily created shared instance. Each public method first calls checkLocalInfo, so nothing is
 * sent without network and login info. The list and add methods then fill the apply-doctor field
 * from CSConfig.loginInfo when the caller left it empty.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InDiagnosisData;
import com.telvevio.dhcontrol.model.InPeopleAndMedicalRecord;
import com.telvevio.dhcontrol.model.OutDiagnosisData;

import java.util.Map;

public class DiagnoseProxy extends BaseProxy{
    private static DiagnoseProxy mInstance;
    private DiagnoseProxy(Context context) {
        super(context);
    }

    public static DiagnoseProxy getInstance(Context context) {
        // Created on first use with that call's context. Later calls ignore their context
        // argument, and BaseProxy keeps only the application context.
        if (mInstance == null) {
            mInstance = new DiagnoseProxy(context);
        }
        return mInstance;
    }

    /**
     * 获取申请项目列表
     */
    public void getDiagnoseList(@NonNull InDiagnosisData inDiagnosisData, ResultPageListCallback<OutDiagnosisData> resultPageListCallback) {
        if (checkLocalInfo(resultPageListCallback)) {
            // Only a null or empty applyDoctor is replaced; a value set by the caller is kept.
            if(TextUtils.isEmpty(inDiagnosisData.getApplyDoctor())){
                inDiagnosisData.setApplyDoctor(CSConfig.loginInfo.getId());
            }
            getPagedListResult("diagnosisList", CSConfig.Url.getDiagnoseList, 0, inDiagnosisData, resultPageListCallback,
                    OutDiagnosisData.class);
        }
    }

    public void addDiagnoseData(@NonNull OutDiagnosisData outDiagnosisData,Map<String, String> fileMap , CSCallback.ResultStringCallback resultStringCallback){
        if(checkLocalInfo(resultStringCallback)){
            if(TextUtils.isEmpty(outDiagnosisData.getApplyDoctor())){
                outDiagnosisData.setApplyDoctor(CSConfig.loginInfo.getId());
            }
            // Uses the Map overload, so the request always goes through parseAESData and fileMap
            // is passed unchanged.
            getStringResult("success",CSConfig.Url.addDiagnose,1,outDiagnosisData,resultStringCallback,fileMap);
        }
    }

    public void addPeopleAndMedicalRecord(@NonNull InPeopleAndMedicalRecord inPeopleAndMedicalRecord, Map<String,String> fileMap,CSCallback.ResultStringCallback callback) {
        if(checkLocalInfo(callback)){
            CSConfig.Url urlType = CSConfig.Url.addDiagnoseWithMedical;
            String temp = urlType.toString();
            // The response key is the URL's text after its last "/": "a/b/c" gives "c". With no
            // "/" the index is -1, so the whole text is used.
            int index = temp.lastIndexOf("/");
            getStringResult(temp.substring(index + 1),urlType,1,inPeopleAndMedicalRecord,callback,fileMap);
        }
    }
}
