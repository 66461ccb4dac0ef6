/*
 * Shared entry point for device records that forwards adding a device and looking one up by device
 * id or by person to one OtherDeviceProcesser, with every result delivered through a callback.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.OtherDeviceCallback;
import com.telvevio.dhcontrol.manager.core.processer.OtherDeviceProcesser;
import com.telvevio.dhcontrol.manager.model.in.InOtherDeviceInfo;

public class OtherDeviceProxy {
  private OtherDeviceProcesser mOtherDeviceProcesser;
  public static OtherDeviceProxy mInstance;

  public OtherDeviceProxy(Context context) {
    // The processor gets the application context, so the long-lived singleton keeps no reference
    // to a shorter-lived caller context.
    mOtherDeviceProcesser = new OtherDeviceProcesser(context.getApplicationContext());
  }

  public static OtherDeviceProxy getInstance(Context context) {
    // Created on first use; later calls return the same object and ignore the context they pass.
    if (mInstance == null) {
      mInstance = new OtherDeviceProxy(context);
    }
    return mInstance;
  }

  /**
   * 绑定设备添加其他设备信息
   * @param info      InOtherDeviceInfo实体
   * @param callback  回调
   */
  public void addDeviceInfo(InOtherDeviceInfo info, OtherDeviceCallback.AddOtherDeviceCallback callback) {
    mOtherDeviceProcesser.addDeviceInfo(info, callback);
  }

  /**
   * 根据机器码获取设备信息
   * @param deviceId  机器码
   * @param callback  回调
   */
  public void getDeviceInfoByDeviceId(String deviceId, OtherDeviceCallback.GetOtherDeviceInfoCallback callback) {
    mOtherDeviceProcesser.getDeviceInfoByDeviceId(deviceId, callback);
  }

  /**
   * Takes a whole InOtherDeviceInfo rather than an id and passes it unchanged to the processor's
   * people lookup.
   */
  public void getDeviceInfoByPeopleId(InOtherDeviceInfo info, OtherDeviceCallback.GetOtherDeviceInfoCallback callback) {
    mOtherDeviceProcesser.getDeviceInfoByPeopleId(info, callback);
  }

}
