/*
 * Binds the time text, two value texts and two icon views of one recent blood pressure exception
 * row into a BloodPressureRecentlyAdapter.ViewHolder, and clears them on unbind. The constructor
 * resolves each id under source and stores the view in the matching holder field. unbind nulls its
 * own reference first, then every field. A call after that throws, so each binding can be cleared
 * only once.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class BloodPressureRecentlyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BloodPressureRecentlyAdapter.ViewHolder target;

  @UiThread
  public BloodPressureRecentlyAdapter$ViewHolder_ViewBinding(BloodPressureRecentlyAdapter.ViewHolder target,
      View source) {
    // unbind reaches the holder's fields only through this reference, and nulling it records that
    // the clearing has run.
    this.target = target;

    // A missing id or a mismatched view type makes findRequiredViewAsType throw, with a message
    // naming the quoted field. The row is then never left partly bound.
    target.bloodPressureRecentlyExceptionItemTime = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_exception_item_time, "field 'bloodPressureRecentlyExceptionItemTime'", TextView.class);
    target.bloodPressureRecentlyExceptionItemValue1 = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_exception_item_value1, "field 'bloodPressureRecentlyExceptionItemValue1'", TextView.class);
    target.bloodPressureRecentlyExceptionItemException1 = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_exception_item_exception1, "field 'bloodPressureRecentlyExceptionItemException1'", ImageView.class);
    target.bloodPressureRecentlyExceptionItemValue2 = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_exception_item_value2, "field 'bloodPressureRecentlyExceptionItemValue2'", TextView.class);
    target.bloodPressureRecentlyExceptionItemException2 = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_exception_item_exception2, "field 'bloodPressureRecentlyExceptionItemException2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureRecentlyAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder fields drops its references to the row views, so the holder no longer
    // keeps them alive.
    target.bloodPressureRecentlyExceptionItemTime = null;
    target.bloodPressureRecentlyExceptionItemValue1 = null;
    target.bloodPressureRecentlyExceptionItemException1 = null;
    target.bloodPressureRecentlyExceptionItemValue2 = null;
    target.bloodPressureRecentlyExceptionItemException2 = null;
  }
}
