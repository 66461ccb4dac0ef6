/*
 * Binds the blood sugar entry fragment's widgets from a root view. It looks up each required view
 * by id and casts it into the matching field of the fragment. For the time, date, save and connect
 * views it also installs a click listener that forwards to the fragment's onViewClicked. Those
 * four views are held here as well, so that unbind can later detach their listeners. The
 * constructor must run first; unbind then clears every field on the fragment and may be called
 * only once.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;

public class UploadBloodSugarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UploadBloodSugarFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own field holds the cast
   * view.
   */
  private View tvSugarTimeView;
  private View tvSugarDateView;
  private View btnSaveView;
  private View btnConnectView;

  @UiThread
  public UploadBloodSugarFragment_ViewBinding(final UploadBloodSugarFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted description names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_sugar_time, "field 'tvSugarTime' and method 'onViewClicked'");
    target.tvSugarTime = Utils.castView(view, R.id.tv_sugar_time, "field 'tvSugarTime'", ColumnInfoTextView.class);
    tvSugarTimeView = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous click's reset
    // has run on the main thread, so a fast double tap calls onViewClicked once. All four views
    // share that handler, so it must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sugar_date, "field 'tvSugarDate' and method 'onViewClicked'");
    target.tvSugarDate = Utils.castView(view, R.id.tv_sugar_date, "field 'tvSugarDate'", ColumnInfoTextView.class);
    tvSugarDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so a type-checked lookup into the fragment field is all they
    // need.
    target.rbTypeBefore = Utils.findRequiredViewAsType(source, R.id.rb_type_before, "field 'rbTypeBefore'", RadioButton.class);
    target.rbTypeAfter = Utils.findRequiredViewAsType(source, R.id.rb_type_after, "field 'rbTypeAfter'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.etBloodSugarValue = Utils.findRequiredViewAsType(source, R.id.et_blood_sugar_value, "field 'etBloodSugarValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onViewClicked'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", Button.class);
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBleInfo = Utils.findRequiredViewAsType(source, R.id.tv_ble_info, "field 'tvBleInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadBloodSugarFragment target = this.target;
    // A second call fails here rather than working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSugarTime = null;
    target.tvSugarDate = null;
    target.rbTypeBefore = null;
    target.rbTypeAfter = null;
    target.rgType = null;
    target.etBloodSugarValue = null;
    target.btnSave = null;
    target.btnConnect = null;
    target.tvBleInfo = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    tvSugarTimeView.setOnClickListener(null);
    tvSugarTimeView = null;
    tvSugarDateView.setOnClickListener(null);
    tvSugarDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
  }
}
