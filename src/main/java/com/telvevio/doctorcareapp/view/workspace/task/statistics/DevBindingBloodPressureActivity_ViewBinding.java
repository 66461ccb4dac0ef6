/*
 * Connects the activity's view fields and click methods to the views in its layout and undoes this
 * on unbind. The constructor looks up each view by id, fails if a view is missing or has the wrong
 * type, stores it in the activity, and adds debounced click listeners that call showScan and
 * binding. unbind clears the same fields and listeners and can run only once.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class DevBindingBloodPressureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected.
   */
  private DevBindingBloodPressureActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297436;

  private View view2131297431;

  @UiThread
  public DevBindingBloodPressureActivity_ViewBinding(DevBindingBloodPressureActivity target) {
    // When built from an activity, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevBindingBloodPressureActivity_ViewBinding(final DevBindingBloodPressureActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // string names the field in that error.
    target.columnInfoViewRadioGroupId = Utils.findRequiredViewAsType(source, R.id.column_info_view_radio_group_id, "field 'columnInfoViewRadioGroupId'", RadioGroup.class);
    target.pressureDevBindingTopNo = Utils.findRequiredViewAsType(source, R.id.pressure_dev_binding_top_no, "field 'pressureDevBindingTopNo'", TextView.class);
    target.pressureDevBindingTopTishiRl = Utils.findRequiredViewAsType(source, R.id.pressure_dev_binding_top_tishi_rl, "field 'pressureDevBindingTopTishiRl'", RelativeLayout.class);
    target.pressureDevBindingMidTishiTv = Utils.findRequiredViewAsType(source, R.id.pressure_dev_binding_mid_tishi_tv, "field 'pressureDevBindingMidTishiTv'", TextView.class);
    target.columnInfoViewRadio1Id = Utils.findRequiredViewAsType(source, R.id.column_info_view_radio_1_id, "field 'columnInfoViewRadio1Id'", RadioButton.class);
    target.columnInfoViewRadio2Id = Utils.findRequiredViewAsType(source, R.id.column_info_view_radio_2_id, "field 'columnInfoViewRadio2Id'", RadioButton.class);
    target.pressureDevBindingMidRl = Utils.findRequiredViewAsType(source, R.id.pressure_dev_binding_mid_rl, "field 'pressureDevBindingMidRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pressure_dev_binding_scans_btn, "field 'pressureDevBindingScansBtn' and method 'showScan'");
    target.pressureDevBindingScansBtn = Utils.castView(view, R.id.pressure_dev_binding_scans_btn, "field 'pressureDevBindingScansBtn'", Button.class);
    view2131297436 = view;
    // ButterKnife's debouncing listener drops quick repeat clicks before showScan is called;
    // showScan adds its own enableClick throttle on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.pressure_dev_binding_btn_id, "field 'pressureDevBindingBtnId' and method 'binding'");
    target.pressureDevBindingBtnId = Utils.castView(view, R.id.pressure_dev_binding_btn_id, "field 'pressureDevBindingBtnId'", Button.class);
    view2131297431 = view;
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
    DevBindingBloodPressureActivity target = this.target;
    // A second unbind throws instead of failing on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnInfoViewRadioGroupId = null;
    target.pressureDevBindingTopNo = null;
    target.pressureDevBindingTopTishiRl = null;
    target.pressureDevBindingMidTishiTv = null;
    target.columnInfoViewRadio1Id = null;
    target.columnInfoViewRadio2Id = null;
    target.pressureDevBindingMidRl = null;
    target.pressureDevBindingScansBtn = null;
    target.pressureDevBindingBtnId = null;

    // The listeners are removed so that the detached views no longer call into the activity.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
  }
}
