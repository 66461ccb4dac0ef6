/*
 * Sets BloodPressureActivity's five view fields to the views found by their ids, and clears those
 * fields again on unbind. The single-argument constructor searches the window's decor view. unbind
 * may run only once per binding.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.uilibrary.slidetab.SlidingTabLayout;

public class BloodPressureActivity_ViewBinding implements Unbinder {
  private BloodPressureActivity target;

  @UiThread
  public BloodPressureActivity_ViewBinding(BloodPressureActivity target) {
    // Searches the decor view, so the activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodPressureActivity_ViewBinding(BloodPressureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in the error message.
    target.monitorSlidingTabs = Utils.findRequiredViewAsType(source, R.id.monitor_sliding_tabs, "field 'monitorSlidingTabs'", SlidingTabLayout.class);
    target.monitorViewpager = Utils.findRequiredViewAsType(source, R.id.monitor_viewpager, "field 'monitorViewpager'", ViewPager.class);
    target.slidingLl = Utils.findRequiredViewAsType(source, R.id.monitor_sliding_ll, "field 'slidingLl'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbarDoTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_do_title, "field 'toolbarDoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding keeps no reference to the activity afterwards.
    this.target = null;

    target.monitorSlidingTabs = null;
    target.monitorViewpager = null;
    target.slidingLl = null;
    target.coordinatorLayout = null;
    target.toolbarDoTitle = null;
  }
}
