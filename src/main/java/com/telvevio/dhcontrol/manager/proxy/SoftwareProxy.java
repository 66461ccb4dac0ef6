/*
 * Shared handle that forwards the check for newer software and the install from a given URL to one
 * SoftwareProcesser, reporting through callbacks.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.CSCallback;
import com.telvevio.dhcontrol.manager.core.processer.SoftwareProcesser;

public class SoftwareProxy {
  private SoftwareProcesser mSoftwareProcesser;
  public static SoftwareProxy mInstance;

  public SoftwareProxy(Context context) {
    mSoftwareProcesser = new SoftwareProcesser(context.getApplicationContext());
  }

  public static SoftwareProxy getInstance(Context context) {
    if (mInstance == null) {
      mInstance = new SoftwareProxy(context);
    }
    return mInstance;
  }

  public void getNewSoftware(CSCallback.NewSoftwareCallback newSoftCallback){
    mSoftwareProcesser.getNewSoftware(newSoftCallback);
  }

  /**
   * The URL is passed on as given, with no check here.
   */
  public void installNewSoft(String url, CSCallback.DownloadSoftCallback downLoadCallback){
    mSoftwareProcesser.installNewSoft(url, downLoadCallback);
  }
}
