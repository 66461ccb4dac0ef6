/*
 * Passes service activity queries, for recent items, paged lists, filtered lists and single
 * content, to one HealthActivityProcesser shared through a lazily created singleton, with results
 * returned through callbacks.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.ServiceActivityCallback;
import com.telvevio.dhcontrol.manager.core.processer.HealthActivityProcesser;
import com.telvevio.dhcontrol.manager.model.in.InServiceActivity;

public class ServiceActivityProxy {

  /**
   * Activity queries go to this health activity processor; no other processor is held.
   */
  private HealthActivityProcesser mHealthActivityProcesser;
  public static ServiceActivityProxy mInstance;

  public ServiceActivityProxy(Context context) {
    mHealthActivityProcesser = new HealthActivityProcesser(context.getApplicationContext());
  }

  public static ServiceActivityProxy getInstance(Context context) {
    if (mInstance == null) {
      mInstance = new ServiceActivityProxy(context);
    }
    return mInstance;
  }

  public void queryRecentActivity(ServiceActivityCallback.RecentActivityCallback callback) {
    mHealthActivityProcesser.queryRecentActivity(callback);
  }

  /**
   * Unfiltered page query; the overload below with an InServiceActivity filter goes to
   * queryActivityByFilter instead, yet both report through the same AllActivityCallback.
   */
  public void queryAllActivity(int page,ServiceActivityCallback.AllActivityCallback callback){
    mHealthActivityProcesser.queryAllActivity(page,callback);
    }

  public void queryAllActivity(int page, InServiceActivity inServiceActivity,ServiceActivityCallback.AllActivityCallback callback){
    mHealthActivityProcesser.queryActivityByFilter(page,inServiceActivity, callback);
  }

  public void queryActivityContent(String activityId, ServiceActivityCallback.ActivityContentCallback callback){
    mHealthActivityProcesser.queryActivityContent(activityId, callback);
  }
}
