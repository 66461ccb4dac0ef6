/*
 * Connects a fragment's form widgets to its fields: the constructor looks up each widget by
 * resource id in an already inflated view tree, checks its type, and stores it on the fragment.
 * Two of those widgets, a doctor text view and a submit button, also get click listeners that
 * forward every click to the fragment's single onClick method. The binding keeps the fragment and
 * those two clickable views so that unbind can later clear the fields and detach the listeners.
 * The expected order is construct once after the layout exists, then unbind exactly once; a second
 * unbind throws.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoTaskIntergerLeftEditView;

/**
 * Lives in the same package as the fragment so it can assign the fragment's view fields directly;
 * those fields must therefore be at least package-visible. As an Unbinder, callers only need to
 * keep the returned object and call unbind when the fragment's view goes away.
 */
public class TaskProjectOldFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private TaskProjectOldFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; it is the same object as the
   * fragment's doctor text view field.
   */
  private View doctorDoctorTvView;
   /**
    * Kept only so unbind can remove the click listener from the submit button after the fragment's
    * own field has been cleared.
    */
   private View gxySubmitBtnView;
    

  /**
   * Must run on the main thread after the layout has been inflated, because source must already
   * contain every id looked up below. Each required lookup fails with an exception if the id is
   * absent or the view has the wrong class, and the quoted description string is used in that
   * error message. A failure partway through leaves the earlier fields assigned and the later ones
   * untouched.
   */
  @UiThread
  public TaskProjectOldFragment_ViewBinding(final TaskProjectOldFragment target, View source) {
    this.target = target;

    // Shared local reused for the two views that need both a typed field and a click listener,
    // since the listener has to attach to the same object that gets cast and stored.
    View view;
    // The description names both the field and the onClick method because this view serves both;
    // it only affects the text of the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.task_project_doctor_doctor_tv_id, "field 'taskProjectDoctorDoctorTvId' and method 'onClick'");
    // castView re-checks the type already found, so a layout that uses a different widget class at
    // this id fails here, not later at a call site.
    target.taskProjectDoctorDoctorTvId = Utils.castView(view, R.id.task_project_doctor_doctor_tv_id, "field 'taskProjectDoctorDoctorTvId'", ColumnInfoNewTaskBaseTextView.class);
    // Stored separately from the fragment field so the listener can still be removed in unbind
    // after the fragment field has been nulled.
    doctorDoctorTvView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled in the same main-loop pass. Its enabled flag is shared by all such listeners, so a
    // fast tap on the doctor view and then the submit button yields only the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same method, so onClick must tell the two apart by the clicked
        // view, for example by its id; adding a third clickable view here means adding a branch
        // there.
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType combines the required lookup and the type check in one call; it is
    // used for every view that has no listener.
    target.taskProjectGxyManageGroupTvId = Utils.findRequiredViewAsType(source, R.id.task_project_doctor_manage_group_tv_id, "field 'taskProjectGxyManageGroupTvId'", ColumnInfoNewTaskBaseTextView.class);
    target.taskProjectDoctorDateTvId = Utils.findRequiredViewAsType(source, R.id.task_project_doctor_date_tv_id, "field 'taskProjectDoctorDateTvId'", ColumnInfoNewTaskBaseTextView.class);
    // The submit button uses the same pattern as the doctor view: a raw lookup, then a cast, then
    // the field, the stored reference and a listener.
    view = Utils.findRequiredView(source, R.id.task_project_gxy_submit_btn_id, "field 'taskProjectGxySubmitBtnId' and method 'onClick'");
    target.taskProjectGxySubmitBtnId = Utils.castView(view, R.id.task_project_gxy_submit_btn_id, "field 'taskProjectGxySubmitBtnId'", Button.class);
    gxySubmitBtnView = view;
    // A separate listener instance from the doctor view's, but it shares the same debounce state
    // and forwards to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two error-state layouts are bound like the form controls, so the fragment can switch
    // between the form and these layouts by visibility.
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.taskProjectGxySv = Utils.findRequiredViewAsType(source, R.id.task_project_gxy_sv, "field 'taskProjectGxySv'", ScrollView.class);
    target.taskProjectDoctorTitleTvId = Utils.findRequiredViewAsType(source, R.id.task_project_doctor_title_tv_id, "field 'taskProjectDoctorTitleTvId'", TextView.class);
    target.taskProjectOldTip = Utils.findRequiredViewAsType(source, R.id.task_project_old_tip, "field 'taskProjectOldTip'", TextView.class);
    target.taskProjectOldLifeLiveLeftNameId = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_live_left_name_id, "field 'taskProjectOldLifeLiveLeftNameId'", TextView.class);
    // Each choice group is bound as a left label, its numbered radio buttons and then the
    // enclosing RadioGroup; the fragment can read the selection either from the group or from the
    // individual buttons.
    target.taskProjectOldLifeLive1Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_live1_id, "field 'taskProjectOldLifeLive1Id'", RadioButton.class);
    target.taskProjectOldLifeLive2Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_live2_id, "field 'taskProjectOldLifeLive2Id'", RadioButton.class);
    target.taskProjectOldLifeLive3Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_live3_id, "field 'taskProjectOldLifeLive3Id'", RadioButton.class);
    target.taskProjectOldLifeLive4Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_live4_id, "field 'taskProjectOldLifeLive4Id'", RadioButton.class);
    target.taskProjectOldLifeLive5Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_live5_id, "field 'taskProjectOldLifeLive5Id'", RadioButton.class);
    target.taskProjectOldLifeLiveRadioGroupId = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_live_radio_group_id, "field 'taskProjectOldLifeLiveRadioGroupId'", RadioGroup.class);
    // Bound as a plain View with no cast, so any widget type works at this id. Its field name does
    // not follow the life_live id it reads, so searching for the field by the id name will not
    // find it.
    target.taskRecodeNewBaseBroOtherLine = Utils.findRequiredView(source, R.id.task_recode_new_base_bro_other_line, "field 'taskRecodeNewBaseBroOtherLine'");
    // The id carries "live5" but the field name drops the 5; the text entry belongs with the fifth
    // live option and its separator line above.
    target.taskProjectOldLifeLiveOtherTetId = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_live5_other_tet_id, "field 'taskProjectOldLifeLiveOtherTetId'", ContainsEmojiEditView.class);
    target.taskProjectOldLifeSourceLeftNameId = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_source_left_name_id, "field 'taskProjectOldLifeSourceLeftNameId'", TextView.class);
    target.taskProjectOldLifeSource1Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_source1_id, "field 'taskProjectOldLifeSource1Id'", RadioButton.class);
    target.taskProjectOldLifeSource2Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_source2_id, "field 'taskProjectOldLifeSource2Id'", RadioButton.class);
    target.taskProjectOldLifeSource3Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_source3_id, "field 'taskProjectOldLifeSource3Id'", RadioButton.class);
    target.taskProjectOldLifeSource4Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_source4_id, "field 'taskProjectOldLifeSource4Id'", RadioButton.class);
    target.taskProjectOldLifeSource5Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_source5_id, "field 'taskProjectOldLifeSource5Id'", RadioButton.class);
    target.taskProjectOldLifeSourceRadioGroupId = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_source_radio_group_id, "field 'taskProjectOldLifeSourceRadioGroupId'", RadioGroup.class);
    // Like the live section, the source section pairs its fifth option with an untyped separator
    // line and an emoji-filtering text entry.
    target.taskProjectOldLifeSource5OtherLine = Utils.findRequiredView(source, R.id.task_project_old_life_source5_other_line, "field 'taskProjectOldLifeSource5OtherLine'");
    target.taskProjectOldLifeSourceOtherTetId = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_source5_other_tet_id, "field 'taskProjectOldLifeSourceOtherTetId'", ContainsEmojiEditView.class);
    target.taskProjectOldLifeActivityLeftNameId = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_activity_left_name_id, "field 'taskProjectOldLifeActivityLeftNameId'", TextView.class);
    // This section uses CheckBoxes instead of a RadioGroup, so several options may be checked at
    // once and there is no group field to read a single selection from.
    target.taskProjectOldLifeActivity1Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_activity1_cb, "field 'taskProjectOldLifeActivity1Cb'", CheckBox.class);
    target.taskProjectOldLifeActivity2Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_activity2_cb, "field 'taskProjectOldLifeActivity2Cb'", CheckBox.class);
    target.taskProjectOldLifeActivity3Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_activity3_cb, "field 'taskProjectOldLifeActivity3Cb'", CheckBox.class);
    target.taskProjectOldLifeActivity4Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_activity4_cb, "field 'taskProjectOldLifeActivity4Cb'", CheckBox.class);
    // The extra line and text entry are tied by id to the fourth activity checkbox.
    target.taskProjectOldLifeActivity4OtherLine = Utils.findRequiredView(source, R.id.task_project_old_life_activity4_other_line, "field 'taskProjectOldLifeActivity4OtherLine'");
    target.taskProjectOldLifeActivityOtherTetId = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_activity4_other_tet_id, "field 'taskProjectOldLifeActivityOtherTetId'", ContainsEmojiEditView.class);
    target.taskProjectOldLifeCareLeftNameId = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_care_left_name_id, "field 'taskProjectOldLifeCareLeftNameId'", TextView.class);
    // The care section has eight radio options, more than the other radio groups in this form.
    target.taskProjectOldLifeCare1Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_care1_id, "field 'taskProjectOldLifeCare1Id'", RadioButton.class);
    target.taskProjectOldLifeCare2Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_care2_id, "field 'taskProjectOldLifeCare2Id'", RadioButton.class);
    target.taskProjectOldLifeCare3Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_care3_id, "field 'taskProjectOldLifeCare3Id'", RadioButton.class);
    target.taskProjectOldLifeCare4Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_care4_id, "field 'taskProjectOldLifeCare4Id'", RadioButton.class);
    target.taskProjectOldLifeCare5Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_care5_id, "field 'taskProjectOldLifeCare5Id'", RadioButton.class);
    target.taskProjectOldLifeCare6Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_care6_id, "field 'taskProjectOldLifeCare6Id'", RadioButton.class);
    target.taskProjectOldLifeCare7Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_care7_id, "field 'taskProjectOldLifeCare7Id'", RadioButton.class);
    target.taskProjectOldLifeCare8Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_care8_id, "field 'taskProjectOldLifeCare8Id'", RadioButton.class);
    target.taskProjectOldLifeCareRadioGroupId = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_care_radio_group_id, "field 'taskProjectOldLifeCareRadioGroupId'", RadioGroup.class);
    // The care "other" line and text entry carry no option number in their ids, unlike the live,
    // source and activity sections.
    target.taskProjectOldLifeCareOtherLine = Utils.findRequiredView(source, R.id.task_project_old_life_care_other_line, "field 'taskProjectOldLifeCareOtherLine'");
    target.taskProjectOldLifeCareOtherTetId = Utils.findRequiredViewAsType(source, R.id.task_project_old_life_care_other_tet_id, "field 'taskProjectOldLifeCareOtherTetId'", ContainsEmojiEditView.class);
    target.taskProjectOldFamilyMyLeftNameId = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_my_left_name_id, "field 'taskProjectOldFamilyMyLeftNameId'", TextView.class);
    // The family "my" group is bound without an "other" line or text entry, so its five radio
    // buttons are its only inputs.
    target.taskProjectOldFamilyMy1Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_my1_id, "field 'taskProjectOldFamilyMy1Id'", RadioButton.class);
    target.taskProjectOldFamilyMy2Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_my2_id, "field 'taskProjectOldFamilyMy2Id'", RadioButton.class);
    target.taskProjectOldFamilyMy3Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_my3_id, "field 'taskProjectOldFamilyMy3Id'", RadioButton.class);
    target.taskProjectOldFamilyMy4Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_my4_id, "field 'taskProjectOldFamilyMy4Id'", RadioButton.class);
    target.taskProjectOldFamilyMy5Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_my5_id, "field 'taskProjectOldFamilyMy5Id'", RadioButton.class);
    target.taskProjectOldFamilyMyRadioGroupId = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_my_radio_group_id, "field 'taskProjectOldFamilyMyRadioGroupId'", RadioGroup.class);
    target.taskProjectOldFamilySpouseLeftNameId = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_spouse_left_name_id, "field 'taskProjectOldFamilySpouseLeftNameId'", TextView.class);
    // The spouse group has six options and, like the family "my" group, no free-text entry.
    target.taskProjectOldFamilySpouse1Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_spouse1_id, "field 'taskProjectOldFamilySpouse1Id'", RadioButton.class);
    target.taskProjectOldFamilySpouse2Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_spouse2_id, "field 'taskProjectOldFamilySpouse2Id'", RadioButton.class);
    target.taskProjectOldFamilySpouse3Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_spouse3_id, "field 'taskProjectOldFamilySpouse3Id'", RadioButton.class);
    target.taskProjectOldFamilySpouse4Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_spouse4_id, "field 'taskProjectOldFamilySpouse4Id'", RadioButton.class);
    target.taskProjectOldFamilySpouse5Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_spouse5_id, "field 'taskProjectOldFamilySpouse5Id'", RadioButton.class);
    target.taskProjectOldFamilySpouse6Id = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_spouse6_id, "field 'taskProjectOldFamilySpouse6Id'", RadioButton.class);
    target.taskProjectOldFamilySpouseRadioGroupId = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_spouse_radio_group_id, "field 'taskProjectOldFamilySpouseRadioGroupId'", RadioGroup.class);
    // These two fields use an integer-entry widget type instead of radio buttons, so the fragment
    // reads typed numbers from them.
    target.taskProjectOldFamilyElderlyId = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_elderly_id, "field 'taskProjectOldFamilyElderlyId'", ColumnInfoGxyIntergerEditView.class);
    target.taskProjectOldFamilyChildId = Utils.findRequiredViewAsType(source, R.id.task_project_old_family_child_id, "field 'taskProjectOldFamilyChildId'", ColumnInfoGxyIntergerEditView.class);
    target.taskProjectOldDisabilitiesSituationLeftNameId = Utils.findRequiredViewAsType(source, R.id.task_project_old_disabilities_situation_left_name_id, "field 'taskProjectOldDisabilitiesSituationLeftNameId'", TextView.class);
    // Eight checkboxes allow several disability situations to be checked at once; only the fourth
    // has an attached "other" line and text entry, bound just below.
    target.taskProjectOldDisabilitiesSituation1Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_disabilities_situation1_cb, "field 'taskProjectOldDisabilitiesSituation1Cb'", CheckBox.class);
    target.taskProjectOldDisabilitiesSituation2Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_disabilities_situation2_cb, "field 'taskProjectOldDisabilitiesSituation2Cb'", CheckBox.class);
    target.taskProjectOldDisabilitiesSituation3Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_disabilities_situation3_cb, "field 'taskProjectOldDisabilitiesSituation3Cb'", CheckBox.class);
    target.taskProjectOldDisabilitiesSituation4Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_disabilities_situation4_cb, "field 'taskProjectOldDisabilitiesSituation4Cb'", CheckBox.class);
    target.taskProjectOldDisabilitiesSituation5Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_disabilities_situation5_cb, "field 'taskProjectOldDisabilitiesSituation5Cb'", CheckBox.class);
    target.taskProjectOldDisabilitiesSituation6Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_disabilities_situation6_cb, "field 'taskProjectOldDisabilitiesSituation6Cb'", CheckBox.class);
    target.taskProjectOldDisabilitiesSituation7Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_disabilities_situation7_cb, "field 'taskProjectOldDisabilitiesSituation7Cb'", CheckBox.class);
    target.taskProjectOldDisabilitiesSituation8Cb = Utils.findRequiredViewAsType(source, R.id.task_project_old_disabilities_situation8_cb, "field 'taskProjectOldDisabilitiesSituation8Cb'", CheckBox.class);
    target.taskProjectOldDisabilitiesSituation4OtherLine = Utils.findRequiredView(source, R.id.task_project_old_disabilities_situation4_other_line, "field 'taskProjectOldDisabilitiesSituation4OtherLine'");
    target.taskProjectOldDisabilitiesSituationOtherTetId = Utils.findRequiredViewAsType(source, R.id.task_project_old_disabilities_situation4_other_tet_id, "field 'taskProjectOldDisabilitiesSituationOtherTetId'", ContainsEmojiEditView.class);
    // The field name contains "IdTvId" while the id is situation_tv_id; it is bound to a
    // left-labelled integer-entry widget type.
    target.taskProjectOldDisabilitiesSituationIdTvId = Utils.findRequiredViewAsType(source, R.id.task_project_old_disabilities_situation_tv_id, "field 'taskProjectOldDisabilitiesSituationIdTvId'", ColumnInfoTaskIntergerLeftEditView.class);
    
    
  }

  /**
   * CallSuper means any subclass that overrides unbind must call this version, or the fields and
   * listeners bound here stay in place. Call it when the fragment's view is destroyed, before the
   * views are discarded.
   */
  @CallSuper
  @Override
  public void unbind() {
    TaskProjectOldFragment target = this.target;
    // Throws on any call after the first, so the owner must call unbind once per binding and must
    // not call it again on a reused fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, so even if a later step throws, the binding
    // already counts as cleared.
    this.target = null;

    // The fields are reset in the same order the constructor assigned them, so the fragment holds
    // no widget from a destroyed view tree; afterwards any code that touches these fields gets a
    // NullPointerException.
    target.taskProjectDoctorDoctorTvId = null;
    target.taskProjectGxyManageGroupTvId = null;
    target.taskProjectDoctorDateTvId = null;
    target.taskProjectGxySubmitBtnId = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.taskProjectGxySv = null;
    target.taskProjectDoctorTitleTvId = null;
    target.taskProjectOldTip = null;
    target.taskProjectOldLifeLiveLeftNameId = null;
    target.taskProjectOldLifeLive1Id = null;
    target.taskProjectOldLifeLive2Id = null;
    target.taskProjectOldLifeLive3Id = null;
    target.taskProjectOldLifeLive4Id = null;
    target.taskProjectOldLifeLive5Id = null;
    target.taskProjectOldLifeLiveRadioGroupId = null;
    target.taskRecodeNewBaseBroOtherLine = null;
    target.taskProjectOldLifeLiveOtherTetId = null;
    target.taskProjectOldLifeSourceLeftNameId = null;
    target.taskProjectOldLifeSource1Id = null;
    target.taskProjectOldLifeSource2Id = null;
    target.taskProjectOldLifeSource3Id = null;
    target.taskProjectOldLifeSource4Id = null;
    target.taskProjectOldLifeSource5Id = null;
    target.taskProjectOldLifeSourceRadioGroupId = null;
    target.taskProjectOldLifeSource5OtherLine = null;
    target.taskProjectOldLifeSourceOtherTetId = null;
    target.taskProjectOldLifeActivityLeftNameId = null;
    target.taskProjectOldLifeActivity1Cb = null;
    target.taskProjectOldLifeActivity2Cb = null;
    target.taskProjectOldLifeActivity3Cb = null;
    target.taskProjectOldLifeActivity4Cb = null;
    target.taskProjectOldLifeActivity4OtherLine = null;
    target.taskProjectOldLifeActivityOtherTetId = null;
    target.taskProjectOldLifeCareLeftNameId = null;
    target.taskProjectOldLifeCare1Id = null;
    target.taskProjectOldLifeCare2Id = null;
    target.taskProjectOldLifeCare3Id = null;
    target.taskProjectOldLifeCare4Id = null;
    target.taskProjectOldLifeCare5Id = null;
    target.taskProjectOldLifeCare6Id = null;
    target.taskProjectOldLifeCare7Id = null;
    target.taskProjectOldLifeCare8Id = null;
    target.taskProjectOldLifeCareRadioGroupId = null;
    target.taskProjectOldLifeCareOtherLine = null;
    target.taskProjectOldLifeCareOtherTetId = null;
    target.taskProjectOldFamilyMyLeftNameId = null;
    target.taskProjectOldFamilyMy1Id = null;
    target.taskProjectOldFamilyMy2Id = null;
    target.taskProjectOldFamilyMy3Id = null;
    target.taskProjectOldFamilyMy4Id = null;
    target.taskProjectOldFamilyMy5Id = null;
    target.taskProjectOldFamilyMyRadioGroupId = null;
    target.taskProjectOldFamilySpouseLeftNameId = null;
    target.taskProjectOldFamilySpouse1Id = null;
    target.taskProjectOldFamilySpouse2Id = null;
    target.taskProjectOldFamilySpouse3Id = null;
    target.taskProjectOldFamilySpouse4Id = null;
    target.taskProjectOldFamilySpouse5Id = null;
    target.taskProjectOldFamilySpouse6Id = null;
    target.taskProjectOldFamilySpouseRadioGroupId = null;
    target.taskProjectOldFamilyElderlyId = null;
    target.taskProjectOldFamilyChildId = null;
    target.taskProjectOldDisabilitiesSituationLeftNameId = null;
    target.taskProjectOldDisabilitiesSituation1Cb = null;
    target.taskProjectOldDisabilitiesSituation2Cb = null;
    target.taskProjectOldDisabilitiesSituation3Cb = null;
    target.taskProjectOldDisabilitiesSituation4Cb = null;
    target.taskProjectOldDisabilitiesSituation5Cb = null;
    target.taskProjectOldDisabilitiesSituation6Cb = null;
    target.taskProjectOldDisabilitiesSituation7Cb = null;
    target.taskProjectOldDisabilitiesSituation8Cb = null;
    target.taskProjectOldDisabilitiesSituation4OtherLine = null;
    target.taskProjectOldDisabilitiesSituationOtherTetId = null;
    target.taskProjectOldDisabilitiesSituationIdTvId = null;
    

    // Each listener captured the fragment through the final constructor parameter. Removing the
    // listeners drops the views' reference to the fragment, and a queued click can no longer call
    // onClick on a fragment whose fields are now null.
    doctorDoctorTvView.setOnClickListener(null);
    // Clearing the saved reference releases the last hold this binding keeps on the doctor view.
    doctorDoctorTvView = null;
    // The submit button's listener is removed for the same reason as the doctor view's: it too
    // holds the fragment.
    gxySubmitBtnView.setOnClickListener(null);
    // After this the binding keeps no view or fragment references, and only the null target check
    // remains active.
    gxySubmitBtnView = null;
    
    
  }
}
