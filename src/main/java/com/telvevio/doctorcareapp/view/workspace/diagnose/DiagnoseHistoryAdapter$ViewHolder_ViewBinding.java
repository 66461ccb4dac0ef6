/*
 * Binds the five row views of a DiagnoseHistoryAdapter.ViewHolder by id and clears them again on
 * unbind.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class DiagnoseHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiagnoseHistoryAdapter.ViewHolder target;

  @UiThread
  public DiagnoseHistoryAdapter$ViewHolder_ViewBinding(DiagnoseHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field from the given text when
    // the id is missing from the row layout or has another view type.
    target.applyPeopleName = Utils.findRequiredViewAsType(source, R.id.apply_people_name, "field 'applyPeopleName'", TextView.class);
    target.applyCommunity = Utils.findRequiredViewAsType(source, R.id.apply_community, "field 'applyCommunity'", TextView.class);
    target.diagnoseDoctorName = Utils.findRequiredViewAsType(source, R.id.diagnose_doctor_name, "field 'diagnoseDoctorName'", TextView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
    target.btnApplyState = Utils.findRequiredViewAsType(source, R.id.btn_apply_state, "field 'btnApplyState'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared before the fields are nulled, so a second unbind call hits the
    // IllegalStateException instead of nulling twice.
    DiagnoseHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyPeopleName = null;
    target.applyCommunity = null;
    target.diagnoseDoctorName = null;
    target.applyTime = null;
    target.btnApplyState = null;
  }
}
