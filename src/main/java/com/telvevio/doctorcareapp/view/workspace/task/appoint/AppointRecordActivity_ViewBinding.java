/*
 * Connects an AppointRecordActivity to its list, empty-view and two error-view fields by resource
 * id, and clears them again in unbind. The first constructor searches the window's decor view;
 * each lookup throws when an id is missing or has the wrong view class. unbind throws on a second
 * call. The errPageRl and errNetworkRl fields it nulls are what the activity's list callbacks test
 * before updating the screen.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

public class AppointRecordActivity_ViewBinding implements Unbinder {
  private AppointRecordActivity target;

  @UiThread
  public AppointRecordActivity_ViewBinding(AppointRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointRecordActivity_ViewBinding(AppointRecordActivity target, View source) {
    this.target = target;

    target.zrcListView = Utils.findRequiredViewAsType(source, R.id.medical_hospital_list_id, "field 'zrcListView'", ZrcListView.class);
    target.mNullBg = Utils.findRequiredViewAsType(source, R.id.list_null_rl_id, "field 'mNullBg'", RelativeLayout.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointRecordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.zrcListView = null;
    target.mNullBg = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
  }
}
