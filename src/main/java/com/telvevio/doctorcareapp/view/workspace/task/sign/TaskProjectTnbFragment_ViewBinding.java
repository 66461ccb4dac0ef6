/*
 * Connects a fragment's layout to its view fields and click handling, and later undoes that. The
 * constructor finds each required child of the source view by resource id, casts it to the field's
 * declared type and stores it on the target fragment. Seven of those views also get a debouncing
 * click listener that forwards to the target's single onClick method, and this class keeps each of
 * them in its own field. unbind may run once after construction: it drops the target, nulls every
 * bound field on the fragment and detaches the seven listeners.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyProjectDecimalTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskRadioButtonView;

/**
 * Implements Unbinder so whoever created it can release the fragment's view references later
 * through one unbind call.
 */
public class TaskProjectTnbFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private TaskProjectTnbFragment target;

  /**
   * Holds the view bound to task_project_tnb_from_tv_id, so unbind can still remove its listener
   * after the fragment's own field has been set to null.
   */
  private View view2131297832;

  /**
   * Holds the task_project_tnb_blood_sugar view for listener removal in unbind.
   */
  private View view2131297818;

  /**
   * Holds the task_project_tnb_glycosylated_hemoglobin view for listener removal in unbind.
   */
  private View view2131297833;

  /**
   * Holds the task_project_tnb_after_blood_sugar view for listener removal in unbind.
   */
  private View view2131297817;

  /**
   * Holds the task_project_doctor_doctor_tv_id view for listener removal in unbind.
   */
  private View view2131297714;

  /**
   * Holds the task_project_doctor_manage_group_tv_id view for listener removal in unbind.
   */
  private View view2131297715;

  /**
   * Holds the submit button view for listener removal in unbind.
   */
  private View view2131297834;

  /**
   * Every lookup is required: if an id is missing from source, or a view is not of the expected
   * class, the Utils call throws an IllegalStateException whose message includes the quoted field
   * description. Fields assigned before the failing lookup stay set on the target.
   */
  @UiThread
  public TaskProjectTnbFragment_ViewBinding(final TaskProjectTnbFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so the same instance is cast into the fragment
    // field, kept in this class and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.task_project_tnb_from_tv_id, "field 'taskProjectTnbFromTvId' and method 'onClick'");
    target.taskProjectTnbFromTvId = Utils.castView(view, R.id.task_project_tnb_from_tv_id, "field 'taskProjectTnbFromTvId'", ColumnInfoNewTaskBaseTextView.class);
    view2131297832 = view;
    // The debouncing listener ignores further clicks until its re-enable step has run on the main
    // thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which lets one onClick method serve all seven
        // clickable views and tell them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_project_tnb_blood_sugar, "field 'taskProjectTnbBloodSugar' and method 'onClick'");
    target.taskProjectTnbBloodSugar = Utils.castView(view, R.id.task_project_tnb_blood_sugar, "field 'taskProjectTnbBloodSugar'", ColumnInfoGxyProjectDecimalTextView.class);
    view2131297818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_project_tnb_glycosylated_hemoglobin, "field 'taskProjectTnbGlycosylatedHemoglobin' and method 'onClick'");
    target.taskProjectTnbGlycosylatedHemoglobin = Utils.castView(view, R.id.task_project_tnb_glycosylated_hemoglobin, "field 'taskProjectTnbGlycosylatedHemoglobin'", ColumnInfoGxyProjectDecimalTextView.class);
    view2131297833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_project_tnb_after_blood_sugar, "field 'taskProjectTnbAfterBloodSugar' and method 'onClick'");
    target.taskProjectTnbAfterBloodSugar = Utils.castView(view, R.id.task_project_tnb_after_blood_sugar, "field 'taskProjectTnbAfterBloodSugar'", ColumnInfoGxyProjectDecimalTextView.class);
    view2131297817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call. The seven complication radio views rb1 to rb7 are bound one by one, each with
    // its own id.
    target.taskProjectTnbComplicationRb1 = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_complication_rb1, "field 'taskProjectTnbComplicationRb1'", ColumnInfoTaskRadioButtonView.class);
    target.taskProjectTnbComplicationRb2 = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_complication_rb2, "field 'taskProjectTnbComplicationRb2'", ColumnInfoTaskRadioButtonView.class);
    target.taskProjectTnbComplicationRb3 = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_complication_rb3, "field 'taskProjectTnbComplicationRb3'", ColumnInfoTaskRadioButtonView.class);
    target.taskProjectTnbComplicationRb4 = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_complication_rb4, "field 'taskProjectTnbComplicationRb4'", ColumnInfoTaskRadioButtonView.class);
    target.taskProjectTnbComplicationRb5 = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_complication_rb5, "field 'taskProjectTnbComplicationRb5'", ColumnInfoTaskRadioButtonView.class);
    target.taskProjectTnbComplicationRb6 = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_complication_rb6, "field 'taskProjectTnbComplicationRb6'", ColumnInfoTaskRadioButtonView.class);
    target.taskProjectTnbComplicationRb7 = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_complication_rb7, "field 'taskProjectTnbComplicationRb7'", ColumnInfoTaskRadioButtonView.class);
    // The text view paired with the seventh complication option is bound separately from the radio
    // view itself.
    target.taskProjectTnbComplicationRb7TvId = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_complication_rb7_tv_id, "field 'taskProjectTnbComplicationRb7TvId'", ColumnInfoNewTaskBaseTextView.class);
    target.taskProjectLifeWaySmokeRb = Utils.findRequiredViewAsType(source, R.id.task_project_life_way_smoke_rb, "field 'taskProjectLifeWaySmokeRb'", ColumnInfoTaskRadioButtonView.class);
    // The smoking and drinking entries each bind a radio view and an integer edit view under their
    // own ids.
    target.taskProjectLifeWaySmokeTvId = Utils.findRequiredViewAsType(source, R.id.task_project_life_way_smoke_tv_id, "field 'taskProjectLifeWaySmokeTvId'", ColumnInfoGxyIntergerEditView.class);
    target.taskProjectLifeWayDrinkRb = Utils.findRequiredViewAsType(source, R.id.task_project_life_way_drink_rb, "field 'taskProjectLifeWayDrinkRb'", ColumnInfoTaskRadioButtonView.class);
    target.taskProjectLifeWayDrinkTvId = Utils.findRequiredViewAsType(source, R.id.task_project_life_way_drink_tv_id, "field 'taskProjectLifeWayDrinkTvId'", ColumnInfoGxyIntergerEditView.class);
    target.taskProjectTnbDyingDateTvId = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_dying_date_tv_id, "field 'taskProjectTnbDyingDateTvId'", ColumnInfoNewTaskBaseTextView.class);
    // Bound by a shared-looking column_info id rather than a task_project one. findViewById
    // returns the first match it meets in the tree, so this field depends on which matching view
    // comes first in the layout.
    target.columnInfoViewLeftNameId = Utils.findRequiredViewAsType(source, R.id.column_info_view_left_name_id, "field 'columnInfoViewLeftNameId'", TextView.class);
    // Two plain CheckBox widgets, not custom column views, so their checked state is read directly
    // from the widgets.
    target.taskProjectTnbDyingCb1 = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_dying_cb1, "field 'taskProjectTnbDyingCb1'", CheckBox.class);
    target.taskProjectTnbDyingCb2 = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_dying_cb2, "field 'taskProjectTnbDyingCb2'", CheckBox.class);
    target.taskProjectDoctorTitleTvId = Utils.findRequiredViewAsType(source, R.id.task_project_doctor_title_tv_id, "field 'taskProjectDoctorTitleTvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_project_doctor_doctor_tv_id, "field 'taskProjectDoctorDoctorTvId' and method 'onClick'");
    target.taskProjectDoctorDoctorTvId = Utils.castView(view, R.id.task_project_doctor_doctor_tv_id, "field 'taskProjectDoctorDoctorTvId'", ColumnInfoNewTaskBaseTextView.class);
    view2131297714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name says Tnb but the id says doctor; when renaming, keep this field paired with
    // task_project_doctor_manage_group_tv_id and not with a tnb id.
    view = Utils.findRequiredView(source, R.id.task_project_doctor_manage_group_tv_id, "field 'taskProjectTnbManageGroupTvId' and method 'onClick'");
    target.taskProjectTnbManageGroupTvId = Utils.castView(view, R.id.task_project_doctor_manage_group_tv_id, "field 'taskProjectTnbManageGroupTvId'", ColumnInfoNewTaskBaseTextView.class);
    view2131297715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.taskProjectDoctorDateTvId = Utils.findRequiredViewAsType(source, R.id.task_project_doctor_date_tv_id, "field 'taskProjectDoctorDateTvId'", ColumnInfoNewTaskBaseTextView.class);
    // The submit button goes through the same onClick as the field rows; only its view identity
    // separates it.
    view = Utils.findRequiredView(source, R.id.task_project_tnb_submit_btn_id, "field 'taskProjectTnbSubmitBtnId' and method 'onClick'");
    target.taskProjectTnbSubmitBtnId = Utils.castView(view, R.id.task_project_tnb_submit_btn_id, "field 'taskProjectTnbSubmitBtnId'", Button.class);
    view2131297834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error-page and network-error image, text and container views are bound without
    // listeners.
    target.errPageIv = Utils.findRequiredViewAsType(source, R.id.err_page_iv, "field 'errPageIv'", ImageView.class);
    target.errPageTv = Utils.findRequiredViewAsType(source, R.id.err_page_tv, "field 'errPageTv'", TextView.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkIv = Utils.findRequiredViewAsType(source, R.id.err_network_iv, "field 'errNetworkIv'", ImageView.class);
    target.errNetworkTv = Utils.findRequiredViewAsType(source, R.id.err_network_tv, "field 'errNetworkTv'", TextView.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    // The scroll view and tip text are the last required lookups, so a missing id here fails only
    // after every earlier field has been assigned.
    target.taskProjectTnbSv = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_sv, "field 'taskProjectTnbSv'", ScrollView.class);
    target.taskProjectTnbTip = Utils.findRequiredViewAsType(source, R.id.task_project_tnb_tip, "field 'taskProjectTnbTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskProjectTnbFragment target = this.target;
    // A second unbind call throws here, before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the null check above.
    this.target = null;

    // After this block the fragment holds no references to these views; fragment code that reads
    // any of them after unbind gets a NullPointerException.
    target.taskProjectTnbFromTvId = null;
    target.taskProjectTnbBloodSugar = null;
    target.taskProjectTnbGlycosylatedHemoglobin = null;
    target.taskProjectTnbAfterBloodSugar = null;
    target.taskProjectTnbComplicationRb1 = null;
    target.taskProjectTnbComplicationRb2 = null;
    target.taskProjectTnbComplicationRb3 = null;
    target.taskProjectTnbComplicationRb4 = null;
    target.taskProjectTnbComplicationRb5 = null;
    target.taskProjectTnbComplicationRb6 = null;
    target.taskProjectTnbComplicationRb7 = null;
    target.taskProjectTnbComplicationRb7TvId = null;
    target.taskProjectLifeWaySmokeRb = null;
    target.taskProjectLifeWaySmokeTvId = null;
    target.taskProjectLifeWayDrinkRb = null;
    target.taskProjectLifeWayDrinkTvId = null;
    target.taskProjectTnbDyingDateTvId = null;
    target.columnInfoViewLeftNameId = null;
    target.taskProjectTnbDyingCb1 = null;
    target.taskProjectTnbDyingCb2 = null;
    target.taskProjectDoctorTitleTvId = null;
    target.taskProjectDoctorDoctorTvId = null;
    target.taskProjectTnbManageGroupTvId = null;
    target.taskProjectDoctorDateTvId = null;
    target.taskProjectTnbSubmitBtnId = null;
    target.errPageIv = null;
    target.errPageTv = null;
    target.errPageRl = null;
    target.errNetworkIv = null;
    target.errNetworkTv = null;
    target.errNetworkRl = null;
    target.taskProjectTnbSv = null;
    target.taskProjectTnbTip = null;

    // Each listener's anonymous class captures target, so detaching the listeners stops the views
    // from keeping the fragment reachable. The local fields are then nulled so this object drops
    // the views too.
    view2131297832.setOnClickListener(null);
    view2131297832 = null;
    view2131297818.setOnClickListener(null);
    view2131297818 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
    view2131297817.setOnClickListener(null);
    view2131297817 = null;
    view2131297714.setOnClickListener(null);
    view2131297714 = null;
    view2131297715.setOnClickListener(null);
    view2131297715 = null;
    // The submit button is detached last; the order of these seven pairs does not matter, because
    // each one only touches its own view.
    view2131297834.setOnClickListener(null);
    view2131297834 = null;
  }
}
