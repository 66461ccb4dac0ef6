/*
 * Binds a TaskProjectGxyFragment's view fields to views found by id under a source view, using
 * ButterKnife's Utils. Clicks on the danger-level text, the doctor text and the submit button are
 * routed to the fragment's onClick. The constructor must run on the UI thread once the source view
 * is inflated. unbind() reverses the work: it nulls every bound field on the fragment, detaches
 * the three listeners and refuses a second call.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class TaskProjectGxyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and a null value means the bindings are already released.
   */
  private TaskProjectGxyFragment target;

  /**
   * These three views keep their own references so unbind() can remove their click listeners after
   * the fragment's fields are cleared.
   */
  private View taskProjectLevelTvView;
  private View taskProjectDoctorDoctorTvView;
  private View taskProjectGxySubmitBtnView;

  @UiThread
  public TaskProjectGxyFragment_ViewBinding(final TaskProjectGxyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view has a
    // different type. The quoted description names the field in that error.
    target.taskProjectGxySignHeightGetId = Utils.findRequiredViewAsType(source, R.id.task_project_gxy_sign_height_get_id, "field \'taskProjectGxySignHeightGetId\'", com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView.class);
    target.taskProjectGxySignWeightGetId = Utils.findRequiredViewAsType(source, R.id.task_project_gxy_sign_weight_get_id, "field \'taskProjectGxySignWeightGetId\'", com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView.class);
    target.taskProjectGxySignBmiTvId = Utils.findRequiredViewAsType(source, R.id.task_project_gxy_sign_bmi_tv_id, "field \'taskProjectGxySignBmiTvId\'", com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView.class);
    target.taskProjectGxySignBmiAnalysisTvId = Utils.findRequiredViewAsType(source, R.id.task_project_gxy_sign_bmi_analysis_tv_id, "field \'taskProjectGxySignBmiAnalysisTvId\'", com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView.class);
    target.taskProjectGxySignXySystolicEtId = Utils.findRequiredViewAsType(source, R.id.task_project_gxy_sign_xy_systolic_et_id, "field \'taskProjectGxySignXySystolicEtId\'", android.widget.EditText.class);
    target.taskProjectGxySignXyDiastolicEtId = Utils.findRequiredViewAsType(source, R.id.task_project_gxy_sign_xy_diastolic_et_id, "field \'taskProjectGxySignXyDiastolicEtId\'", android.widget.EditText.class);
    target.taskProjectGxySignLevelTvId = Utils.findRequiredViewAsType(source, R.id.task_project_gxy_sign_level_tv_id, "field \'taskProjectGxySignLevelTvId\'", com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView.class);
    target.taskProjectEatMedicationFrb = Utils.findRequiredViewAsType(source, R.id.task_project_eat_medication_frb, "field \'taskProjectEatMedicationFrb\'", com.telvevio.doctorcareapp.common.ColumnInfoTaskRadioButtonView.class);
    // Uses two steps for clickable views. The raw view is kept for listener removal and then cast
    // into the field. The description names both the field and onClick because both require this
    // view.
    view = Utils.findRequiredView(source, R.id.task_project_dangerous_level_tv_id, "field \'taskProjectLevelTvId\' and method \'onClick\'");
    target.taskProjectLevelTvId = Utils.castView(view, R.id.task_project_dangerous_level_tv_id, "field \'taskProjectLevelTvId\'", TextView.class);
    taskProjectLevelTvView = view;
    // The debouncing listener ignores further clicks until the current one has been handled. A
    // quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_project_doctor_doctor_tv_id, "field \'taskProjectDoctorDoctorTvId\' and method \'onClick\'");
    // The doctor view is cast to the app's own text view type. A layout using a plain TextView at
    // this id would fail here.
    target.taskProjectDoctorDoctorTvId = Utils.castView(view, R.id.task_project_doctor_doctor_tv_id, "field \'taskProjectDoctorDoctorTvId\'", com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView.class);
    taskProjectDoctorDoctorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.taskProjectGxyManageGroupTvId = Utils.findRequiredViewAsType(source, R.id.task_project_doctor_manage_group_tv_id, "field \'taskProjectGxyManageGroupTvId\'", com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView.class);
    target.taskProjectDoctorDateTvId = Utils.findRequiredViewAsType(source, R.id.task_project_doctor_date_tv_id, "field \'taskProjectDoctorDateTvId\'", com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView.class);
    // The submit button follows the same keep-cast-listen pattern, and all three clickable views
    // share one onClick on the fragment.
    view = Utils.findRequiredView(source, R.id.task_project_gxy_submit_btn_id, "field \'taskProjectGxySubmitBtnId\' and method \'onClick\'");
    target.taskProjectGxySubmitBtnId = Utils.castView(view, R.id.task_project_gxy_submit_btn_id, "field \'taskProjectGxySubmitBtnId\'", Button.class);
    taskProjectGxySubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The error panes, scroll view and tip text are bound without listeners, so unbind() only has
    // to null their fields.
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field \'errPageRl\'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field \'errNetworkRl\'", RelativeLayout.class);
    target.taskProjectGxySv = Utils.findRequiredViewAsType(source, R.id.task_project_gxy_sv, "field \'taskProjectGxySv\'", ScrollView.class);
    target.taskProjectGxyTip = Utils.findRequiredViewAsType(source, R.id.task_project_gxy_tip, "field \'taskProjectGxyTip\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskProjectGxyFragment target = this.target;
    // A second call throws instead of silently detaching views that may belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so any later call takes the exception path above.
    this.target = null;

    target.taskProjectGxySignHeightGetId = null;
    target.taskProjectGxySignWeightGetId = null;
    target.taskProjectGxySignBmiTvId = null;
    target.taskProjectGxySignBmiAnalysisTvId = null;
    target.taskProjectGxySignXySystolicEtId = null;
    target.taskProjectGxySignXyDiastolicEtId = null;
    target.taskProjectGxySignLevelTvId = null;
    target.taskProjectEatMedicationFrb = null;
    target.taskProjectLevelTvId = null;
    target.taskProjectDoctorDoctorTvId = null;
    target.taskProjectGxyManageGroupTvId = null;
    target.taskProjectDoctorDateTvId = null;
    target.taskProjectGxySubmitBtnId = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.taskProjectGxySv = null;
    target.taskProjectGxyTip = null;

    // Removing the listeners drops each view's reference to the fragment held by the anonymous
    // click handlers. The views are then released too.
    taskProjectLevelTvView.setOnClickListener(null);
    taskProjectLevelTvView = null;
    taskProjectDoctorDoctorTvView.setOnClickListener(null);
    taskProjectDoctorDoctorTvView = null;
    taskProjectGxySubmitBtnView.setOnClickListener(null);
    taskProjectGxySubmitBtnView = null;
  }
}
