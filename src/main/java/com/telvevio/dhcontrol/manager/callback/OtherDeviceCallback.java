/*
 * Declares two listeners for extra devices: one whose success receives a String result after
 * adding, one receiving an OutOtherDeviceInfo; both report failures as an int code.
 */
package com.telvevio.dhcontrol.manager.callback;

import com.telvevio.dhcontrol.manager.model.out.OutOtherDeviceInfo;

/**
 * 其他设备的callback
 */
public interface OtherDeviceCallback {

    interface AddOtherDeviceCallback {
        void onAddOtherDeviceFail(int code);
        void onAddOtherDeviceSuccess(String result);
    }

    interface GetOtherDeviceInfoCallback {
        void onGetOtherDeviceInfoSuccess(OutOtherDeviceInfo outOtherDeviceInfo);
        void onGetOtherDeviceInfoFail(int code);
    }
}
