/*
 * Connects an AppointInfoActivity to the views in its layout and later releases them. The
 * constructor looks up each view by resource id under a source view and stores it in the
 * activity's field. For three clickable views (the patient name row, the return flag row and the
 * confirm button) it also keeps the view locally and routes its clicks to the activity's single
 * onClick method. unbind may run only once after construction; it nulls all 19 fields the
 * constructor set on the activity and detaches the three click listeners.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskTextEditView;

public class AppointInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private AppointInfoActivity target;
  /**
   * These three views are held only so unbind can remove the click listeners set on them.
   */
  private View patNameView;
  private View returnFlagView;
  private View confirmBtnView;

  @UiThread
  public AppointInfoActivity_ViewBinding(AppointInfoActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointInfoActivity_ViewBinding(final AppointInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.doctorItemIv = Utils.findRequiredViewAsType(source, R.id.doctor_item_iv, "field 'doctorItemIv'", ImageView.class);
    target.doctorTitleTvId = Utils.findRequiredViewAsType(source, R.id.doctor_title_tv_id, "field 'doctorTitleTvId'", TextView.class);
    target.doctorLevelTvId = Utils.findRequiredViewAsType(source, R.id.doctor_level_tv_id, "field 'doctorLevelTvId'", TextView.class);
    target.doctorContentTvId = Utils.findRequiredViewAsType(source, R.id.doctor_content_tv_id, "field 'doctorContentTvId'", TextView.class);
    target.medicalInfoHospitalTvId = Utils.findRequiredViewAsType(source, R.id.medical_info_hospital_tv_id, "field 'medicalInfoHospitalTvId'", TextView.class);
    target.medicalInfoDepartmentTvId = Utils.findRequiredViewAsType(source, R.id.medical_info_department_tv_id, "field 'medicalInfoDepartmentTvId'", TextView.class);
    target.medicalInfoTimeTvId = Utils.findRequiredViewAsType(source, R.id.medical_info_time_tv_id, "field 'medicalInfoTimeTvId'", TextView.class);
    target.medicalInfoTypeTvId = Utils.findRequiredViewAsType(source, R.id.medical_info_type_tv_id, "field 'medicalInfoTypeTvId'", TextView.class);
    target.medicalInfoRegFeeTvId = Utils.findRequiredViewAsType(source, R.id.medical_info_reg_fee_tv_id, "field 'medicalInfoRegFeeTvId'", TextView.class);
    // The lookup and the cast are split here because the same view is needed both as the typed
    // field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.medical_info_reg_pat_name_tv_id, "field 'medicalInfoRegPatNameTvId' and method 'onClick'");
    target.medicalInfoRegPatNameTvId = Utils.castView(view, R.id.medical_info_reg_pat_name_tv_id, "field 'medicalInfoRegPatNameTvId'", ColumnInfoTaskBaseTextView.class);
    patNameView = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread runs,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick with the clicked view, so the activity must
        // tell them apart from that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medical_info_reg_return_flag_tv_id, "field 'medicalInfoRegReturnFlagTvId' and method 'onClick'");
    target.medicalInfoRegReturnFlagTvId = Utils.castView(view, R.id.medical_info_reg_return_flag_tv_id, "field 'medicalInfoRegReturnFlagTvId'", ColumnInfoTaskBaseTextView.class);
    returnFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.medicalInfoRegCardTypeTvId = Utils.findRequiredViewAsType(source, R.id.medical_info_reg_card_type_tv_id, "field 'medicalInfoRegCardTypeTvId'", ColumnInfoTaskBaseTextView.class);
    // The card number and password rows bind to edit-view classes, unlike the text-view rows
    // around them; if the layout declares another class there, this lookup throws.
    target.medicalInfoRegCardNoTvId = Utils.findRequiredViewAsType(source, R.id.medical_info_reg_card_no_tv_id, "field 'medicalInfoRegCardNoTvId'", ColumnInfoTaskIntergerEditView.class);
    target.medicalInfoRegCardPasswordTvId = Utils.findRequiredViewAsType(source, R.id.medical_info_reg_card_password_tv_id, "field 'medicalInfoRegCardPasswordTvId'", ColumnInfoTaskTextEditView.class);
    view = Utils.findRequiredView(source, R.id.medical_info_reg_confirm_btn_id, "field 'medicalInfoRegConfirmBtnId' and method 'onClick'");
    target.medicalInfoRegConfirmBtnId = Utils.castView(view, R.id.medical_info_reg_confirm_btn_id, "field 'medicalInfoRegConfirmBtnId'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the field be cleared before the activity's fields are
    // nulled, so a second call hits the exception instead of repeating the work.
    AppointInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.doctorItemIv = null;
    target.doctorTitleTvId = null;
    target.doctorLevelTvId = null;
    target.doctorContentTvId = null;
    target.medicalInfoHospitalTvId = null;
    target.medicalInfoDepartmentTvId = null;
    target.medicalInfoTimeTvId = null;
    target.medicalInfoTypeTvId = null;
    target.medicalInfoRegFeeTvId = null;
    target.medicalInfoRegPatNameTvId = null;
    target.medicalInfoRegReturnFlagTvId = null;
    target.medicalInfoRegCardTypeTvId = null;
    target.medicalInfoRegCardNoTvId = null;
    target.medicalInfoRegCardPasswordTvId = null;
    target.medicalInfoRegConfirmBtnId = null;

    // Removing the listeners releases the anonymous classes, which hold the activity as target.
    patNameView.setOnClickListener(null);
    patNameView = null;
    returnFlagView.setOnClickListener(null);
    returnFlagView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
