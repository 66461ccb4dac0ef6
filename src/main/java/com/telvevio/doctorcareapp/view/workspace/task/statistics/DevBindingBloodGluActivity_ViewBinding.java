/*
 * Connects DevBindingBloodGluActivity to its layout. Each view is found by id, type-checked and
 * stored in the activity's fields. The scan and bind buttons get debounced click listeners that
 * call showScan and binding. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class DevBindingBloodGluActivity_ViewBinding implements Unbinder {
  private DevBindingBloodGluActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields are nulled.
   */
  private View scansView;
  private View bindingView;

  @UiThread
  public DevBindingBloodGluActivity_ViewBinding(DevBindingBloodGluActivity target) {
    // This form searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevBindingBloodGluActivity_ViewBinding(final DevBindingBloodGluActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.pressure_dev_binding_scans_btn, "field 'pressureDevBindingScansBtn' and method 'showScan'");
    target.pressureDevBindingScansBtn = Utils.castView(view, R.id.pressure_dev_binding_scans_btn, "field 'pressureDevBindingScansBtn'", Button.class);
    scansView = view;
    // The debouncing listener drops a click that follows another too closely, so showScan is not
    // started twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showScan();
      }
    });
    target.pressureDevBindingTopNo = Utils.findRequiredViewAsType(source, R.id.pressure_dev_binding_top_no, "field 'pressureDevBindingTopNo'", TextView.class);
    target.pressureDevBindingTopTishiRl = Utils.findRequiredViewAsType(source, R.id.pressure_dev_binding_top_tishi_rl, "field 'pressureDevBindingTopTishiRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pressure_dev_binding_btn_id, "field 'pressureDevBindingBtnId' and method 'binding'");
    target.pressureDevBindingBtnId = Utils.castView(view, R.id.pressure_dev_binding_btn_id, "field 'pressureDevBindingBtnId'", Button.class);
    bindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.binding();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevBindingBloodGluActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.pressureDevBindingScansBtn = null;
    target.pressureDevBindingTopNo = null;
    target.pressureDevBindingTopTishiRl = null;
    target.pressureDevBindingBtnId = null;

    scansView.setOnClickListener(null);
    scansView = null;
    bindingView.setOnClickListener(null);
    bindingView = null;
  }
}
