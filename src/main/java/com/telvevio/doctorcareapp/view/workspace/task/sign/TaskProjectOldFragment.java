/*
 * Shows and submits an elderly-status form for one person inside a project task tab: living
 * arrangement, income source, care situation, activity-area and disability checkboxes, family
 * health and counts, plus a responsible doctor and a start date. defaultView builds the screen in
 * a fixed order: initView registers the two checkbox lists, initListener attaches handlers that
 * keep the selection indexes and the request model inProjectOldPeopleXiaoHang current, and
 * initData creates that model, applies read-only mode when the person's type list lacks
 * "people_04", and requests any saved record through ProjectXiaoHangProxy. A loaded record fills
 * the views through setData and becomes the baseline that isChange compares the form against.
 * Submitting checks the doctor, copies the form into the request model, skips unchanged edits,
 * saves through ProjectXiaoHangProxy and then adopts the submitted values as the new baseline.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InProjectOldPeopleXiaoHang;
import com.telvevio.dhcontrol.model.InSearchDoctor;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutProjectOldPeopleXiaoHang;
import com.telvevio.dhcontrol.proxy.DoctorInfoProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.ProjectXiaoHangProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.common.ProjectDialog;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoTaskIntergerLeftEditView;
import com.telvevio.doctorcareapp.info.CommplicationView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.slidetab.ISlideFragment;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目任务老年人状况界面
 */
public class TaskProjectOldFragment extends ISlideFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Tags that tell onCheckedChanged which checkbox list matched; being compile-time constants,
     * they can also serve as its switch case labels.
     */
    private static final String ACTIVITY_AREA_KEY = "activityArea";
    private static final String DISABILITY_KEY = "disability";
    @BindView(R.id.task_project_doctor_title_tv_id)
    TextView taskProjectDoctorTitleTvId;
    @BindView(R.id.task_project_gxy_sv)
    ScrollView taskProjectGxySv;
    @BindView(R.id.task_project_doctor_doctor_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectDoctorDoctorTvId;
    @BindView(R.id.task_project_doctor_manage_group_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectGxyManageGroupTvId;
    @BindView(R.id.task_project_doctor_date_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectDoctorDateTvId;
    @BindView(R.id.task_project_gxy_submit_btn_id)
    Button taskProjectGxySubmitBtnId;
    @BindView(R.id.task_project_old_life_live1_id)
    RadioButton taskProjectOldLifeLive1Id;
    @BindView(R.id.task_project_old_life_live2_id)
    RadioButton taskProjectOldLifeLive2Id;
    @BindView(R.id.task_project_old_life_live3_id)
    RadioButton taskProjectOldLifeLive3Id;
    @BindView(R.id.task_project_old_life_live4_id)
    RadioButton taskProjectOldLifeLive4Id;
    @BindView(R.id.task_project_old_life_live5_id)
    RadioButton taskProjectOldLifeLive5Id;
    @BindView(R.id.task_project_old_life_live_left_name_id)
    TextView taskProjectOldLifeLiveLeftNameId;
    @BindView(R.id.task_project_old_life_live_radio_group_id)
    RadioGroup taskProjectOldLifeLiveRadioGroupId;
    @BindView(R.id.task_recode_new_base_bro_other_line)
    View taskRecodeNewBaseBroOtherLine;
    @BindView(R.id.task_project_old_life_live5_other_tet_id)
    ContainsEmojiEditView taskProjectOldLifeLiveOtherTetId;
    @BindView(R.id.task_project_old_life_source1_id)
    RadioButton taskProjectOldLifeSource1Id;
    @BindView(R.id.task_project_old_life_source2_id)
    RadioButton taskProjectOldLifeSource2Id;
    @BindView(R.id.task_project_old_life_source3_id)
    RadioButton taskProjectOldLifeSource3Id;
    @BindView(R.id.task_project_old_life_source4_id)
    RadioButton taskProjectOldLifeSource4Id;
    @BindView(R.id.task_project_old_life_source5_id)
    RadioButton taskProjectOldLifeSource5Id;
    @BindView(R.id.task_project_old_life_source_left_name_id)
    TextView taskProjectOldLifeSourceLeftNameId;
    @BindView(R.id.task_project_old_life_source_radio_group_id)
    RadioGroup taskProjectOldLifeSourceRadioGroupId;
    @BindView(R.id.task_project_old_life_source5_other_line)
    View taskProjectOldLifeSource5OtherLine;
    @BindView(R.id.task_project_old_life_source5_other_tet_id)
    ContainsEmojiEditView taskProjectOldLifeSourceOtherTetId;
    @BindView(R.id.task_project_old_life_activity1_cb)
    CheckBox taskProjectOldLifeActivity1Cb;
    @BindView(R.id.task_project_old_life_activity2_cb)
    CheckBox taskProjectOldLifeActivity2Cb;
    @BindView(R.id.task_project_old_life_activity3_cb)
    CheckBox taskProjectOldLifeActivity3Cb;
    @BindView(R.id.task_project_old_life_activity4_cb)
    CheckBox taskProjectOldLifeActivity4Cb;
    @BindView(R.id.task_project_old_life_activity_left_name_id)
    TextView taskProjectOldLifeActivityLeftNameId;
    @BindView(R.id.task_project_old_life_activity4_other_line)
    View taskProjectOldLifeActivity4OtherLine;
    @BindView(R.id.task_project_old_life_activity4_other_tet_id)
    ContainsEmojiEditView taskProjectOldLifeActivityOtherTetId;
    @BindView(R.id.task_project_old_life_care1_id)
    RadioButton taskProjectOldLifeCare1Id;
    @BindView(R.id.task_project_old_life_care2_id)
    RadioButton taskProjectOldLifeCare2Id;
    @BindView(R.id.task_project_old_life_care3_id)
    RadioButton taskProjectOldLifeCare3Id;
    @BindView(R.id.task_project_old_life_care4_id)
    RadioButton taskProjectOldLifeCare4Id;
    @BindView(R.id.task_project_old_life_care5_id)
    RadioButton taskProjectOldLifeCare5Id;
    @BindView(R.id.task_project_old_life_care6_id)
    RadioButton taskProjectOldLifeCare6Id;
    @BindView(R.id.task_project_old_life_care7_id)
    RadioButton taskProjectOldLifeCare7Id;
    @BindView(R.id.task_project_old_life_care8_id)
    RadioButton taskProjectOldLifeCare8Id;
    @BindView(R.id.task_project_old_life_care_left_name_id)
    TextView taskProjectOldLifeCareLeftNameId;
    @BindView(R.id.task_project_old_life_care_radio_group_id)
    RadioGroup taskProjectOldLifeCareRadioGroupId;
    @BindView(R.id.task_project_old_life_care_other_line)
    View taskProjectOldLifeCareOtherLine;
    @BindView(R.id.task_project_old_life_care_other_tet_id)
    ContainsEmojiEditView taskProjectOldLifeCareOtherTetId;
    @BindView(R.id.task_project_old_family_my1_id)
    RadioButton taskProjectOldFamilyMy1Id;
    @BindView(R.id.task_project_old_family_my2_id)
    RadioButton taskProjectOldFamilyMy2Id;
    @BindView(R.id.task_project_old_family_my3_id)
    RadioButton taskProjectOldFamilyMy3Id;
    @BindView(R.id.task_project_old_family_my4_id)
    RadioButton taskProjectOldFamilyMy4Id;
    @BindView(R.id.task_project_old_family_my5_id)
    RadioButton taskProjectOldFamilyMy5Id;
    @BindView(R.id.task_project_old_family_my_left_name_id)
    TextView taskProjectOldFamilyMyLeftNameId;
    @BindView(R.id.task_project_old_family_my_radio_group_id)
    RadioGroup taskProjectOldFamilyMyRadioGroupId;
    @BindView(R.id.task_project_old_family_spouse1_id)
    RadioButton taskProjectOldFamilySpouse1Id;
    @BindView(R.id.task_project_old_family_spouse2_id)
    RadioButton taskProjectOldFamilySpouse2Id;
    @BindView(R.id.task_project_old_family_spouse3_id)
    RadioButton taskProjectOldFamilySpouse3Id;
    @BindView(R.id.task_project_old_family_spouse4_id)
    RadioButton taskProjectOldFamilySpouse4Id;
    @BindView(R.id.task_project_old_family_spouse5_id)
    RadioButton taskProjectOldFamilySpouse5Id;
    @BindView(R.id.task_project_old_family_spouse6_id)
    RadioButton taskProjectOldFamilySpouse6Id;
    @BindView(R.id.task_project_old_family_spouse_left_name_id)
    TextView taskProjectOldFamilySpouseLeftNameId;
    @BindView(R.id.task_project_old_family_spouse_radio_group_id)
    RadioGroup taskProjectOldFamilySpouseRadioGroupId;
    @BindView(R.id.task_project_old_disabilities_situation1_cb)
    CheckBox taskProjectOldDisabilitiesSituation1Cb;
    @BindView(R.id.task_project_old_disabilities_situation2_cb)
    CheckBox taskProjectOldDisabilitiesSituation2Cb;
    @BindView(R.id.task_project_old_disabilities_situation3_cb)
    CheckBox taskProjectOldDisabilitiesSituation3Cb;
    @BindView(R.id.task_project_old_disabilities_situation4_cb)
    CheckBox taskProjectOldDisabilitiesSituation4Cb;
    @BindView(R.id.task_project_old_disabilities_situation5_cb)
    CheckBox taskProjectOldDisabilitiesSituation5Cb;
    @BindView(R.id.task_project_old_disabilities_situation6_cb)
    CheckBox taskProjectOldDisabilitiesSituation6Cb;
    @BindView(R.id.task_project_old_disabilities_situation7_cb)
    CheckBox taskProjectOldDisabilitiesSituation7Cb;
    @BindView(R.id.task_project_old_disabilities_situation8_cb)
    CheckBox taskProjectOldDisabilitiesSituation8Cb;
    @BindView(R.id.task_project_old_disabilities_situation_left_name_id)
    TextView taskProjectOldDisabilitiesSituationLeftNameId;
    /**
     * Disability id entry; submit reads its right text trimmed, setData writes the stored id back
     * into it, and isChange compares that text with the baseline.
     */
    @BindView(R.id.task_project_old_disabilities_situation_tv_id)
    ColumnInfoTaskIntergerLeftEditView taskProjectOldDisabilitiesSituationIdTvId;
    @BindView(R.id.task_project_old_disabilities_situation4_other_line)
    View taskProjectOldDisabilitiesSituation4OtherLine;
    @BindView(R.id.task_project_old_disabilities_situation4_other_tet_id)
    ContainsEmojiEditView taskProjectOldDisabilitiesSituationOtherTetId;
    /**
     * Counts of dependent elderly and minor children; their middle text is what submit stores,
     * setData restores and isChange compares.
     */
    @BindView(R.id.task_project_old_family_elderly_id)
    ColumnInfoGxyIntergerEditView taskProjectOldFamilyElderlyId;
    @BindView(R.id.task_project_old_family_child_id)
    ColumnInfoGxyIntergerEditView taskProjectOldFamilyChildId;
    @BindView(R.id.task_project_old_tip)
    TextView taskProjectOldTip;
    /**
     * Logger used for the loaded record and for the numbered tags isChange writes at the first
     * difference it finds.
     */
    private final Dog dog = Dog.getDog("doctorapp", TaskProjectOldFragment.class);
    /**
     * Empty until a saved record is loaded or a save succeeds, then "edit"; only in "edit" does
     * submit run the isChange check and setData restore the doctor and start date.
     */
    private String submitType = "";
    /**
     * Request model created in initData; the checkbox handler writes activity-area and disability
     * codes into it as boxes change, the doctor picker writes the doctor id, and submit fills the
     * remaining fields from the views.
     */
    InProjectOldPeopleXiaoHang inProjectOldPeopleXiaoHang = null;
    /**
     * Baseline record: the loaded one, or the values of the last successful submit; while it is
     * null isChange reports no change.
     */
    private OutProjectOldPeopleXiaoHang mOutProjectOldPeopleXiaoHang = null;
    private OutPeopleInfo mOutPeopleInfo = null;

    /**
     * Page name reported to the analytics page start and end calls in onResume and onPause.
     */
    private final String mPageName = "/Home/File/Old";
    /**
     * Activity-area checkboxes with codes ata_01 to ata_04, each marked choose 1, so none of them
     * is exclusive.
     */
    private List<CommplicationView> mLAViews = new ArrayList<>();
    /**
     * Disability checkboxes ds_01 to ds_08; ds_01 is the one entry marked choose 0, which
     * onCheckedChanged treats as exclusive of the other seven.
     */
    private List<CommplicationView> mDSViews = new ArrayList<>();
    /**
     * Selected position of each radio group, 0 meaning nothing chosen and 1 to n the button's
     * position; submit turns an index into a code, e.g. 3 into "lt_03", and setData parses the
     * last digit back into the index.
     */
    private int mLifeLiveCurSelect = 0;
    private int mLifeSourceCurSelect = 0;
    private int mLifeCareCurSelect = 0;
    private int mPersonalHealthCurSelect = 0;
    private int mSpouseHealthCurSelect = 0;
    /**
     * Error layouts chosen by the status of a failed record load in initData: one for network
     * statuses, one for any other failure.
     */
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    /**
     * Obtained on the first doctor-row click and reused afterwards.
     */
    private DoctorInfoProxy doctorInfoProxy;
    /**
     * Not read by the form itself; kept so it survives re-creation through the saved state.
     */
    private OutArchivesInfo.OutPhysiologicalIndex mOutPhysiologicalIndex = null;
    /**
     * Preferences file "backShowDialog", set in initData; writeData stores "old" = "yes" in it.
     */
    private SharedPreferences mySharePreferences;


    /**
     * Used when the system re-creates the fragment; the person and physiological index then come
     * back only through the saved-state keys read in defaultView.
     */
    public TaskProjectOldFragment() {
    }

    /**
     * Takes the person and physiological index directly instead of through arguments, which is why
     * onSaveInstanceState must save them for a later re-creation.
     */
    @SuppressLint("ValidFragment")
    public TaskProjectOldFragment(CharSequence title, int id, int tabLayoutNum,OutPeopleInfo outPeopleInfo,OutArchivesInfo.OutPhysiologicalIndex outPhysiologicalIndex) {
        super(title, "", id, tabLayoutNum);
        this.mOutPeopleInfo=outPeopleInfo;
        this.mOutPhysiologicalIndex=outPhysiologicalIndex;
    }



    /**
     * Inflates and binds the layout, restores the person data from saved state only where the
     * constructor gave none, then runs initView, initListener and initData in that order: the
     * listeners loop over the lists initView fills, and initData creates the model those listeners
     * write to before loading data that checks buttons and boxes.
     */
    @Override
    protected View defaultView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Get Layout Resource

        View view = inflater.inflate(R.layout.fragment_task_project_old, container, false);
        ButterKnife.bind(this, view);
        // A null bundle means a first creation, so only the constructor values apply.
        if (savedInstanceState != null) {
            if (mOutPeopleInfo == null) {
                mOutPeopleInfo = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
            }
            if (mOutPhysiologicalIndex == null) {
                mOutPhysiologicalIndex = (OutArchivesInfo.OutPhysiologicalIndex) savedInstanceState.getSerializable("physiological_key");
            }
        }
        // mOutPeopleInfo must be set by now; initData reads its type list and id without a null
        // check.
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Closes the analytics page view opened in onResume under the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    /**
     * Opens the analytics page view that onPause closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    /**
     * Sets the title, hides the management-group row and rebuilds both checkbox lists; clearing
     * first keeps entries for old views from piling up in these instance lists when the view is
     * created again.
     */
    private void initView(View view) {
        taskProjectDoctorTitleTvId.setText(R.string.task_project_doctor_old_title);
        taskProjectGxyManageGroupTvId.setVisibility(View.GONE);
        // 初始化老年人状况-复选框组件信息
        // 初始化日常活动范围-复选框
        mLAViews.clear();
        // Each entry pairs a checkbox id in this view with the code kept in the model field and a
        // choose flag read by onCheckedChanged.
        mLAViews.add(new CommplicationView(view, R.id.task_project_old_life_activity1_cb, "ata_01", 1));
        mLAViews.add(new CommplicationView(view, R.id.task_project_old_life_activity2_cb, "ata_02", 1));
        mLAViews.add(new CommplicationView(view, R.id.task_project_old_life_activity3_cb, "ata_03", 1));
        mLAViews.add(new CommplicationView(view, R.id.task_project_old_life_activity4_cb, "ata_04", 1));

        // 初始化残疾情况-复选框
        mDSViews.clear();
        // ds_01 gets choose 0: checking it unchecks every other disability box, and checking any
        // other disability box unchecks it.
        mDSViews.add(new CommplicationView(view, R.id.task_project_old_disabilities_situation1_cb, "ds_01", 0));
        mDSViews.add(new CommplicationView(view, R.id.task_project_old_disabilities_situation2_cb, "ds_02", 1));
        mDSViews.add(new CommplicationView(view, R.id.task_project_old_disabilities_situation3_cb, "ds_03", 1));
        mDSViews.add(new CommplicationView(view, R.id.task_project_old_disabilities_situation4_cb, "ds_04", 1));
        mDSViews.add(new CommplicationView(view, R.id.task_project_old_disabilities_situation5_cb, "ds_05", 1));
        mDSViews.add(new CommplicationView(view, R.id.task_project_old_disabilities_situation6_cb, "ds_06", 1));
        mDSViews.add(new CommplicationView(view, R.id.task_project_old_disabilities_situation7_cb, "ds_07", 1));
        mDSViews.add(new CommplicationView(view, R.id.task_project_old_disabilities_situation8_cb, "ds_08", 1));

    }

    /**
     * Shared handler for the twelve checkboxes of both lists. It finds the entry by view id and
     * notes its list; on check it enforces disability exclusivity, shows the other row for ata_04
     * or ds_08 and adds the code with StaticMethod.saveBoxStatus; on uncheck it hides and clears
     * that row and the model's other text and removes the code with removeBoxStatus.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        CommplicationView cView = null;
        // Stays empty when the id is in neither list, in which case cView stays null and the
        // handler does nothing.
        String sourceFlag = "";
        // 查询定位选择
        for (CommplicationView data : mLAViews) {
            if (data.resId == id) {
                sourceFlag = ACTIVITY_AREA_KEY;
                cView = data;
                break;
            }
        }
        // The resource ids differ between the lists, so at most one loop finds a match.
        for (CommplicationView data : mDSViews) {
            if (data.resId == id) {
                sourceFlag = DISABILITY_KEY;
                cView = data;
                break;
            }
        }
        if (cView != null) {
            if (isChecked) {
                // 选中互斥项时，取消残疾情况中的其它选项
                if (cView.choose == 0) {
                    // Each ordinary box that is currently checked fires this handler again with
                    // isChecked false, which removes its code; an already unchecked box fires
                    // nothing. Example: with ds_02 and ds_08 checked, checking ds_01 removes both
                    // codes and hides and clears the ds_08 other text, then the switch below adds
                    // ds_01.
                    for (CommplicationView data : mDSViews) {
                        if (data.choose == 1) {
                            data.checkBox.setChecked(false);
                        }
                    }
                } else if (cView.choose == 1) {    // 选中普通项时，取消残疾情况中的互斥项
                    // The sourceFlag test limits this to disability boxes, since activity-area
                    // boxes also carry choose 1 and must not clear ds_01; unchecking ds_01
                    // re-enters this handler and removes its code before this box's code is added.
                    for (CommplicationView data : mDSViews) {
                        if (data.choose == 0 && DISABILITY_KEY.equals(sourceFlag)) {
                            data.checkBox.setChecked(false);
                            break;
                        }
                    }
                }
                switch (sourceFlag) {
                    case ACTIVITY_AREA_KEY:
                        if ("ata_04".equals(cView.value)) {   // 日常活动-其它
                            taskProjectOldLifeActivity4OtherLine.setVisibility(View.VISIBLE);
                            taskProjectOldLifeActivityOtherTetId.setVisibility(View.VISIBLE);
                        }
                        // saveBoxStatus takes the code and the current field value and returns the
                        // new field value, which replaces the old one in the model.
                        inProjectOldPeopleXiaoHang.setActivityArea(StaticMethod.saveBoxStatus(cView.value, inProjectOldPeopleXiaoHang.getActivityArea()));
                        break;
                    case DISABILITY_KEY:
                        if ("ds_08".equals(cView.value)) {   // 残疾情况-其它
                            taskProjectOldDisabilitiesSituation4OtherLine.setVisibility(View.VISIBLE);
                            taskProjectOldDisabilitiesSituationOtherTetId.setVisibility(View.VISIBLE);
                        }
                        // Same update for the disability field; isChange later compares this field
                        // with the baseline.
                        inProjectOldPeopleXiaoHang.setDisability(StaticMethod.saveBoxStatus(cView.value, inProjectOldPeopleXiaoHang.getDisability()));
                        break;
                    default:
                        break;
                }
            } else {
                // This branch also runs for boxes unchecked by the exclusivity loops above and by
                // setData, not only for taps.
                switch (sourceFlag) {
                    case ACTIVITY_AREA_KEY:
                        if ("ata_04".equals(cView.value)) {   // 日常活动-其它
                            taskProjectOldLifeActivity4OtherLine.setVisibility(View.GONE);
                            taskProjectOldLifeActivityOtherTetId.setVisibility(View.GONE);
                            // Clearing both the input and the model's other text keeps a hidden
                            // description out of the next submit and out of isChange.
                            taskProjectOldLifeActivityOtherTetId.setText("");
                            inProjectOldPeopleXiaoHang.setOtherActivityArea("");
                        }
                        // removeBoxStatus returns the field value without the code, which replaces
                        // the old one in the model.
                        inProjectOldPeopleXiaoHang.setActivityArea(StaticMethod.removeBoxStatus(cView.value, inProjectOldPeopleXiaoHang.getActivityArea()));
                        break;
                    case DISABILITY_KEY:
                        if ("ds_08".equals(cView.value)) {   // 残疾情况-其它
                            taskProjectOldDisabilitiesSituation4OtherLine.setVisibility(View.GONE);
                            taskProjectOldDisabilitiesSituationOtherTetId.setVisibility(View.GONE);
                            taskProjectOldDisabilitiesSituationOtherTetId.setText("");
                            inProjectOldPeopleXiaoHang.setOtherDisability("");
                        }
                        inProjectOldPeopleXiaoHang.setDisability(StaticMethod.removeBoxStatus(cView.value, inProjectOldPeopleXiaoHang.getDisability()));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Registers this fragment for every checkbox in both lists and one lambda per radio group;
     * each lambda maps the checked button id to its position in that group's selection index, and
     * an id matching no branch leaves the index unchanged.
     */
    private void initListener() {

        // 复选框监听
        for (CommplicationView data : mLAViews) {
            data.checkBox.setOnCheckedChangeListener(this);
        }
        for (CommplicationView data : mDSViews) {
            data.checkBox.setOnCheckedChangeListener(this);
        }

        // 生活情况-居住类型
        taskProjectOldLifeLiveRadioGroupId.setOnCheckedChangeListener((group, checkedId) -> {
            // The other row is hidden and its text cleared on each change, including the checks
            // made by setLifeLiveRightSelect, so any restored text has to be written after the
            // button is checked.
            taskRecodeNewBaseBroOtherLine.setVisibility(View.GONE);
            taskProjectOldLifeLiveOtherTetId.setVisibility(View.GONE);
            taskProjectOldLifeLiveOtherTetId.setText("");
            if (checkedId == R.id.task_project_old_life_live1_id) {
                mLifeLiveCurSelect = 1;
            } else if (checkedId == R.id.task_project_old_life_live2_id) {
                mLifeLiveCurSelect = 2;
            } else if (checkedId == R.id.task_project_old_life_live3_id) {
                mLifeLiveCurSelect = 3;
            } else if (checkedId == R.id.task_project_old_life_live4_id) {
                mLifeLiveCurSelect = 4;
            } else if (checkedId == R.id.task_project_old_life_live5_id) {
                // Only the fifth option shows the free-text row; the model's other text is reset
                // too so an earlier description is not resubmitted.
                mLifeLiveCurSelect = 5;
                taskRecodeNewBaseBroOtherLine.setVisibility(View.VISIBLE);
                taskProjectOldLifeLiveOtherTetId.setVisibility(View.VISIBLE);
                taskProjectOldLifeLiveOtherTetId.setText("");
                inProjectOldPeopleXiaoHang.setOtherLiveType("");
            }
        });

        // 生活情况-经济来源
        taskProjectOldLifeSourceRadioGroupId.setOnCheckedChangeListener((group, checkedId) -> {
            // 先隐藏“其他”输入项，选中“其他”时再显示
            taskProjectOldLifeSource5OtherLine.setVisibility(View.GONE);
            // Same pattern for income source, with the fifth option as the one that has a
            // free-text row.
            taskProjectOldLifeSourceOtherTetId.setVisibility(View.GONE);
            taskProjectOldLifeSourceOtherTetId.setText("");
            if (checkedId == R.id.task_project_old_life_source1_id) {
                mLifeSourceCurSelect = 1;
            } else if (checkedId == R.id.task_project_old_life_source2_id) {
                mLifeSourceCurSelect = 2;
            } else if (checkedId == R.id.task_project_old_life_source3_id) {
                mLifeSourceCurSelect = 3;
            } else if (checkedId == R.id.task_project_old_life_source4_id) {
                mLifeSourceCurSelect = 4;
            } else if (checkedId == R.id.task_project_old_life_source5_id) {
                // Fifth option: the row is shown empty and the model's other income text reset.
                mLifeSourceCurSelect = 5;
                taskProjectOldLifeSource5OtherLine.setVisibility(View.VISIBLE);
                taskProjectOldLifeSourceOtherTetId.setVisibility(View.VISIBLE);
                taskProjectOldLifeSourceOtherTetId.setText("");
                inProjectOldPeopleXiaoHang.setOtherIncomeSource("");
            }
        });

        // 生活情况-照顾情况
        taskProjectOldLifeCareRadioGroupId.setOnCheckedChangeListener((group, checkedId) -> {
            // Care situation has eight options; only the eighth shows the free-text row.
            taskProjectOldLifeCareOtherLine.setVisibility(View.GONE);
            taskProjectOldLifeCareOtherTetId.setVisibility(View.GONE);
            taskProjectOldLifeCareOtherTetId.setText("");
            if (checkedId == R.id.task_project_old_life_care1_id) {
                mLifeCareCurSelect = 1;
            } else if (checkedId == R.id.task_project_old_life_care2_id) {
                mLifeCareCurSelect = 2;
            } else if (checkedId == R.id.task_project_old_life_care3_id) {
                mLifeCareCurSelect = 3;
            } else if (checkedId == R.id.task_project_old_life_care4_id) {
                mLifeCareCurSelect = 4;
            } else if (checkedId == R.id.task_project_old_life_care5_id) {
                mLifeCareCurSelect = 5;
            } else if (checkedId == R.id.task_project_old_life_care6_id) {
                mLifeCareCurSelect = 6;
            } else if (checkedId == R.id.task_project_old_life_care7_id) {
                mLifeCareCurSelect = 7;
            } else if (checkedId == R.id.task_project_old_life_care8_id) {
                // Eighth option: the row is shown empty and the model's other nursing text reset.
                mLifeCareCurSelect = 8;
                taskProjectOldLifeCareOtherLine.setVisibility(View.VISIBLE);
                taskProjectOldLifeCareOtherTetId.setVisibility(View.VISIBLE);
                taskProjectOldLifeCareOtherTetId.setText("");
                inProjectOldPeopleXiaoHang.setOtherNursingStatus("");
            }
        });

        // 家庭情况-个人健康状况
        taskProjectOldFamilyMyRadioGroupId.setOnCheckedChangeListener((group, checkedId) -> {
            // Personal health has no free-text option, so only the index is tracked.
            if (checkedId == R.id.task_project_old_family_my1_id) {
                mPersonalHealthCurSelect = 1;
            } else if (checkedId == R.id.task_project_old_family_my2_id) {
                mPersonalHealthCurSelect = 2;
            } else if (checkedId == R.id.task_project_old_family_my3_id) {
                mPersonalHealthCurSelect = 3;
            } else if (checkedId == R.id.task_project_old_family_my4_id) {
                mPersonalHealthCurSelect = 4;
            } else if (checkedId == R.id.task_project_old_family_my5_id) {
                mPersonalHealthCurSelect = 5;
            }
        });

        // 家庭情况-配偶健康状况
        taskProjectOldFamilySpouseRadioGroupId.setOnCheckedChangeListener((group, checkedId) -> {
            // Spouse health has six options; submit encodes it with the same "ph_0" prefix as
            // personal health.
            if (checkedId == R.id.task_project_old_family_spouse1_id) {
                mSpouseHealthCurSelect = 1;
            } else if (checkedId == R.id.task_project_old_family_spouse2_id) {
                mSpouseHealthCurSelect = 2;
            } else if (checkedId == R.id.task_project_old_family_spouse3_id) {
                mSpouseHealthCurSelect = 3;
            } else if (checkedId == R.id.task_project_old_family_spouse4_id) {
                mSpouseHealthCurSelect = 4;
            } else if (checkedId == R.id.task_project_old_family_spouse5_id) {
                mSpouseHealthCurSelect = 5;
            } else if (checkedId == R.id.task_project_old_family_spouse6_id) {
                mSpouseHealthCurSelect = 6;
            }
        });
    }

    /**
     * Handles the doctor row and the submit button, both bound by ButterKnife;
     * StaticMethod.enableClick gates rapid repeat clicks before either runs. The doctor row loads
     * a list and shows a picker; submit checks, fills and sends the request model.
     */
    @OnClick({R.id.task_project_doctor_doctor_tv_id, R.id.task_project_gxy_submit_btn_id})
    @Override
    public void onClick(View view) {
        if (!StaticMethod.enableClick()) {
            // 防止重复点击
            return;
        }
        int id = view.getId();
        // Read once per click; with no logged-in user the hospital and team ids are simply left
        // unset.
        OutDoctorUser outLoginUser = LoginProxy.getInstance(getContext()).getLoginUser();
        switch (id) {
            case R.id.task_project_doctor_doctor_tv_id:
                // 调用接口，获取医生、专家、护理人员列表
                if (doctorInfoProxy == null) {
                    doctorInfoProxy = DoctorInfoProxy.getInstance(getContext());
                }
                // Searches doctors, specialists and nursing staff, limited to the logged-in user's
                // hospital when there is one.
                InSearchDoctor inSearchInfo = new InSearchDoctor();
                if (outLoginUser != null) {
                    inSearchInfo.setHospitalId(outLoginUser.getHospitalId());
                }
                List<String> typeList = new ArrayList<>();
                typeList.add("type_doctor");
                typeList.add("type_specialist");
                typeList.add("type_nursingstaff");
                inSearchInfo.setTypeList(typeList);
                doctorInfoProxy.getDoctorList(inSearchInfo, new ResultListCallback<OutDoctorUser>() {
                    @Override
                    public void onResultListSuccess(List<OutDoctorUser> result) {
                        // The reply can arrive after the view is gone; a null bound field means
                        // there is nothing to anchor the picker to.
                        if (taskProjectDoctorDoctorTvId == null) {
                            return;
                        }
                        // A null or empty list, like a failed request, shows nothing.
                        if (result != null && result.size() > 0) {
                            // Keys are doctor ids as strings and values their names; a HashMap
                            // keeps no order, and a repeated id keeps only the last name.
                            Map<String, String> timeSelectDatas = new HashMap<>();
                            for (OutDoctorUser doctor : result) {
                                timeSelectDatas.put("" + doctor.getId(), doctor.getName());
                            }
                            // Picking an entry writes the name to the row, the id to the row's tag
                            // and to the model's doctorId, which hasEmptyInfo requires.
                            PopUpSelectView popSelectView = new PopUpSelectView(getContext(),
                                    timeSelectDatas,
                                    (position, key, value) -> {
                                        taskProjectDoctorDoctorTvId.setRightName(value);
                                        taskProjectDoctorDoctorTvId.setTag(key);
                                        inProjectOldPeopleXiaoHang.setDoctorId(key);
                                    },
                                    taskProjectDoctorDoctorTvId.getId());
                            popSelectView.showAtLocation(taskProjectDoctorDoctorTvId, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }

                    // A failed lookup is ignored; the row keeps its previous value.
                    @Override
                    public void onFail(int errorStatus, String message, String... errorParams) {

                    }
                });
                break;
            case R.id.task_project_gxy_submit_btn_id:
                // Stops when no doctor is chosen; hasEmptyInfo has already shown the dialog and
                // scrolled to the row.
                if (hasEmptyInfo()) {
                    return;
                }
                if (outLoginUser != null) {
                    inProjectOldPeopleXiaoHang.setHospitalId(outLoginUser.getHospitalId());
                    inProjectOldPeopleXiaoHang.setTeamId(outLoginUser.getTeamId());
                }
                // mOutPeopleInfo must be non-null here; it came from the constructor or the saved
                // state.
                inProjectOldPeopleXiaoHang.setPeopleId(mOutPeopleInfo.getId());
                inProjectOldPeopleXiaoHang.setHealthRecordsId(mOutPeopleInfo.getHealthRecordsId());
                inProjectOldPeopleXiaoHang.setIdCard(mOutPeopleInfo.getIdCard());
                // An index becomes a two-digit code, e.g. mLifeLiveCurSelect 3 gives "lt_03",
                // while 0 gives an empty string; the single-digit pattern holds because the
                // largest group has eight options.
                inProjectOldPeopleXiaoHang.setLiveType(mLifeLiveCurSelect != 0 ? "lt_0" + mLifeLiveCurSelect : "");
                inProjectOldPeopleXiaoHang.setIncomeSource(mLifeSourceCurSelect != 0 ? "is_0" + mLifeSourceCurSelect : "");
                inProjectOldPeopleXiaoHang.setNursingStatus(mLifeCareCurSelect != 0 ? "ns_0" + mLifeCareCurSelect : "");
                inProjectOldPeopleXiaoHang.setPersonalHealth(mPersonalHealthCurSelect != 0 ? "ph_0" + mPersonalHealthCurSelect : "");
                inProjectOldPeopleXiaoHang.setSpouseHealth(mSpouseHealthCurSelect!=0?"ph_0" + mSpouseHealthCurSelect:"");
                // Each free-text field is stored trimmed, so an input holding only spaces becomes
                // an empty string.
                inProjectOldPeopleXiaoHang.setOtherLiveType(TextUtils.isEmpty(taskProjectOldLifeLiveOtherTetId.getText().toString().trim()) ? "" : taskProjectOldLifeLiveOtherTetId.getText().toString().trim());
                inProjectOldPeopleXiaoHang.setOtherIncomeSource(TextUtils.isEmpty(taskProjectOldLifeSourceOtherTetId.getText().toString().trim()) ? "" : taskProjectOldLifeSourceOtherTetId.getText().toString().trim());
                inProjectOldPeopleXiaoHang.setOtherNursingStatus(TextUtils.isEmpty(taskProjectOldLifeCareOtherTetId.getText().toString().trim()) ? "" : taskProjectOldLifeCareOtherTetId.getText().toString().trim());
                inProjectOldPeopleXiaoHang.setOtherActivityArea(TextUtils.isEmpty(taskProjectOldLifeActivityOtherTetId.getText().toString().trim()) ? "" : taskProjectOldLifeActivityOtherTetId.getText().toString().trim());
                inProjectOldPeopleXiaoHang.setOtherDisability(TextUtils.isEmpty(taskProjectOldDisabilitiesSituationOtherTetId.getText().toString().trim()) ? "" : taskProjectOldDisabilitiesSituationOtherTetId.getText().toString().trim());
                // The disability id comes from the id view's right text, the two counts from the
                // middle text of their views.
                inProjectOldPeopleXiaoHang.setDisabilityId(TextUtils.isEmpty(taskProjectOldDisabilitiesSituationIdTvId.getRightName().trim()) ? "" : taskProjectOldDisabilitiesSituationIdTvId.getRightName().trim());
                inProjectOldPeopleXiaoHang.setBurdenElderly(TextUtils.isEmpty(taskProjectOldFamilyElderlyId.getMidName()) ? "" : taskProjectOldFamilyElderlyId.getMidName());
                inProjectOldPeopleXiaoHang.setMinorChildren(TextUtils.isEmpty(taskProjectOldFamilyChildId.getMidName()) ? "" : taskProjectOldFamilyChildId.getMidName());
                // The date row holds today's date by default or the restored start time, and is
                // converted back to a date with StaticMethod.getDateByStr.
                inProjectOldPeopleXiaoHang.setStartTime(StaticMethod.getDateByStr(taskProjectDoctorDateTvId.getRightName()));

                // In edit mode an unchanged form shows a toast and sends nothing, although the
                // model has already been filled from the form at this point. A form opened without
                // a saved record skips this check until its first save.
                if ("edit".equals(submitType) && !isChange()) {
                    ToastUtil.showShortToast(getContext(), R.string.workspace_item_person_edit_without_change);
                    return;
                }
                // Sends the filled model; the callbacks run once the request completes.
                ProjectXiaoHangProxy.getInstance(getContext()).saveProjectOld(inProjectOldPeopleXiaoHang,
                        new CSCallback.ResultStringCallback() {
                            @Override
                            public void onResultStringSuccess(@NonNull String result) {
                                // On success the preference flag is set, a success dialog is shown
                                // and the submitted values are copied into the baseline so the
                                // next isChange compares against them; submitType becomes "edit"
                                // even after a first save.
                                writeData();
                                new ProjectDialog.Builder(getContext())
                                        .setTitle(R.string.task_project_submit_success)
                                        .setMessage(R.string.task_project_submit_old_success)
                                        .create().show();
                                // Created on a first save, when no record was loaded.
                                if (mOutProjectOldPeopleXiaoHang == null) {
                                    mOutProjectOldPeopleXiaoHang = new OutProjectOldPeopleXiaoHang();
                                }
                                submitType = "edit";
                                mOutProjectOldPeopleXiaoHang.setLiveType(inProjectOldPeopleXiaoHang.getLiveType());
                                mOutProjectOldPeopleXiaoHang.setOtherLiveType(inProjectOldPeopleXiaoHang.getOtherLiveType());
                                mOutProjectOldPeopleXiaoHang.setIncomeSource(inProjectOldPeopleXiaoHang.getIncomeSource());
                                mOutProjectOldPeopleXiaoHang.setOtherIncomeSource(inProjectOldPeopleXiaoHang.getOtherIncomeSource());
                                mOutProjectOldPeopleXiaoHang.setActivityArea(inProjectOldPeopleXiaoHang.getActivityArea());
                                mOutProjectOldPeopleXiaoHang.setOtherActivityArea(inProjectOldPeopleXiaoHang.getOtherActivityArea());
                                mOutProjectOldPeopleXiaoHang.setNursingStatus(inProjectOldPeopleXiaoHang.getNursingStatus());
                                mOutProjectOldPeopleXiaoHang.setOtherNursingStatus(inProjectOldPeopleXiaoHang.getOtherNursingStatus());
                                mOutProjectOldPeopleXiaoHang.setPersonalHealth(inProjectOldPeopleXiaoHang.getPersonalHealth());
                                mOutProjectOldPeopleXiaoHang.setSpouseHealth(inProjectOldPeopleXiaoHang.getSpouseHealth());
                                mOutProjectOldPeopleXiaoHang.setMinorChildren(inProjectOldPeopleXiaoHang.getMinorChildren());
                                mOutProjectOldPeopleXiaoHang.setBurdenElderly(inProjectOldPeopleXiaoHang.getBurdenElderly());
                                mOutProjectOldPeopleXiaoHang.setDisability(inProjectOldPeopleXiaoHang.getDisability());
                                mOutProjectOldPeopleXiaoHang.setOtherDisability(inProjectOldPeopleXiaoHang.getOtherDisability());
                                mOutProjectOldPeopleXiaoHang.setDisabilityId(inProjectOldPeopleXiaoHang.getDisabilityId());
                                mOutProjectOldPeopleXiaoHang.setDoctorId(inProjectOldPeopleXiaoHang.getDoctorId());
                                mOutProjectOldPeopleXiaoHang.setStartTime(inProjectOldPeopleXiaoHang.getStartTime());
                                // Stores the doctor's display name under "doctorId" in the map
                                // value, which is where setData and isChange read the name; the
                                // model itself holds only the id.
                                mOutProjectOldPeopleXiaoHang.getMapValue().put("doctorId", taskProjectDoctorDoctorTvId.getRightName());
                            }

                            // On failure only a dialog is shown; the baseline and submitType stay
                            // as they were.
                            @Override
                            public void onFail(int errorStatus, @Nullable String message, String... errorParams) {
                                new ProjectDialog.Builder(getContext())
                                        .setTitle(R.string.task_project_submit_error)
                                        .setMessage(R.string.task_project_submit_old_error)
                                        .create().show();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Returns true after showing an error dialog and scrolling the doctor row into view when
     * either the shown doctor name or the model's doctor id is empty; false lets submit go on.
     */
    @CheckResult
    private boolean hasEmptyInfo() {
        if (TextUtils.isEmpty(taskProjectDoctorDoctorTvId.getRightName())
                || TextUtils.isEmpty(inProjectOldPeopleXiaoHang.getDoctorId())) {
            new ProjectDialog.Builder(getContext())
                    .setTitle(R.string.task_project_submit_error)
                    .setMessage(R.string.task_project_submit_gxy_error_doctor)
                    .setPositiveButton(R.string.task_project_go_on, (dialog, which) -> dialog.dismiss())
                    .create().show();
            // Scrolls the form's scroll view so the doctor row is visible.
            StaticMethod.scrollToInnerPosition(taskProjectGxySv, taskProjectDoctorDoctorTvId);
            return true;
        }
        return false;
    }

    /**
     * Creates the preference handle and the request model, puts today's date into the date row,
     * applies read-only mode when needed and requests the saved record; the request runs in
     * read-only mode too, so such a form still shows saved values.
     */
    private void initData() {
        mySharePreferences = getContext().getSharedPreferences("backShowDialog",
                Context.MODE_PRIVATE);
        inProjectOldPeopleXiaoHang = new InProjectOldPeopleXiaoHang();
        // Pattern of four-digit year, month and day joined by hyphens, matching what the date row
        // displays.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date());
        taskProjectDoctorDateTvId.setRightName(date);

        // A person whose type list lacks "people_04" gets a read-only form: the flag is written,
        // the free-text inputs lose focusability, the count and id views, radio buttons,
        // checkboxes, doctor row and submit button are disabled, and a tip is shown.
        if (!StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_04"))
        {
            // 非老年人：界面只读
            writeData();
            taskProjectOldLifeActivityOtherTetId.setFocusable(false);
            taskProjectOldLifeActivityOtherTetId.setFocusableInTouchMode(false);
            taskProjectOldLifeCareOtherTetId.setFocusable(false);
            taskProjectOldLifeCareOtherTetId.setFocusableInTouchMode(false);
            taskProjectOldLifeSourceOtherTetId.setFocusable(false);
            taskProjectOldLifeSourceOtherTetId.setFocusableInTouchMode(false);
            taskProjectOldLifeLiveOtherTetId.setFocusable(false);
            taskProjectOldLifeLiveOtherTetId.setFocusableInTouchMode(false);
            taskProjectOldDisabilitiesSituationOtherTetId.setFocusable(false);
            taskProjectOldDisabilitiesSituationOtherTetId.setFocusableInTouchMode(false);
            taskProjectOldFamilyElderlyId.setClickEnableFalse();
            taskProjectOldFamilyChildId.setClickEnableFalse();
            taskProjectOldDisabilitiesSituationIdTvId.setClickEnableFalse();
            taskProjectGxySubmitBtnId.setEnabled(false);
            taskProjectDoctorDoctorTvId.setEnabled(false);
            taskProjectOldTip.setVisibility(View.VISIBLE);
            taskProjectOldLifeLive1Id.setEnabled(false);
            taskProjectOldLifeLive2Id.setEnabled(false);
            taskProjectOldLifeLive3Id.setEnabled(false);
            taskProjectOldLifeLive4Id.setEnabled(false);
            taskProjectOldLifeLive5Id.setEnabled(false);
            taskProjectOldLifeSource1Id.setEnabled(false);
            taskProjectOldLifeSource2Id.setEnabled(false);
            taskProjectOldLifeSource3Id.setEnabled(false);
            taskProjectOldLifeSource4Id.setEnabled(false);
            taskProjectOldLifeSource5Id.setEnabled(false);
            taskProjectOldLifeCare1Id.setEnabled(false);
            taskProjectOldLifeCare2Id.setEnabled(false);
            taskProjectOldLifeCare3Id.setEnabled(false);
            taskProjectOldLifeCare4Id.setEnabled(false);
            taskProjectOldLifeCare5Id.setEnabled(false);
            taskProjectOldLifeCare6Id.setEnabled(false);
            taskProjectOldLifeCare7Id.setEnabled(false);
            taskProjectOldLifeCare8Id.setEnabled(false);
            taskProjectOldFamilyMy1Id.setEnabled(false);
            taskProjectOldFamilyMy2Id.setEnabled(false);
            taskProjectOldFamilyMy3Id.setEnabled(false);
            taskProjectOldFamilyMy4Id.setEnabled(false);
            taskProjectOldFamilyMy5Id.setEnabled(false);
            taskProjectOldFamilySpouse1Id.setEnabled(false);
            taskProjectOldFamilySpouse2Id.setEnabled(false);
            taskProjectOldFamilySpouse3Id.setEnabled(false);
            taskProjectOldFamilySpouse4Id.setEnabled(false);
            taskProjectOldFamilySpouse5Id.setEnabled(false);
            taskProjectOldFamilySpouse6Id.setEnabled(false);
            // Checkboxes are reached through the lists filled by initView, so this relies on
            // initView having run first.
            for (CommplicationView data : mLAViews) {
                data.checkBox.setEnabled(false);
            }
            for (CommplicationView data : mDSViews) {
                data.checkBox.setEnabled(false);
            }
        }
        // Loads the saved record for the person's id; the result decides between a blank form, a
        // filled form in edit mode, or an error layout.
        ProjectXiaoHangProxy.getInstance(getContext()).getProjectOldByPeopleId(mOutPeopleInfo.getId(), new ResultBeanCallback<OutProjectOldPeopleXiaoHang>() {
            @Override
            public void onFail(int errorStatus, @Nullable String message, String... errorParams) {
                // The flag is written on a failure too. Statuses 1 to 4 show the network error
                // layout; any other status shows the page error layout.
                writeData();
                if(errorStatus!=1&&errorStatus!=2&&errorStatus!=3&&errorStatus!=4)
                {
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                }else
                {
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetDataSuccess(OutProjectOldPeopleXiaoHang result) {
                dog.i("onGetDataSuccesstaskProjectOld:" + result.toString());
                // A result without a people id is treated as no saved record: the form stays blank
                // and submitType stays empty, so the first submit skips isChange.
                if (result.getPeopleId() != null) {
                    // submitType is set before setData because setData restores the doctor and
                    // start date only in edit mode.
                    writeData();
                    submitType = "edit";
                    mOutProjectOldPeopleXiaoHang = result;
                    setData();
                }
            }
        });
    }

    /**
     * Pushes the baseline record into the views and the request model. Activity and disability
     * codes go into the model before the boxes are checked, because each setChecked re-enters
     * onCheckedChanged, which rewrites those same fields and shows the ata_04 or ds_08 other row.
     * Radio codes are decoded from their last character, and views are filled only for non-empty
     * stored values.
     */
    private void setData() {
        if (mOutProjectOldPeopleXiaoHang != null) {
            if (mOutProjectOldPeopleXiaoHang.getActivityArea() != null) {
                inProjectOldPeopleXiaoHang.setActivityArea(mOutProjectOldPeopleXiaoHang.getActivityArea());
            }
            if (mLAViews.size() > 0 && inProjectOldPeopleXiaoHang.getActivityArea() != null) {
                for (CommplicationView data : mLAViews) {
                    // Checks each box whose code StaticMethod.checkBoxStatus finds in the field
                    // and unchecks the rest.
                    data.checkBox.setChecked(StaticMethod.checkBoxStatus(inProjectOldPeopleXiaoHang.getActivityArea(), data.value));
                }
            }
            if (mOutProjectOldPeopleXiaoHang.getDisability() != null) {
                inProjectOldPeopleXiaoHang.setDisability(mOutProjectOldPeopleXiaoHang.getDisability());
            }
            if (mDSViews.size() > 0 && inProjectOldPeopleXiaoHang.getDisability() != null) {
                for (CommplicationView data : mDSViews) {
                    data.checkBox.setChecked(StaticMethod.checkBoxStatus(inProjectOldPeopleXiaoHang.getDisability(), data.value));
                }
            }
            // Set after the box loops, since unchecking a checked ata_04 or ds_08 in those loops
            // clears these inputs.
            if (!TextUtils.isEmpty(mOutProjectOldPeopleXiaoHang.getOtherActivityArea())) {
                taskProjectOldLifeActivityOtherTetId.setText(mOutProjectOldPeopleXiaoHang.getOtherActivityArea());
            }
            if (!TextUtils.isEmpty(mOutProjectOldPeopleXiaoHang.getOtherDisability())) {
                taskProjectOldDisabilitiesSituationOtherTetId.setText(mOutProjectOldPeopleXiaoHang.getOtherDisability());
            }
            if (!TextUtils.isEmpty(mOutProjectOldPeopleXiaoHang.getDisabilityId())) {
                taskProjectOldDisabilitiesSituationIdTvId.setRightName(mOutProjectOldPeopleXiaoHang.getDisabilityId());
            }
            if (!TextUtils.isEmpty(mOutProjectOldPeopleXiaoHang.getLiveType())) {
                // Example: a stored "lt_05" yields the substring "5", parsed to 5, which checks
                // the fifth button and shows the other row filled with the stored other text.
                setLifeLiveRightSelect(Integer.parseInt(mOutProjectOldPeopleXiaoHang.getLiveType().substring(mOutProjectOldPeopleXiaoHang.getLiveType().length() - 1, mOutProjectOldPeopleXiaoHang.getLiveType().length())), mOutProjectOldPeopleXiaoHang.getOtherLiveType());
            }
            if (!TextUtils.isEmpty(mOutProjectOldPeopleXiaoHang.getIncomeSource())) {
                setLifeSourceRightSelect(Integer.parseInt(mOutProjectOldPeopleXiaoHang.getIncomeSource().substring(mOutProjectOldPeopleXiaoHang.getIncomeSource().length() - 1, mOutProjectOldPeopleXiaoHang.getIncomeSource().length())), mOutProjectOldPeopleXiaoHang.getOtherIncomeSource());
            }
            if (!TextUtils.isEmpty(mOutProjectOldPeopleXiaoHang.getNursingStatus())) {
                setLifeCareRightSelect(Integer.parseInt(mOutProjectOldPeopleXiaoHang.getNursingStatus().substring(mOutProjectOldPeopleXiaoHang.getNursingStatus().length() - 1, mOutProjectOldPeopleXiaoHang.getNursingStatus().length())), mOutProjectOldPeopleXiaoHang.getOtherNursingStatus());
            }
            // Personal and spouse health carry no other text, so only the index is passed.
            if (!TextUtils.isEmpty(mOutProjectOldPeopleXiaoHang.getPersonalHealth())) {
                setPersonalHealthRightSelect(Integer.parseInt(mOutProjectOldPeopleXiaoHang.getPersonalHealth().substring(mOutProjectOldPeopleXiaoHang.getPersonalHealth().length() - 1, mOutProjectOldPeopleXiaoHang.getPersonalHealth().length())));
            }
            if (!TextUtils.isEmpty(mOutProjectOldPeopleXiaoHang.getSpouseHealth())) {
                setSpouseHealthRightSelect(Integer.parseInt(mOutProjectOldPeopleXiaoHang.getSpouseHealth().substring(mOutProjectOldPeopleXiaoHang.getSpouseHealth().length() - 1, mOutProjectOldPeopleXiaoHang.getSpouseHealth().length())));
            }
            // Counts are restored as the middle text, the same text submit and isChange read.
            if (!TextUtils.isEmpty(mOutProjectOldPeopleXiaoHang.getBurdenElderly())) {
                taskProjectOldFamilyElderlyId.setMidName(mOutProjectOldPeopleXiaoHang.getBurdenElderly());
            }
            if (!TextUtils.isEmpty(mOutProjectOldPeopleXiaoHang.getMinorChildren())) {
                taskProjectOldFamilyChildId.setMidName(mOutProjectOldPeopleXiaoHang.getMinorChildren());
            }

            // Doctor and start date are restored only in edit mode; initData's success path sets
            // it before calling setData.
            if("edit".equals(submitType)) {
                if (!TextUtils.isEmpty(mOutProjectOldPeopleXiaoHang.getDoctorId())) {
                    // The row gets the stored display name from the map value while the model gets
                    // the doctor id, so hasEmptyInfo passes without reopening the picker.
                    taskProjectDoctorDoctorTvId.setRightName(StaticMethod.nullToSpace(String.valueOf(mOutProjectOldPeopleXiaoHang.getMapValue().get("doctorId"))));
                    inProjectOldPeopleXiaoHang.setDoctorId(mOutProjectOldPeopleXiaoHang.getDoctorId());
                }
                // Formatted with StaticMethod.inNormalDateFormat and read back on submit with
                // StaticMethod.getDateByStr.
                if (mOutProjectOldPeopleXiaoHang.getStartTime() != null) {
                    taskProjectDoctorDateTvId.setRightName(StaticMethod.inNormalDateFormat.format(mOutProjectOldPeopleXiaoHang.getStartTime()));
                }
            }
        }
    }

    /**
     * Writes "old" = "yes" into the backShowDialog preferences; apply stores it asynchronously.
     * Called in read-only mode, when the record load fails or returns a record, and after a
     * successful save.
     */
    private void writeData() {
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("old", "yes");
        editor.apply();
    }

    /**
     * Binds the ButterKnife fields again on the view returned by the base class.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 老年人项目-是否改变数据
     * @return true 发生了改变,false 未发生改变
     */
    public boolean isChange() {
        // With no baseline, reports no change. Otherwise compares the form with the baseline field
        // by field and returns true at the first difference; a radio group still at 0 never counts
        // as changed, and activity and disability codes are taken from the request model that the
        // checkbox handler keeps current.
        if (mOutProjectOldPeopleXiaoHang != null) {
            if (mLifeLiveCurSelect != 0 && !("lt_0" + mLifeLiveCurSelect).equals(mOutProjectOldPeopleXiaoHang.getLiveType())) {
                dog.i("taskProjectOld1");
                return true;
            }
            dog.i("taskProjectOldLifeLiveOtherTetId.getText().toString()"+taskProjectOldLifeLiveOtherTetId.getText().toString()+"mOutProjectOldPeopleXiaoHang.getOtherLiveType()"+mOutProjectOldPeopleXiaoHang.getOtherLiveType());
            // The input is trimmed before comparing, matching the trimmed text submit stores into
            // the baseline.
            if (!taskProjectOldLifeLiveOtherTetId.getText().toString().trim().equals(mOutProjectOldPeopleXiaoHang.getOtherLiveType())) {
                dog.i("taskProjectOld2");
                return true;
            }
            if (mLifeSourceCurSelect != 0 && !("is_0" + mLifeSourceCurSelect).equals(mOutProjectOldPeopleXiaoHang.getIncomeSource())) {
                dog.i("taskProjectOld3");
                return true;
            }
            // Income, activity-area and care other texts are compared the same way as the
            // living-arrangement text.
            if (!taskProjectOldLifeSourceOtherTetId.getText().toString().trim().equals(mOutProjectOldPeopleXiaoHang.getOtherIncomeSource())) {
                dog.i("taskProjectOld4");
                return true;
            }
            if (!taskProjectOldLifeActivityOtherTetId.getText().toString().trim().equals(mOutProjectOldPeopleXiaoHang.getOtherActivityArea())) {
                dog.i("taskProjectOld5");
                return true;
            }
            if (mLifeCareCurSelect != 0 && !("ns_0" + mLifeCareCurSelect).equals(mOutProjectOldPeopleXiaoHang.getNursingStatus())) {
                dog.i("taskProjectOld6");
                return true;
            }
            if (!taskProjectOldLifeCareOtherTetId.getText().toString().trim().equals(mOutProjectOldPeopleXiaoHang.getOtherNursingStatus())) {
                dog.i("taskProjectOld7");
                return true;
            }

            // Two null fields count as equal; a null current field against a non-null stored one
            // counts as a change.
            if (inProjectOldPeopleXiaoHang != null) {
                if (inProjectOldPeopleXiaoHang.getActivityArea() != null && !inProjectOldPeopleXiaoHang.getActivityArea()
                        .equals(mOutProjectOldPeopleXiaoHang.getActivityArea())) {
                    dog.i("taskProjectOld8");
                    return true;
                } else if (inProjectOldPeopleXiaoHang.getActivityArea() == null
                        && mOutProjectOldPeopleXiaoHang.getActivityArea() != null) {
                    dog.i("taskProjectOld9");
                    return true;
                }

                if (inProjectOldPeopleXiaoHang.getDisability() != null && !inProjectOldPeopleXiaoHang.getDisability()
                        .equals(mOutProjectOldPeopleXiaoHang.getDisability())) {
                    dog.i("taskProjectOld10");
                    return true;
                } else if (inProjectOldPeopleXiaoHang.getDisability() == null
                        && mOutProjectOldPeopleXiaoHang.getDisability() != null) {
                    dog.i("taskProjectOld11");
                    return true;
                }
            }

            // Spouse health is compared with the "ph_0" prefix, matching how submit encodes it.
            if (mPersonalHealthCurSelect != 0 && !("ph_0" + mPersonalHealthCurSelect).equals(mOutProjectOldPeopleXiaoHang.getPersonalHealth())) {
                dog.i("taskProjectOld12");
                return true;
            }
            if (mSpouseHealthCurSelect != 0 && !("ph_0" + mSpouseHealthCurSelect).equals(mOutProjectOldPeopleXiaoHang.getSpouseHealth())) {
                dog.i("taskProjectOld13");
                return true;
            }

            // The counts are compared as the exact middle text of their views.
            if (!taskProjectOldFamilyElderlyId.getMidName().equals(mOutProjectOldPeopleXiaoHang.getBurdenElderly())) {
                dog.i("taskProjectOld14");
                return true;
            }
            if (!taskProjectOldFamilyChildId.getMidName().equals(mOutProjectOldPeopleXiaoHang.getMinorChildren())) {
                dog.i("taskProjectOld15");
                return true;
            }
            dog.i("taskProjectOldDisabilitiesSituationOtherTetId.getText().toString()"+taskProjectOldDisabilitiesSituationOtherTetId.getText().toString()+"mOutProjectOldPeopleXiaoHang.getOtherDisability()"+mOutProjectOldPeopleXiaoHang.getOtherDisability());
            if (!taskProjectOldDisabilitiesSituationOtherTetId.getText().toString().trim().equals(mOutProjectOldPeopleXiaoHang.getOtherDisability())) {
                dog.i("taskProjectOld16");
                return true;
            }
            // The disability id is compared as the id view's right text.
            if (!taskProjectOldDisabilitiesSituationIdTvId.getRightName().equals(mOutProjectOldPeopleXiaoHang.getDisabilityId())) {
                dog.i("taskProjectOld17");
                return true;
            }
            // The doctor is compared by display name, the value submit stores under "doctorId" in
            // the map value.
            if (!taskProjectDoctorDoctorTvId.getRightName().equals(StaticMethod.nullToSpace(String.valueOf(mOutProjectOldPeopleXiaoHang.getMapValue().get("doctorId"))))) {
                dog.i("taskProjectOld18");
                return true;
            }

        }
        return false;
    }

    /**
     * This tab takes no action on update notifications.
     */
    @Override
    public void refreshView(String updateNotify) {

    }

    /**
     * Saves the person and physiological index under the keys defaultView reads back, since the
     * no-argument constructor cannot supply them.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("physiological_key", mOutPhysiologicalIndex);
        outState.putSerializable("out_people_info_key", mOutPeopleInfo);
        super.onSaveInstanceState(outState);
    }

    /*
     * 生活情况-居住类型 设置
     *
     * @param select
     *            当前选中项(1-5)
     */
    private void setLifeLiveRightSelect(@IntRange(from = 1, to = 5) int select, String otherName) {
        // Clears every button and hides the other row, then checks the given one; that check goes
        // through the group listener, which sets the index and clears the other text, so stored
        // text is written afterwards. A select outside 1 to 5 checks nothing but is still stored
        // as the index.
        taskProjectOldLifeLive1Id.setChecked(false);
        taskProjectOldLifeLive2Id.setChecked(false);
        taskProjectOldLifeLive3Id.setChecked(false);
        taskProjectOldLifeLive4Id.setChecked(false);
        taskProjectOldLifeLive5Id.setChecked(false);
        taskRecodeNewBaseBroOtherLine.setVisibility(View.GONE);
        taskProjectOldLifeLiveOtherTetId.setVisibility(View.GONE);
        if (select == 1) {
            taskProjectOldLifeLive1Id.setChecked(true);
        } else if (select == 2) {
            taskProjectOldLifeLive2Id.setChecked(true);
        } else if (select == 3) {
            taskProjectOldLifeLive3Id.setChecked(true);
        } else if (select == 4) {
            taskProjectOldLifeLive4Id.setChecked(true);
        } else if (select == 5) {
            taskProjectOldLifeLive5Id.setChecked(true);
            taskRecodeNewBaseBroOtherLine.setVisibility(View.VISIBLE);
            taskProjectOldLifeLiveOtherTetId.setVisibility(View.VISIBLE);
            // Only a non-empty stored text replaces the input; otherwise it stays as the group
            // listener left it.
            if (!TextUtils.isEmpty(otherName)) {
                taskProjectOldLifeLiveOtherTetId.setText(otherName);
            }
        }
        // Assigned directly as well, so the index equals select even when no button was checked.
        mLifeLiveCurSelect = select;
    }

    /*
     * 生活情况-经济来源 设置
     *
     * @param select
     *            当前选中项(1-5)
     */
    private void setLifeSourceRightSelect(@IntRange(from = 1, to = 5) int select, String otherName) {
        // Same steps for income source, options 1 to 5, with 5 showing the other row and stored
        // text.
        taskProjectOldLifeSource1Id.setChecked(false);
        taskProjectOldLifeSource2Id.setChecked(false);
        taskProjectOldLifeSource3Id.setChecked(false);
        taskProjectOldLifeSource4Id.setChecked(false);
        taskProjectOldLifeSource5Id.setChecked(false);
        taskProjectOldLifeSource5OtherLine.setVisibility(View.GONE);
        taskProjectOldLifeSourceOtherTetId.setVisibility(View.GONE);
        if (select == 1) {
            taskProjectOldLifeSource1Id.setChecked(true);
        } else if (select == 2) {
            taskProjectOldLifeSource2Id.setChecked(true);
        } else if (select == 3) {
            taskProjectOldLifeSource3Id.setChecked(true);
        } else if (select == 4) {
            taskProjectOldLifeSource4Id.setChecked(true);
        } else if (select == 5) {
            taskProjectOldLifeSource5Id.setChecked(true);
            taskProjectOldLifeSource5OtherLine.setVisibility(View.VISIBLE);
            taskProjectOldLifeSourceOtherTetId.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(otherName)) {
                taskProjectOldLifeSourceOtherTetId.setText(otherName);
            }
        }
        mLifeSourceCurSelect = select;
    }

    /*
     * 生活情况-照顾情况 设置
     *
     * @param select
     *            当前选中项(1-8)
     */
    private void setLifeCareRightSelect(@IntRange(from = 1, to = 8) int select, String otherName) {
        // Same steps for care situation, options 1 to 8, with 8 showing the other row and stored
        // text.
        taskProjectOldLifeCare1Id.setChecked(false);
        taskProjectOldLifeCare2Id.setChecked(false);
        taskProjectOldLifeCare3Id.setChecked(false);
        taskProjectOldLifeCare4Id.setChecked(false);
        taskProjectOldLifeCare5Id.setChecked(false);
        taskProjectOldLifeCare6Id.setChecked(false);
        taskProjectOldLifeCare7Id.setChecked(false);
        taskProjectOldLifeCare8Id.setChecked(false);
        taskProjectOldLifeCareOtherLine.setVisibility(View.GONE);
        taskProjectOldLifeCareOtherTetId.setVisibility(View.GONE);
        if (select == 1) {
            taskProjectOldLifeCare1Id.setChecked(true);
        } else if (select == 2) {
            taskProjectOldLifeCare2Id.setChecked(true);
        } else if (select == 3) {
            taskProjectOldLifeCare3Id.setChecked(true);
        } else if (select == 4) {
            taskProjectOldLifeCare4Id.setChecked(true);
        } else if (select == 5) {
            taskProjectOldLifeCare5Id.setChecked(true);
        } else if (select == 6) {
            taskProjectOldLifeCare6Id.setChecked(true);
        } else if (select == 7) {
            taskProjectOldLifeCare7Id.setChecked(true);
        } else if (select == 8) {
            taskProjectOldLifeCare8Id.setChecked(true);
            taskProjectOldLifeCareOtherLine.setVisibility(View.VISIBLE);
            taskProjectOldLifeCareOtherTetId.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(otherName)) {
                taskProjectOldLifeCareOtherTetId.setText(otherName);
            }
        }
        mLifeCareCurSelect = select;
    }

    /*
     * 家庭情况-个人健康状况 设置
     *
     * @param select
     *            当前选中项(1-5)
     */
    private void setPersonalHealthRightSelect(@IntRange(from = 1, to = 5) int select) {
        // Personal health, options 1 to 5, with no other row to manage.
        taskProjectOldFamilyMy1Id.setChecked(false);
        taskProjectOldFamilyMy2Id.setChecked(false);
        taskProjectOldFamilyMy3Id.setChecked(false);
        taskProjectOldFamilyMy4Id.setChecked(false);
        taskProjectOldFamilyMy5Id.setChecked(false);
        if (select == 1) {
            taskProjectOldFamilyMy1Id.setChecked(true);
        } else if (select == 2) {
            taskProjectOldFamilyMy2Id.setChecked(true);
        } else if (select == 3) {
            taskProjectOldFamilyMy3Id.setChecked(true);
        } else if (select == 4) {
            taskProjectOldFamilyMy4Id.setChecked(true);
        } else if (select == 5) {
            taskProjectOldFamilyMy5Id.setChecked(true);
        }
        mPersonalHealthCurSelect = select;
    }

    /*
     * 家庭情况-配偶健康状况 设置
     *
     * @param select
     *            当前选中项(1-6)
     */
    private void setSpouseHealthRightSelect(@IntRange(from = 1, to = 6) int select) {
        // Spouse health, options 1 to 6, with no other row to manage.
        taskProjectOldFamilySpouse1Id.setChecked(false);
        taskProjectOldFamilySpouse2Id.setChecked(false);
        taskProjectOldFamilySpouse3Id.setChecked(false);
        taskProjectOldFamilySpouse4Id.setChecked(false);
        taskProjectOldFamilySpouse5Id.setChecked(false);
        taskProjectOldFamilySpouse6Id.setChecked(false);
        if (select == 1) {
            taskProjectOldFamilySpouse1Id.setChecked(true);
        } else if (select == 2) {
            taskProjectOldFamilySpouse2Id.setChecked(true);
        } else if (select == 3) {
            taskProjectOldFamilySpouse3Id.setChecked(true);
        } else if (select == 4) {
            taskProjectOldFamilySpouse4Id.setChecked(true);
        } else if (select == 5) {
            taskProjectOldFamilySpouse5Id.setChecked(true);
        } else if (select == 6) {
            taskProjectOldFamilySpouse6Id.setChecked(true);
        }
        mSpouseHealthCurSelect = select;
    }


}
