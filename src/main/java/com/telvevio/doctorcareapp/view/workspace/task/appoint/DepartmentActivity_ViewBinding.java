/*
 * Connects DepartmentActivity's @BindView fields to the views in its layout and clears them again.
 * Each field is looked up by resource id and checked against its expected type. unbind nulls the
 * same fields and drops the activity reference.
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

public class DepartmentActivity_ViewBinding implements Unbinder {
  private DepartmentActivity target;

  @UiThread
  public DepartmentActivity_ViewBinding(DepartmentActivity target) {
    // With no root view given, views are looked up from the window's decor view, which contains
    // the content view inflated from the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentActivity_ViewBinding(DepartmentActivity target, View source) {
    this.target = target;

    // The quoted field text names the field in the error raised when the view is missing or has
    // another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tooldoTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_do_title, "field 'tooldoTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.medical_department_list_id, "field 'listView'", ListView.class);
    target.mNullBg = Utils.findRequiredViewAsType(source, R.id.list_null_rl_id, "field 'mNullBg'", RelativeLayout.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tooldoTitle = null;
    target.toolbar = null;
    target.listView = null;
    target.mNullBg = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
  }
}
