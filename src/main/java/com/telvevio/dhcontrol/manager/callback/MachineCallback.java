/*
 * Declares listeners for blood pressure and blood sugar readings: lists of pressure records, one
 * pressure figure object, and sugar data both as a single record and as a list. Success methods
 * take the out-models and fail methods an int code.
 */
package com.telvevio.dhcontrol.manager.callback;

import com.telvevio.dhcontrol.manager.model.out.OutBloodPressureData;
import com.telvevio.dhcontrol.manager.model.out.OutBloodPressureNumber;
import com.telvevio.dhcontrol.manager.model.out.OutBloodSugarData;

import java.util.List;

/**
 * 现场机的callback
 */
public interface MachineCallback {
    // 血压
    interface BloodPressureCallback {
        void onBloodPressureSuccess(List<OutBloodPressureData> data);
        void onBloodPressureFail(int code);
    }

    interface RecentBloodRecordCallback {
        void onRecentBloodRecordSuccess(List<OutBloodPressureData> data);
        void onRecentBloodRecordFail(int code);
    }

    interface MaxBloodRecordCallback {
        void onMaxBloodRecordSuccess(OutBloodPressureNumber data);
        void onMaxBloodRecordFail(int code);
    }

    // 血糖
    interface  RecentSugarRecordCallback{
        /**
         * Returns a single OutBloodSugarData, while the pressure counterpart
         * RecentBloodRecordCallback returns a List, so the two recent-record listeners need
         * different handling.
         */
        void onRecentSugarRecordSuccess(OutBloodSugarData data);
        void onRecentSugarRecordFail(int code);
    }

    // 血糖
    interface  SugarDataCallback{
        void onSugarDataSuccess(List<OutBloodSugarData> data);
        void onSugarDataFail(int code);
    }
}
