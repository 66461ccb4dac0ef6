/*
 * Does the view lookups and click wiring for DiagnoseReportActivity's annotated fields;
 * ButterKnife.bind on the activity creates an instance of this class. The constructor finds each
 * required view under a root, checks its type and stores it in the activity's field. Four of those
 * views also get a debounced listener that forwards to onViewClicked. The clickable views are kept
 * here so unbind can detach their listeners after clearing every activity field, and unbind may be
 * called only once.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoView;

public class DiagnoseReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; nulling it in unbind is what detects a second call.
   */
  private DiagnoseReportActivity target;

  /**
   * Held only so unbind can remove the click listeners, because the activity's own references are
   * nulled first.
   */
  private View applyPeopleView;
  private View chiefComplainView;
  private View pastHistoryView;
  private View presentHistoryView;

  @UiThread
  public DiagnoseReportActivity_ViewBinding(DiagnoseReportActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnoseReportActivity_ViewBinding(final DiagnoseReportActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, naming both the field
    // and the method that need the view.
    view = Utils.findRequiredView(source, R.id.diagnose_report_apply_people, "field 'diagnoseReportApplyPeople' and method 'onViewClicked'");
    // castView checks the found view against the given class and throws with the field description
    // if it does not match.
    target.diagnoseReportApplyPeople = Utils.castView(view, R.id.diagnose_report_apply_people, "field 'diagnoseReportApplyPeople'", ColumnInfoTextView.class);
    applyPeopleView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click method use findRequiredViewAsType, which does the lookup and type
    // check in one call.
    target.diagnoseReportApplyHospital = Utils.findRequiredViewAsType(source, R.id.diagnose_report_apply_hospital, "field 'diagnoseReportApplyHospital'", ColumnInfoView.class);
    target.diagnoseReportApplyDoctor = Utils.findRequiredViewAsType(source, R.id.diagnose_report_apply_doctor, "field 'diagnoseReportApplyDoctor'", ColumnInfoView.class);
    target.diagnoseReportApplyTime = Utils.findRequiredViewAsType(source, R.id.diagnose_report_apply_time, "field 'diagnoseReportApplyTime'", ColumnInfoView.class);
    target.diagnoseReportApplyResult = Utils.findRequiredViewAsType(source, R.id.diagnose_report_apply_result, "field 'diagnoseReportApplyResult'", TextView.class);
    target.diagnoseReportApplyReason = Utils.findRequiredViewAsType(source, R.id.diagnose_report_apply_reason, "field 'diagnoseReportApplyReason'", TextView.class);
    target.diagnoseReportApplyEmergency = Utils.findRequiredViewAsType(source, R.id.diagnose_report_apply_emergency, "field 'diagnoseReportApplyEmergency'", ColumnInfoView.class);
    target.diagnoseReportConDoctor = Utils.findRequiredViewAsType(source, R.id.diagnose_report_con_doctor, "field 'diagnoseReportConDoctor'", ColumnInfoView.class);
    target.diagnoseReportConResult = Utils.findRequiredViewAsType(source, R.id.diagnose_report_con_result, "field 'diagnoseReportConResult'", TextView.class);
    target.diagnoseReportConSuggest = Utils.findRequiredViewAsType(source, R.id.diagnose_report_con_suggest, "field 'diagnoseReportConSuggest'", TextView.class);
    target.diagnoseReportConNeedReferral = Utils.findRequiredViewAsType(source, R.id.diagnose_report_con_need_referral, "field 'diagnoseReportConNeedReferral'", ColumnInfoView.class);
    target.diagnoseFrame = Utils.findRequiredViewAsType(source, R.id.diagnose_frame, "field 'diagnoseFrame'", LinearLayout.class);
    // The same local variable is reused for each clickable view, so each one is copied into its
    // own field right after lookup.
    view = Utils.findRequiredView(source, R.id.btn_chief_complain, "field 'btnChiefComplain' and method 'onViewClicked'");
    target.btnChiefComplain = Utils.castView(view, R.id.btn_chief_complain, "field 'btnChiefComplain'", Button.class);
    chiefComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_past_history, "field 'btnPastHistory' and method 'onViewClicked'");
    target.btnPastHistory = Utils.castView(view, R.id.btn_past_history, "field 'btnPastHistory'", Button.class);
    pastHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_present_history, "field 'btnPresentHistory' and method 'onViewClicked'");
    target.btnPresentHistory = Utils.castView(view, R.id.btn_present_history, "field 'btnPresentHistory'", Button.class);
    presentHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtChiefComplainTime = Utils.findRequiredViewAsType(source, R.id.txt_chief_complain_time, "field 'txtChiefComplainTime'", TextView.class);
    target.txtPastHistoryTime = Utils.findRequiredViewAsType(source, R.id.txt_past_history_time, "field 'txtPastHistoryTime'", TextView.class);
    target.txtPresentHistoryTime = Utils.findRequiredViewAsType(source, R.id.txt_present_history_time, "field 'txtPresentHistoryTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseReportActivity target = this.target;
    // A second unbind throws instead of silently clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diagnoseReportApplyPeople = null;
    target.diagnoseReportApplyHospital = null;
    target.diagnoseReportApplyDoctor = null;
    target.diagnoseReportApplyTime = null;
    target.diagnoseReportApplyResult = null;
    target.diagnoseReportApplyReason = null;
    target.diagnoseReportApplyEmergency = null;
    target.diagnoseReportConDoctor = null;
    target.diagnoseReportConResult = null;
    target.diagnoseReportConSuggest = null;
    target.diagnoseReportConNeedReferral = null;
    target.diagnoseFrame = null;
    target.btnChiefComplain = null;
    target.btnPastHistory = null;
    target.btnPresentHistory = null;
    target.txtChiefComplainTime = null;
    target.txtPastHistoryTime = null;
    target.txtPresentHistoryTime = null;

    // Removing the listeners through the stored views drops the anonymous listeners, which hold
    // the activity, from views that may outlive it.
    applyPeopleView.setOnClickListener(null);
    applyPeopleView = null;
    chiefComplainView.setOnClickListener(null);
    chiefComplainView = null;
    pastHistoryView.setOnClickListener(null);
    pastHistoryView = null;
    presentHistoryView.setOnClickListener(null);
    presentHistoryView = null;
  }
}
