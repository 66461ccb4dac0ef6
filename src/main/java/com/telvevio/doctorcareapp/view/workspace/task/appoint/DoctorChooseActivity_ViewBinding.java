/*
 * Connects the activity's six annotated view fields to views found by id, for the activity's
 * ButterKnife.bind call. The one-argument constructor looks the ids up under the window's decor
 * view, and findRequiredViewAsType fails when an id is missing or has the wrong type. unbind sets
 * all six fields to null, including the two error layouts the activity's callbacks check, and
 * throws if called a second time.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class DoctorChooseActivity_ViewBinding implements Unbinder {
  private DoctorChooseActivity target;

  @UiThread
  public DoctorChooseActivity_ViewBinding(DoctorChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorChooseActivity_ViewBinding(DoctorChooseActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.medical_department_list_id, "field 'listView'", ListView.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.mNullBg = Utils.findRequiredViewAsType(source, R.id.list_null_rl_id, "field 'mNullBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorChooseActivity target = this.target;
    // Nulling target right after this check makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.listView = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.mNullBg = null;
  }
}
