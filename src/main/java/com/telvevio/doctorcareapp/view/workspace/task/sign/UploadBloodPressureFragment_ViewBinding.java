/*
 * ButterKnife binding for UploadBloodPressureFragment: the constructor looks up each annotated
 * view by id in the inflated layout and assigns it to the fragment's field, failing when a
 * required view is absent. The two date and time rows and both buttons also get a debouncing click
 * listener that forwards to onViewClicked. Those four views are also held in fields here so unbind
 * can detach their listeners after nulling the fragment's fields.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;

public class UploadBloodPressureFragment_ViewBinding implements Unbinder {
  private UploadBloodPressureFragment target;

  /**
   * Kept only so unbind can remove this row's click listener.
   */
  private View view2131298259;

  private View view2131298258;

  private View view2131296437;

  private View view2131296427;

  @UiThread
  public UploadBloodPressureFragment_ViewBinding(final UploadBloodPressureFragment target,
      View source) {
    this.target = target;

    View view;
    target.etSsy = Utils.findRequiredViewAsType(source, R.id.et_ssy, "field 'etSsy'", EditText.class);
    target.etSzy = Utils.findRequiredViewAsType(source, R.id.et_szy, "field 'etSzy'", EditText.class);
    target.etPulse = Utils.findRequiredViewAsType(source, R.id.et_pulse, "field 'etPulse'", EditText.class);
    // One lookup serves both the field and the click method, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_pressure_time, "field 'tvPressureTime' and method 'onViewClicked'");
    target.tvPressureTime = Utils.castView(view, R.id.tv_pressure_time, "field 'tvPressureTime'", ColumnInfoTextView.class);
    view2131298259 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so one tap does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pressure_date, "field 'tvPressureDate' and method 'onViewClicked'");
    target.tvPressureDate = Utils.castView(view, R.id.tv_pressure_date, "field 'tvPressureDate'", ColumnInfoTextView.class);
    view2131298258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onViewClicked'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", Button.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The status view is bound without a click listener; StateChangeHandle checks this field for
    // null to detect an unbound view.
    target.tvBleInfo = Utils.findRequiredViewAsType(source, R.id.tv_ble_info, "field 'tvBleInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadBloodPressureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSsy = null;
    target.etSzy = null;
    target.etPulse = null;
    target.tvPressureTime = null;
    target.tvPressureDate = null;
    target.btnSave = null;
    target.btnConnect = null;
    target.tvBleInfo = null;

    // Removing the listeners stops any later click from calling into a fragment whose fields are
    // now null.
    view2131298259.setOnClickListener(null);
    view2131298259 = null;
    view2131298258.setOnClickListener(null);
    view2131298258 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
