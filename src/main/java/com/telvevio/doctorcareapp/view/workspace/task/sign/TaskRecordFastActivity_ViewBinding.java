/*
 * Looks up the quick-file screen's views in a source view, assigns them to the activity's fields,
 * and attaches debounced click listeners that call seven activity handlers. Every lookup is
 * required, so the constructor must run after the layout is in place. unbind reverses this once:
 * it clears the activity fields, then detaches and drops the seven click views. The target field
 * doubles as the bound or unbound state.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskNameEditView;

/**
 * Binds the quick-file screen's fields and routes its clicks to the handlers through debounced
 * listeners. The click views are kept so that unbind can detach their listeners.
 */
public class TaskRecordFastActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  private TaskRecordFastActivity target;

  /**
   * These views are kept apart from the activity's fields because unbind needs each view to remove
   * its listener, and the abandon button has no activity field at all.
   */
  private View viewTaskSignFastAddressCityTvId;

  private View viewTaskSignFastAddressStreetTvId;

  private View viewTaskSignFastHeightId;

  private View viewTaskSignFastWeightId;

  private View viewTaskSignFastDoctorTvId;

  private View viewContentTaskSignCardAbandonBtn;

  private View viewContentTaskSignCardToCompleteBtn;

  /**
   * Binds against the window's decor view, so the content view must already be set, e.g. right
   * after setContentView.
   */
  @UiThread
  public TaskRecordFastActivity_ViewBinding(TaskRecordFastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent, and the quoted
   * description names the field or method in that message. A failure part-way leaves the earlier
   * fields assigned.
   */
  @UiThread
  public TaskRecordFastActivity_ViewBinding(final TaskRecordFastActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener.
    View view;
    // toolbarDoTitle and the classification label are typed lookups, found and cast in one call,
    // with no listener.
    target.toolbarDoTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_do_title, "field 'toolbarDoTitle'", TextView.class);
    target.taskSignFastClassificationLeftNameId = Utils.findRequiredViewAsType(source, R.id.task_sign_fast_classification_left_name_id, "field 'taskSignFastClassificationLeftNameId'", TextView.class);
    // Thirteen classification check boxes, cb0 through cb12, each mapped to its own field.
    target.mClassificationCheckBox0 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb0, "field 'mClassificationCheckBox0'", CheckBox.class);
    target.mClassificationCheckBox1 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb1, "field 'mClassificationCheckBox1'", CheckBox.class);
    target.mClassificationCheckBox2 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb2, "field 'mClassificationCheckBox2'", CheckBox.class);
    target.mClassificationCheckBox3 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb3, "field 'mClassificationCheckBox3'", CheckBox.class);
    target.mClassificationCheckBox4 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb4, "field 'mClassificationCheckBox4'", CheckBox.class);
    target.mClassificationCheckBox5 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb5, "field 'mClassificationCheckBox5'", CheckBox.class);
    target.mClassificationCheckBox6 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb6, "field 'mClassificationCheckBox6'", CheckBox.class);
    target.mClassificationCheckBox7 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb7, "field 'mClassificationCheckBox7'", CheckBox.class);
    target.mClassificationCheckBox8 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb8, "field 'mClassificationCheckBox8'", CheckBox.class);
    target.mClassificationCheckBox9 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb9, "field 'mClassificationCheckBox9'", CheckBox.class);
    target.mClassificationCheckBox10 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb10, "field 'mClassificationCheckBox10'", CheckBox.class);
    target.mClassificationCheckBox11 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb11, "field 'mClassificationCheckBox11'", CheckBox.class);
    target.mClassificationCheckBox12 = Utils.findRequiredViewAsType(source, R.id.task_record_new_classification_cb12, "field 'mClassificationCheckBox12'", CheckBox.class);
    target.taskSignFastLl = Utils.findRequiredViewAsType(source, R.id.content_task_sign_fast_ll, "field 'taskSignFastLl'", LinearLayout.class);
    target.taskSignFastNameTvId = Utils.findRequiredViewAsType(source, R.id.task_sign_fast_name_tv_id, "field 'taskSignFastNameTvId'", ColumnInfoNewTaskNameEditView.class);
    target.taskSignFastCardNumId = Utils.findRequiredViewAsType(source, R.id.task_sign_fast_cardNum_id, "field 'taskSignFastCardNumId'", ColumnInfoNewTaskBaseTextView.class);
    target.taskSignFastPhoneTvId = Utils.findRequiredViewAsType(source, R.id.task_sign_fast_phone_tv_id, "field 'taskSignFastPhoneTvId'", ColumnInfoNewTaskIntergerEditView.class);
    // Clickable fields are found untyped first, so the same view can be cast to the field type,
    // kept for unbind and given a listener. castView throws IllegalStateException when the view is
    // not of that type.
    view = Utils.findRequiredView(source, R.id.task_sign_fast_address_city_tv_id, "field 'taskSignFastAddressCityTvId' and method 'chooseCity'");
    target.taskSignFastAddressCityTvId = Utils.castView(view, R.id.task_sign_fast_address_city_tv_id, "field 'taskSignFastAddressCityTvId'", ColumnInfoNewTaskBaseTextView.class);
    viewTaskSignFastAddressCityTvId = view;
    // The listener captures the final target parameter, not this.target, so it stops calling the
    // activity only once unbind removes it. DebouncingOnClickListener shares one enabled flag
    // across all its instances: after one click, clicks on any of these views are dropped until
    // the re-enable posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    // The street, height, weight and doctor views below follow the same find, cast, keep and
    // listen steps.
    view = Utils.findRequiredView(source, R.id.task_sign_fast_address_street_tv_id, "field 'taskSignFastAddressStreetTvId' and method 'chooseStreet'");
    target.taskSignFastAddressStreetTvId = Utils.castView(view, R.id.task_sign_fast_address_street_tv_id, "field 'taskSignFastAddressStreetTvId'", ColumnInfoNewTaskBaseTextView.class);
    viewTaskSignFastAddressStreetTvId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseStreet();
      }
    });
    // The address detail, birthday and sex fields get no listener, so no view is kept for them.
    target.taskSignFastAddressDetailTvId = Utils.findRequiredViewAsType(source, R.id.task_sign_fast_address_detail_tv_id, "field 'taskSignFastAddressDetailTvId'", ColumnInfoNewTaskEditView.class);
    target.taskSignFastBirthdayTvId = Utils.findRequiredViewAsType(source, R.id.task_sign_fast_birthday_tv_id, "field 'taskSignFastBirthdayTvId'", ColumnInfoNewTaskBaseTextView.class);
    target.taskSignFastSexId = Utils.findRequiredViewAsType(source, R.id.task_sign_fast_sex_id, "field 'taskSignFastSexId'", ColumnInfoNewTaskBaseTextView.class);
    // Height and weight are cast to the decimal text view type, not the base text view type used
    // by the address fields.
    view = Utils.findRequiredView(source, R.id.task_sign_fast_height_id, "field 'taskSignFastHeightId' and method 'chooseHeight'");
    target.taskSignFastHeightId = Utils.castView(view, R.id.task_sign_fast_height_id, "field 'taskSignFastHeightId'", ColumnInfoGxyDecimalTextView.class);
    viewTaskSignFastHeightId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_sign_fast_weight_id, "field 'taskSignFastWeightId' and method 'chooseWeight'");
    target.taskSignFastWeightId = Utils.castView(view, R.id.task_sign_fast_weight_id, "field 'taskSignFastWeightId'", ColumnInfoGxyDecimalTextView.class);
    viewTaskSignFastWeightId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWeight();
      }
    });
    target.taskSignFastTeamTvId = Utils.findRequiredViewAsType(source, R.id.task_sign_fast_team_tv_id, "field 'taskSignFastTeamTvId'", ColumnInfoNewTaskBaseTextView.class);
    view = Utils.findRequiredView(source, R.id.task_sign_fast_doctor_tv_id, "field 'taskSignFastDoctorTvId' and method 'chooseDoctor'");
    target.taskSignFastDoctorTvId = Utils.castView(view, R.id.task_sign_fast_doctor_tv_id, "field 'taskSignFastDoctorTvId'", ColumnInfoNewTaskBaseTextView.class);
    viewTaskSignFastDoctorTvId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDoctor();
      }
    });
    // Bound to a method only; with no activity field, this kept view is the only reference unbind
    // has to it.
    view = Utils.findRequiredView(source, R.id.content_task_sign_card_abandon_btn, "method 'abandonTaskSign'");
    viewContentTaskSignCardAbandonBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abandonTaskSign();
      }
    });
    // Bound both ways: the activity gets the view as a TextView field, and its click runs
    // toCompleteTaskSign.
    view = Utils.findRequiredView(source, R.id.content_task_sign_card_to_complete_btn, "field 'contentTaskSignCardToCompleteBtn' and method 'toCompleteTaskSign'");
    target.contentTaskSignCardToCompleteBtn = Utils.castView(view, R.id.content_task_sign_card_to_complete_btn, "field 'contentTaskSignCardToCompleteBtn'", TextView.class);
    viewContentTaskSignCardToCompleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCompleteTaskSign();
      }
    });
    // The tip, option group, scroll view and the empty, network-error and page-error layouts are
    // plain lookups with no listener.
    target.contentTaskSignCardTip = Utils.findRequiredViewAsType(source, R.id.content_task_sign_card_tip, "field 'contentTaskSignCardTip'", TextView.class);
    target.taskSignFastRadioGroupId = Utils.findRequiredViewAsType(source, R.id.task_sign_fast_radio_group_id, "field 'taskSignFastRadioGroupId'", LinearLayout.class);
    target.taskSignFastSv = Utils.findRequiredViewAsType(source, R.id.task_sign_fast_sv, "field 'taskSignFastSv'", ScrollView.class);
    target.nullRl = Utils.findRequiredViewAsType(source, R.id.list_null_rl_id, "field 'nullRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
  }

  /**
   * Overrides must call this implementation, and it may run only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskRecordFastActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as unbound even if a later step
    // throws.
    this.target = null;

    // Clearing every bound field lets the activity drop its view references; handler code that
    // reads these fields afterwards sees null.
    target.toolbarDoTitle = null;
    target.taskSignFastClassificationLeftNameId = null;
    target.mClassificationCheckBox0 = null;
    target.mClassificationCheckBox1 = null;
    target.mClassificationCheckBox2 = null;
    target.mClassificationCheckBox3 = null;
    target.mClassificationCheckBox4 = null;
    target.mClassificationCheckBox5 = null;
    target.mClassificationCheckBox6 = null;
    target.mClassificationCheckBox7 = null;
    target.mClassificationCheckBox8 = null;
    target.mClassificationCheckBox9 = null;
    target.mClassificationCheckBox10 = null;
    target.mClassificationCheckBox11 = null;
    target.mClassificationCheckBox12 = null;
    target.taskSignFastLl = null;
    target.taskSignFastNameTvId = null;
    target.taskSignFastCardNumId = null;
    target.taskSignFastPhoneTvId = null;
    target.taskSignFastAddressCityTvId = null;
    target.taskSignFastAddressStreetTvId = null;
    target.taskSignFastAddressDetailTvId = null;
    target.taskSignFastBirthdayTvId = null;
    target.taskSignFastSexId = null;
    target.taskSignFastHeightId = null;
    target.taskSignFastWeightId = null;
    target.taskSignFastTeamTvId = null;
    target.taskSignFastDoctorTvId = null;
    target.contentTaskSignCardToCompleteBtn = null;
    target.contentTaskSignCardTip = null;
    target.taskSignFastRadioGroupId = null;
    target.taskSignFastSv = null;
    target.nullRl = null;
    target.errNetworkRl = null;
    target.errPageRl = null;

    // Listeners are removed before the views are dropped, so none of these views keeps a listener
    // that still refers to the activity.
    viewTaskSignFastAddressCityTvId.setOnClickListener(null);
    viewTaskSignFastAddressCityTvId = null;
    viewTaskSignFastAddressStreetTvId.setOnClickListener(null);
    viewTaskSignFastAddressStreetTvId = null;
    viewTaskSignFastHeightId.setOnClickListener(null);
    viewTaskSignFastHeightId = null;
    viewTaskSignFastWeightId.setOnClickListener(null);
    viewTaskSignFastWeightId = null;
    viewTaskSignFastDoctorTvId.setOnClickListener(null);
    viewTaskSignFastDoctorTvId = null;
    viewContentTaskSignCardAbandonBtn.setOnClickListener(null);
    viewContentTaskSignCardAbandonBtn = null;
    viewContentTaskSignCardToCompleteBtn.setOnClickListener(null);
    viewContentTaskSignCardToCompleteBtn = null;
  }
}
