/*
 * Presents a diabetes management form for one person as a tab, loads that person's existing
 * record, and saves the edited record back through ProjectXiaoHangProxy. defaultView binds the
 * views, wires the listeners, restores the person and physiological index after recreation, and
 * then runs initData, which needs both objects to be non-null. When a record with a people id
 * comes back, submitType becomes "edit" and setData fills the form from
 * mOutProjectDiabetesXiaoHang. Submitting copies the form into the reused
 * inProjectDiabetesXiaoHang. In edit mode the save is skipped when isChange finds no difference. A
 * successful save mirrors the request back into mOutProjectDiabetesXiaoHang, so the next isChange
 * compares against what was just sent.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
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
import com.telvevio.dhcontrol.model.InProjectDiabetesXiaoHang;
import com.telvevio.dhcontrol.model.InSearchDoctor;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutProjectDiabetesXiaoHang;
import com.telvevio.dhcontrol.proxy.DoctorInfoProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.ProjectXiaoHangProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyProjectDecimalTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskRadioButtonView;
import com.telvevio.doctorcareapp.common.NumberPickerDialog;
import com.telvevio.doctorcareapp.common.ProjectDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.slidetab.ISlideFragment;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskProjectTnbFragment extends ISlideFragment implements View.OnClickListener {
    private final Dog dog = Dog.getDog("doctorapp", TaskProjectTnbFragment.class);
    /**
     * These three keys are passed to numberBloodPickerDialog as bloodType. They pick the default
     * value, the upper limit of the whole part, and which decimal field receives the result.
     */
    private static final String BS = "blood_sugar";
    private static final String ABS = "after_blood_sugar";
    private static final String GH = "glycosylated_hemoglobin";
    /**
     * Page name reported to MobclickAgent. The start call is in onResume and the end call in
     * onPause, so every visible period is bracketed by one start and one end.
     */
    private final String mPageName = "/Home/File/Diabetes";
    //"edit"表示编辑已有条目，否则为新增
    private String submitType = "";
    //存储的上次提交的数据
    private OutProjectDiabetesXiaoHang mOutProjectDiabetesXiaoHang = null;
    //提交给接口的数据
    InProjectDiabetesXiaoHang inProjectDiabetesXiaoHang = null;
    //系统时间
    private int mYear, mMonth, mDay;
    //就诊来源
    private List<String> fromTypes;
    //管理组
    private List<String> manageGroupTypes;
    //接口数据
    private OutPeopleInfo mOutPeopleInfo = null;
    /**
     * Source of the fasting blood sugar that initData copies into the form before any record is
     * loaded. It is saved to and restored from the instance state bundle under
     * "physiological_key".
     */
    private OutArchivesInfo.OutPhysiologicalIndex mOutPhysiologicalIndex = null;
    /**
     * Preferences file "backShowDialog". Only writeData touches it, setting "tnb" to "yes". It is
     * opened in initData, so writeData must not run before initData.
     */
    private SharedPreferences mySharePreferences;
    /**
     * Obtained lazily on the first tap of the doctor row and kept for later taps.
     */
    private DoctorInfoProxy doctorInfoProxy;

    @BindView(R.id.task_project_doctor_title_tv_id)
    TextView taskProjectDoctorTitleTvId;
    @BindView(R.id.task_project_tnb_from_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectTnbFromTvId;
    @BindView(R.id.task_project_doctor_doctor_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectDoctorDoctorTvId;
    /**
     * Decimal measurement fields. Their text is set either from a loaded record or by the
     * NumberPickerDialog in numberBloodPickerDialog as whole part, dot and one digit.
     */
    @BindView(R.id.task_project_tnb_blood_sugar)
    ColumnInfoGxyProjectDecimalTextView taskProjectTnbBloodSugar;
    @BindView(R.id.task_project_tnb_glycosylated_hemoglobin)
    ColumnInfoGxyProjectDecimalTextView taskProjectTnbGlycosylatedHemoglobin;
    @BindView(R.id.task_project_tnb_after_blood_sugar)
    ColumnInfoGxyProjectDecimalTextView taskProjectTnbAfterBloodSugar;
    /**
     * The seven complication rows. getRightSelect() returning 0 is treated everywhere in this
     * class as "nothing picked": submit skips it, and isChange counts it as unchanged.
     */
    @BindView(R.id.task_project_tnb_complication_rb1)
    ColumnInfoTaskRadioButtonView taskProjectTnbComplicationRb1;
    @BindView(R.id.task_project_tnb_complication_rb2)
    ColumnInfoTaskRadioButtonView taskProjectTnbComplicationRb2;
    @BindView(R.id.task_project_tnb_complication_rb3)
    ColumnInfoTaskRadioButtonView taskProjectTnbComplicationRb3;
    @BindView(R.id.task_project_tnb_complication_rb4)
    ColumnInfoTaskRadioButtonView taskProjectTnbComplicationRb4;
    @BindView(R.id.task_project_tnb_complication_rb5)
    ColumnInfoTaskRadioButtonView taskProjectTnbComplicationRb5;
    @BindView(R.id.task_project_tnb_complication_rb6)
    ColumnInfoTaskRadioButtonView taskProjectTnbComplicationRb6;
    @BindView(R.id.task_project_tnb_complication_rb7)
    ColumnInfoTaskRadioButtonView taskProjectTnbComplicationRb7;
    /**
     * Onset date row for the seventh complication. It is only visible while the second option of
     * taskProjectTnbComplicationRb7 is chosen, and it is cleared when the first option is chosen.
     */
    @BindView(R.id.task_project_tnb_complication_rb7_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectTnbComplicationRb7TvId;
    @BindView(R.id.task_project_life_way_smoke_rb)
    ColumnInfoTaskRadioButtonView taskProjectLifeWaySmokeRb;
    /**
     * Integer count field, visible only while the second smoking option is chosen. Its text has
     * leading zeros stripped by a listener set up in setDataListener.
     */
    @BindView(R.id.task_project_life_way_smoke_tv_id)
    ColumnInfoGxyIntergerEditView taskProjectLifeWaySmokeTvId;
    @BindView(R.id.task_project_life_way_drink_rb)
    ColumnInfoTaskRadioButtonView taskProjectLifeWayDrinkRb;
    @BindView(R.id.task_project_life_way_drink_tv_id)
    ColumnInfoGxyIntergerEditView taskProjectLifeWayDrinkTvId;
    @BindView(R.id.task_project_tnb_dying_date_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectTnbDyingDateTvId;
    /**
     * Death cause boxes. setDataListener makes them exclusive, so at most one is checked, though
     * both may be unchecked.
     */
    @BindView(R.id.task_project_tnb_dying_cb1)
    CheckBox taskProjectTnbDyingCb1;
    @BindView(R.id.task_project_tnb_dying_cb2)
    CheckBox taskProjectTnbDyingCb2;
    @BindView(R.id.task_project_tnb_sv)
    ScrollView taskProjectTnbSv;
    @BindView(R.id.task_project_tnb_tip)
    TextView taskProjectTnbTip;
    @BindView(R.id.task_project_tnb_submit_btn_id)
    Button taskProjectTnbSubmitBtnId;
    @BindView(R.id.task_project_doctor_manage_group_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectTnbManageGroupTvId;
    @BindView(R.id.task_project_doctor_date_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectDoctorDateTvId;
    //转圈和网络出错
    @BindView(R.id.column_info_view_left_name_id)
    TextView columnInfoViewLeftNameId;
    /**
     * Error panels. Only initData's load failure changes their visibility, showing the network
     * panel or the page panel depending on the failure code.
     */
    @BindView(R.id.err_network_tv)
    TextView errNetworkTv;
    @BindView(R.id.err_network_iv)
    ImageView errNetworkIv;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.err_page_tv)
    TextView errPageTv;
    @BindView(R.id.err_page_iv)
    ImageView errPageIv;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;

    /**
     * No-argument constructor used when the framework recreates the fragment. mOutPeopleInfo and
     * mOutPhysiologicalIndex then start null and are refilled from the saved bundle in
     * defaultView.
     */
    public TaskProjectTnbFragment() {
    }

    /**
     * Takes the person and the physiological index directly instead of through arguments, which
     * needs the lint suppression. The values are lost on recreation, which is why
     * onSaveInstanceState stores them.
     */
    @SuppressLint("ValidFragment")
    public TaskProjectTnbFragment(CharSequence title, int iconId, int count, OutPeopleInfo mOutPeopleInfo, OutArchivesInfo.OutPhysiologicalIndex outPhysiologicalIndex) {
        super(title, "", iconId, count);
        this.mOutPeopleInfo = mOutPeopleInfo;
        this.mOutPhysiologicalIndex = outPhysiologicalIndex;
    }

    /**
     * Required by the slide tab base class. The title refresh does nothing here.
     */
    @Override
    public void refreshView(String title) {
    }

    @Override
    protected View defaultView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_project_tnb, container, false);
        ButterKnife.bind(this, view);
        initView();
        setDataListener();
        if (savedInstanceState != null) {
            if (mOutPeopleInfo == null) {
                mOutPeopleInfo = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
            }
            if (mOutPhysiologicalIndex == null) {
                mOutPhysiologicalIndex = (OutArchivesInfo.OutPhysiologicalIndex) savedInstanceState.getSerializable("physiological_key");
            }
        }
        // Runs last because it dereferences mOutPhysiologicalIndex and mOutPeopleInfo. With
        // neither the constructor values nor the bundle present, it would fail here.
        initData();
        return view;
    }

    @Override
    public void onPause() {
        // Closes the analytics page period opened in onResume.
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    /**
     * 初始化view相关的信息
     */
    private void initView() {
        // Sets the fixed title and hint texts, then seeds the date picker fields with today's
        // date.
        taskProjectDoctorTitleTvId.setText("糖尿病专案管理");
        taskProjectTnbBloodSugar.setHint("填写空腹血糖");
        taskProjectTnbGlycosylatedHemoglobin.setHint("填写糖化血红蛋白");
        taskProjectTnbAfterBloodSugar.setHint("填写餐后2小时血糖");
        taskProjectLifeWaySmokeTvId.setHint("填写平均数量");
        taskProjectLifeWayDrinkTvId.setHint("填写平均数量");
        // mYear, mMonth and mDay are shared by both date pickers in onClick. Opening a picker over
        // a filled field overwrites them, so a later picker over an empty field opens at the last
        // parsed date rather than today.
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 设置点击事件
     */
    private void setDataListener() {
        // The seventh complication's date row and the death date row are not in the @OnClick list,
        // so these calls are their only way into onClick.
        taskProjectDoctorDoctorTvId.setOnClickListener(this);
        taskProjectTnbBloodSugar.setOnClickListener(this);
        taskProjectTnbGlycosylatedHemoglobin.setOnClickListener(this);
        taskProjectTnbAfterBloodSugar.setOnClickListener(this);
        taskProjectTnbComplicationRb7TvId.setOnClickListener(this);
        taskProjectTnbDyingDateTvId.setOnClickListener(this);

        taskProjectTnbManageGroupTvId.setOnClickListener(this);
        // Checking one death cause box unchecks the other, so the pair behaves like a radio group
        // that can also be left empty.
        taskProjectTnbDyingCb1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                taskProjectTnbDyingCb2.setChecked(false);
            }
        });
        taskProjectTnbDyingCb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                taskProjectTnbDyingCb1.setChecked(false);
            }
        });
        //文本框变化，输入0 ~ 之前不能加0
        taskProjectLifeWaySmokeTvId.addTextChangeListener(() -> {
            // Strips leading zeros from the cigarette count. Text such as "05" has length 2 and
            // matches "[0]+.*", so it is replaced by the text of StaticMethod.parseInteger's
            // result. A lone "0" is left alone because its length is 1. The rewritten text
            // triggers this listener again, but it stops once the text no longer starts with zero.
            if (!TextUtils.isEmpty(taskProjectLifeWaySmokeTvId.getMidName())) {
                if (taskProjectLifeWaySmokeTvId.getMidName().length() != 1) {
                    if (taskProjectLifeWaySmokeTvId.getMidName().matches("[0]+.*")) {
                        taskProjectLifeWaySmokeTvId.setMidName(StaticMethod.parseInteger(taskProjectLifeWaySmokeTvId.getMidName()) + "");
                    }
                }
            }
        });
        // Same leading zero rule as the smoking count, applied to the drinking count field.
        taskProjectLifeWayDrinkTvId.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(taskProjectLifeWayDrinkTvId.getMidName())) {
                if (taskProjectLifeWayDrinkTvId.getMidName().length() != 1) {
                    if (taskProjectLifeWayDrinkTvId.getMidName().matches("[0]+.*")) {
                        taskProjectLifeWayDrinkTvId.setMidName(StaticMethod.parseInteger(taskProjectLifeWayDrinkTvId.getMidName()) + "");
                    }
                }
            }
        });
        //冠心病是否有，时间的显示
        taskProjectTnbComplicationRb7.addCheckedChangeListener((group, checkedId) -> {
            // The first option hides the date row and empties it. As a result submit sends a null
            // chdTime and isChange sees an empty date. The second option only shows the row and
            // keeps any date already there.
            if (checkedId == R.id.column_info_view_radio_1_id) {
                taskProjectTnbComplicationRb7TvId.setVisibility(View.GONE);
                taskProjectTnbComplicationRb7TvId.setRightName("");
            } else if (checkedId == R.id.column_info_view_radio_2_id) {
                taskProjectTnbComplicationRb7TvId.setVisibility(View.VISIBLE);
            }
        });
        //抽烟情况
        taskProjectLifeWaySmokeRb.addCheckedChangeListener((group, checkedId) -> {
            // The first option hides and empties the cigarette count. Submit then sends a null
            // smokingNum.
            if (checkedId == R.id.column_info_view_radio_1_id) {
                taskProjectLifeWaySmokeTvId.setVisibility(View.GONE);
                taskProjectLifeWaySmokeTvId.setMidName("");
            } else if (checkedId == R.id.column_info_view_radio_2_id) {
                taskProjectLifeWaySmokeTvId.setVisibility(View.VISIBLE);
            }
        });
        //喝酒情况
        taskProjectLifeWayDrinkRb.addCheckedChangeListener((group, checkedId) -> {
            // Same as smoking: the first option hides the drink count and empties it, so submit
            // sends a null drinkingNum.
            if (checkedId == R.id.column_info_view_radio_1_id) {
                taskProjectLifeWayDrinkTvId.setVisibility(View.GONE);
                taskProjectLifeWayDrinkTvId.setMidName("");
            } else if (checkedId == R.id.column_info_view_radio_2_id) {
                taskProjectLifeWayDrinkTvId.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Prepares the data side of the form. It opens the preferences, loads the pick lists and
     * creates the request object, fills today's start date and the prefilled blood sugar, locks
     * the form for non-matching people, and then requests any stored record.
     */
    private void initData() {
        mySharePreferences = getContext().getSharedPreferences("backShowDialog", Context.MODE_PRIVATE);
        // List order matters: the popup listener turns the chosen position into a code, so array
        // entry 0 becomes "ps_01", entry 1 becomes "ps_02", and so on. The same holds for the
        // management group list with "mgt_0".
        fromTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.task_project_tnb_from)));
        manageGroupTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.task_project_tnb_manage_group)));
        // The single request object for the fragment's lifetime. Popups, setData and submit all
        // write into it, and values not overwritten survive from earlier writes.
        inProjectDiabetesXiaoHang = new InProjectDiabetesXiaoHang();
        // The start date defaults to today in yyyy-MM-dd form, the same shape the date pickers
        // produce. In edit mode setData replaces it with the record's start time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String currentTime = sdf.format(date);
        taskProjectDoctorDateTvId.setRightName(currentTime);
        // String concatenation turns a null blood sugar into the text "null" before nullToSpace
        // receives it. setData later overwrites this value if a stored record exists.
        taskProjectTnbBloodSugar.setMidName(StaticMethod.nullToSpace("" + mOutPhysiologicalIndex.getBloodSugar()));//自动带出血糖值

        // When the person's type list does not pass checkBoxStatus for "people_02", every input
        // and the submit button are disabled and the tip is shown. The record fetch below still
        // runs, so stored values can still be displayed.
        if (!StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_02")) {
            //不是糖尿病患者
            writeData();
            taskProjectTnbSubmitBtnId.setEnabled(false);
            taskProjectTnbTip.setVisibility(View.VISIBLE);
            taskProjectTnbFromTvId.setEnabled(false);
            taskProjectTnbBloodSugar.setEnabled(false);
            taskProjectTnbGlycosylatedHemoglobin.setEnabled(false);
            taskProjectTnbAfterBloodSugar.setEnabled(false);
            taskProjectTnbComplicationRb7TvId.setEnabled(false);
            taskProjectTnbDyingDateTvId.setEnabled(false);
            taskProjectTnbComplicationRb1.setClickEnable(false);
            taskProjectTnbComplicationRb2.setClickEnable(false);
            taskProjectTnbComplicationRb3.setClickEnable(false);
            taskProjectTnbComplicationRb4.setClickEnable(false);
            taskProjectTnbComplicationRb5.setClickEnable(false);
            taskProjectTnbComplicationRb6.setClickEnable(false);
            taskProjectTnbComplicationRb7.setClickEnable(false);
            taskProjectLifeWaySmokeRb.setClickEnable(false);
            taskProjectLifeWayDrinkRb.setClickEnable(false);
            taskProjectLifeWaySmokeTvId.setClickEnableFalse();
            taskProjectLifeWayDrinkTvId.setClickEnableFalse();
            taskProjectTnbDyingCb1.setEnabled(false);
            taskProjectTnbDyingCb2.setEnabled(false);
            taskProjectTnbManageGroupTvId.setEnabled(false);
            taskProjectDoctorDoctorTvId.setEnabled(false);
        }

        // Requests the stored record for this person by id. Only the success path with a people id
        // switches the form into edit mode.
        ProjectXiaoHangProxy.getInstance(getContext()).getProjectDiabetesByPeopleId(mOutPeopleInfo.getId(), new ResultBeanCallback<OutProjectDiabetesXiaoHang>() {
            @Override
            public void onGetDataSuccess(OutProjectDiabetesXiaoHang outProjectDiabetesXiaoHang) {
                dog.i("onGetProjectDiabetesSuccess" + outProjectDiabetesXiaoHang);
                // A success without a record, or with a null people id, leaves submitType empty,
                // so the next submit is treated as new and skips isChange.
                if (outProjectDiabetesXiaoHang != null && outProjectDiabetesXiaoHang.getPeopleId() != null) {
                    writeData();
                    // submitType must be set before setData, because setData only fills source,
                    // doctor, group and start date when the mode is "edit".
                    submitType = "edit";
                    mOutProjectDiabetesXiaoHang = outProjectDiabetesXiaoHang;
                    setData();
                }
            }

            @Override
            public void onFail(int code, String errorMsg, String... ex) {
                dog.i("onGetProjectDiabetesFail" + code + errorMsg);
                writeData();
                // Failure codes 1 through 4 show the network error panel. Any other code shows the
                // page error panel. Exactly one of the two becomes visible.
                if (code == 1 || code == 2 || code == 3 || code == 4) {
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);
                } else {
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Copies mOutProjectDiabetesXiaoHang into the form. Code values go into the selectors, display
     * texts come from getMapValue(), and in edit mode the coded fields are also copied into the
     * request.
     */
    private void setData() {
        dog.i("onGetProjectDiabetesSuccess:setData:mOutProjectDiabetesXiaoHang" + mOutProjectDiabetesXiaoHang);
        if (mOutProjectDiabetesXiaoHang != null) {
            // The three measurements are always overwritten, including the blood sugar prefilled
            // by initData. A null value reaches nullToSpace as the text "null".
            taskProjectTnbBloodSugar.setMidName(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getBloodSugar()));
            taskProjectTnbGlycosylatedHemoglobin.setMidName(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getGlycatedHemoglobin()));
            taskProjectTnbAfterBloodSugar.setMidName(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getBloodSugarTwo()));
            //并发症
            if (mOutProjectDiabetesXiaoHang.getHypertensionComplications() != null && mOutProjectDiabetesXiaoHang.getHypertensionComplications() != 0) {
                //高血压1
                taskProjectTnbComplicationRb1.setRightSelect(mOutProjectDiabetesXiaoHang.getHypertensionComplications());
            }
            // Like the hypertension row above, each complication radio is set only when the stored
            // value is neither null nor 0. Otherwise the row keeps its current selection.
            if (mOutProjectDiabetesXiaoHang.getRetinopathyComplications() != null && mOutProjectDiabetesXiaoHang.getRetinopathyComplications() != 0) {
                //视网膜病变2
                taskProjectTnbComplicationRb2.setRightSelect(mOutProjectDiabetesXiaoHang.getRetinopathyComplications());
            }
            if (mOutProjectDiabetesXiaoHang.getDiabeticFootComplications() != null && mOutProjectDiabetesXiaoHang.getDiabeticFootComplications() != 0) {
                //糖尿病足3
                taskProjectTnbComplicationRb3.setRightSelect(mOutProjectDiabetesXiaoHang.getDiabeticFootComplications());
            }
            if (mOutProjectDiabetesXiaoHang.getDiabeticNephropathyComplications() != null && mOutProjectDiabetesXiaoHang.getDiabeticNephropathyComplications() != 0) {
                //糖尿病肾病4
                taskProjectTnbComplicationRb4.setRightSelect(mOutProjectDiabetesXiaoHang.getDiabeticNephropathyComplications());
            }
            if (mOutProjectDiabetesXiaoHang.getDiabeticNeuropathyComplications() != null && mOutProjectDiabetesXiaoHang.getDiabeticNeuropathyComplications() != 0) {
                //糖尿病性神经病变5
                taskProjectTnbComplicationRb5.setRightSelect(mOutProjectDiabetesXiaoHang.getDiabeticNeuropathyComplications());
            }
            if (mOutProjectDiabetesXiaoHang.getHyperlipidemiaComplications() != null && mOutProjectDiabetesXiaoHang.getHyperlipidemiaComplications() != 0) {
                //糖尿病高血脂6
                taskProjectTnbComplicationRb6.setRightSelect(mOutProjectDiabetesXiaoHang.getHyperlipidemiaComplications());
            }
            if (mOutProjectDiabetesXiaoHang.getChdComplications() != null && mOutProjectDiabetesXiaoHang.getChdComplications() != 0) {
                //冠心病7
                taskProjectTnbComplicationRb7.setRightSelect(mOutProjectDiabetesXiaoHang.getChdComplications());
            }
            // Formats with StaticMethod.inNormalDateFormat. isChange formats the stored date with
            // the same formatter, so an untouched date compares equal to the text shown.
            if (mOutProjectDiabetesXiaoHang.getChdTime() != null) {
                taskProjectTnbComplicationRb7TvId.setRightName(StaticMethod.inNormalDateFormat.format(mOutProjectDiabetesXiaoHang.getChdTime()));//得病时间
            }
            //生活方式
            if (mOutProjectDiabetesXiaoHang.getSmokingStatus() != null && mOutProjectDiabetesXiaoHang.getSmokingStatus() != 0) {
                taskProjectLifeWaySmokeRb.setRightSelect(mOutProjectDiabetesXiaoHang.getSmokingStatus());//抽烟
            }
            if (mOutProjectDiabetesXiaoHang.getDrinkingStatus() != null && mOutProjectDiabetesXiaoHang.getDrinkingStatus() != 0) {
                taskProjectLifeWayDrinkRb.setRightSelect(mOutProjectDiabetesXiaoHang.getDrinkingStatus());//喝酒
            }
            // Counts are written even when the status radios were skipped above, so a stored count
            // shows in its field whatever the smoking or drinking selection is.
            taskProjectLifeWaySmokeTvId.setMidName(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getSmokingNum()));//支烟每日
            taskProjectLifeWayDrinkTvId.setMidName(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getDrinkingNum()));//每次喝酒
            if (mOutProjectDiabetesXiaoHang.getDeathTime() != null) {//死亡日期
                taskProjectTnbDyingDateTvId.setRightName(StaticMethod.inNormalDateFormat.format(mOutProjectDiabetesXiaoHang.getDeathTime()));
            }
            // Cause "1" is tested first, and "2" only when "1" fails, so at most one box is
            // checked here. The exclusive listeners keep it that way in any case.
            if (StaticMethod.checkBoxStatus(mOutProjectDiabetesXiaoHang.getDeathCause(), "1")) {
                //原因
                taskProjectTnbDyingCb1.setChecked(true);
            } else if (StaticMethod.checkBoxStatus(mOutProjectDiabetesXiaoHang.getDeathCause(), "2")) {
                taskProjectTnbDyingCb2.setChecked(true);
            }
            // Codes are copied into the request together with their display texts. A resubmit
            // without reopening the popups then still carries a doctor id and a management group,
            // which hasEmptyInfo requires.
            if ("edit".equals(submitType)) {
                if (!TextUtils.isEmpty(mOutProjectDiabetesXiaoHang.getPatientSource())) {
                    // The row shows the display text stored under "patientSource". The code itself
                    // goes to the request, so both stay in step until the user picks again.
                    taskProjectTnbFromTvId.setRightName(StaticMethod.nullToSpace(String.valueOf(mOutProjectDiabetesXiaoHang.getMapValue().get("patientSource"))));
                    inProjectDiabetesXiaoHang.setPatientSource(mOutProjectDiabetesXiaoHang.getPatientSource());
                }
                if (!TextUtils.isEmpty(mOutProjectDiabetesXiaoHang.getDoctorId())) {
                    taskProjectDoctorDoctorTvId.setRightName(StaticMethod.nullToSpace(String.valueOf(mOutProjectDiabetesXiaoHang.getMapValue().get("doctorId"))));//随访医生
                    inProjectDiabetesXiaoHang.setDoctorId(mOutProjectDiabetesXiaoHang.getDoctorId());
                }
                if (!TextUtils.isEmpty(mOutProjectDiabetesXiaoHang.getManagementGroup())) {
                    taskProjectTnbManageGroupTvId.setRightName(StaticMethod.nullToSpace(String.valueOf(mOutProjectDiabetesXiaoHang.getMapValue().get("managementGroup"))));
                    inProjectDiabetesXiaoHang.setManagementGroup(mOutProjectDiabetesXiaoHang.getManagementGroup());
                }
                // Replaces the today date set by initData with the record's start time, formatted
                // the same way isChange and the pickers expect.
                if (mOutProjectDiabetesXiaoHang.getStartTime() != null) {
                    taskProjectDoctorDateTvId.setRightName(StaticMethod.inNormalDateFormat.format(mOutProjectDiabetesXiaoHang.getStartTime()));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view returned by the base class as well. defaultView has already
        // bound them to the inflated layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.task_project_doctor_doctor_tv_id, R.id.task_project_tnb_blood_sugar, R.id.task_project_tnb_glycosylated_hemoglobin,
            R.id.task_project_tnb_after_blood_sugar, R.id.task_project_tnb_from_tv_id, R.id.task_project_doctor_manage_group_tv_id,
            R.id.task_project_tnb_submit_btn_id})
    @Override
    public void onClick(View v) {
        // Every click first asks StaticMethod.enableClick(). When it returns false the click is
        // dropped before any work is done.
        if (!StaticMethod.enableClick()) return;
        final int id = v.getId();
        // Read once per click. It may be null, in which case the hospital and team are left unset
        // on both the save request and the doctor search.
        OutDoctorUser loginUser = LoginProxy.getInstance(getContext()).getLoginUser();
        switch (id) {
            case R.id.task_project_tnb_submit_btn_id://提交
                // Validation runs before anything is copied. If hasEmptyInfo shows a dialog, the
                // request object is left as it was.
                if (hasEmptyInfo()) return;
                // Person identifiers are recopied on every submit, so they always match
                // mOutPeopleInfo, whatever was saved earlier.
                inProjectDiabetesXiaoHang.setPeopleId(mOutPeopleInfo.getId());
                inProjectDiabetesXiaoHang.setHealthRecordsId(mOutPeopleInfo.getHealthRecordsId());
                if (loginUser != null) {
                    inProjectDiabetesXiaoHang.setHospitalId(loginUser.getHospitalId());
                    inProjectDiabetesXiaoHang.setTeamId(loginUser.getTeamId());
                }
                inProjectDiabetesXiaoHang.setIdCard(mOutPeopleInfo.getIdCard());
                // Empty measurement fields and radios left at 0 are not written into the request
                // here. Empty dates, counts and death cause are reset to null.
                if (!TextUtils.isEmpty(taskProjectTnbBloodSugar.getMidName())) {
                    inProjectDiabetesXiaoHang.setBloodSugar(StaticMethod.parseDouble(taskProjectTnbBloodSugar.getMidName()));
                }
                if (!TextUtils.isEmpty(taskProjectTnbAfterBloodSugar.getMidName())) {
                    inProjectDiabetesXiaoHang.setBloodSugarTwo(StaticMethod.parseDouble(taskProjectTnbAfterBloodSugar.getMidName()));
                }
                if (!TextUtils.isEmpty(taskProjectTnbGlycosylatedHemoglobin.getMidName())) {
                    inProjectDiabetesXiaoHang.setGlycatedHemoglobin(StaticMethod.parseDouble(taskProjectTnbGlycosylatedHemoglobin.getMidName()));
                }
                //并发症项目
                if (taskProjectTnbComplicationRb1.getRightSelect() != 0) {
                    inProjectDiabetesXiaoHang.setHypertensionComplications(taskProjectTnbComplicationRb1.getRightSelect());//高血压并发症
                }
                if (taskProjectTnbComplicationRb2.getRightSelect() != 0) {
                    inProjectDiabetesXiaoHang.setRetinopathyComplications(taskProjectTnbComplicationRb2.getRightSelect());//视网膜
                }
                if (taskProjectTnbComplicationRb3.getRightSelect() != 0) {
                    inProjectDiabetesXiaoHang.setDiabeticFootComplications(taskProjectTnbComplicationRb3.getRightSelect());//糖尿病足
                }
                if (taskProjectTnbComplicationRb4.getRightSelect() != 0) {
                    inProjectDiabetesXiaoHang.setDiabeticNephropathyComplications(taskProjectTnbComplicationRb4.getRightSelect());//糖尿病肾病
                }
                if (taskProjectTnbComplicationRb5.getRightSelect() != 0) {
                    inProjectDiabetesXiaoHang.setDiabeticNeuropathyComplications(taskProjectTnbComplicationRb5.getRightSelect());//糖尿病性神经病变
                }
                if (taskProjectTnbComplicationRb6.getRightSelect() != 0) {
                    inProjectDiabetesXiaoHang.setHyperlipidemiaComplications(taskProjectTnbComplicationRb6.getRightSelect());//糖尿病高血脂
                }
                if (taskProjectTnbComplicationRb7.getRightSelect() != 0) {
                    inProjectDiabetesXiaoHang.setChdComplications(taskProjectTnbComplicationRb7.getRightSelect());//冠心病
                }
                // Unlike the radios, an empty onset date is sent explicitly as null, so clearing
                // the date row also clears it in the request.
                if (!TextUtils.isEmpty(taskProjectTnbComplicationRb7TvId.getRightName())) {
                    inProjectDiabetesXiaoHang.setChdTime(StaticMethod.getDateByStr(taskProjectTnbComplicationRb7TvId.getRightName()));//时间
                } else {
                    inProjectDiabetesXiaoHang.setChdTime(null);
                }
                if (taskProjectLifeWaySmokeRb.getRightSelect() != 0) {
                    inProjectDiabetesXiaoHang.setSmokingStatus(taskProjectLifeWaySmokeRb.getRightSelect());//吸烟
                }
                if (!TextUtils.isEmpty(taskProjectLifeWaySmokeTvId.getMidName())) {
                    inProjectDiabetesXiaoHang.setSmokingNum(StaticMethod.parseInteger(taskProjectLifeWaySmokeTvId.getMidName()));//支烟数
                } else {
                    inProjectDiabetesXiaoHang.setSmokingNum(null);
                }
                if (taskProjectLifeWayDrinkRb.getRightSelect() != 0) {
                    inProjectDiabetesXiaoHang.setDrinkingStatus(taskProjectLifeWayDrinkRb.getRightSelect());//饮酒
                }
                if (!TextUtils.isEmpty(taskProjectLifeWayDrinkTvId.getMidName())) {
                    inProjectDiabetesXiaoHang.setDrinkingNum(StaticMethod.parseInteger(taskProjectLifeWayDrinkTvId.getMidName()));//饮酒数
                } else {
                    inProjectDiabetesXiaoHang.setDrinkingNum(null);
                }
                if (!TextUtils.isEmpty(taskProjectTnbDyingDateTvId.getRightName())) {
                    inProjectDiabetesXiaoHang.setDeathTime(StaticMethod.getDateByStr(taskProjectTnbDyingDateTvId.getRightName()));
                } else {
                    inProjectDiabetesXiaoHang.setDeathTime(null);
                }
                // The exclusive checkbox listeners mean at most one of the two codes is set. The
                // third test sends null when neither box is checked.
                if (taskProjectTnbDyingCb1.isChecked()) {
                    inProjectDiabetesXiaoHang.setDeathCause("dc_01");
                }
                if (taskProjectTnbDyingCb2.isChecked()) {
                    inProjectDiabetesXiaoHang.setDeathCause("dc_02");
                }
                if (!taskProjectTnbDyingCb1.isChecked() && !taskProjectTnbDyingCb2.isChecked()) {
                    inProjectDiabetesXiaoHang.setDeathCause(null);
                }
                // Always taken from the date row, which holds either today's date from initData or
                // the record's start time from setData.
                inProjectDiabetesXiaoHang.setStartTime(StaticMethod.getDateByStr(taskProjectDoctorDateTvId.getRightName()));
                // In edit mode, unchanged data only shows a toast and sends nothing. isChange
                // returns false when no stored record exists, but that case cannot reach here
                // because edit mode is only entered together with a record.
                if ("edit".equals(submitType) && !isChange()) {
                    ToastUtil.showShortToast(getContext(), R.string.workspace_item_person_edit_without_change);
                    return;
                }
                dog.i("onSaveProject=inProjectDiabetesXiaoHang==" + inProjectDiabetesXiaoHang);
                // Sends the filled request. The dialogs below report the outcome. Only success
                // changes any fragment state.
                ProjectXiaoHangProxy.getInstance(getContext()).saveProjectDiabetes(inProjectDiabetesXiaoHang, new CSCallback.ResultStringCallback() {
                    @Override
                    public void onResultStringSuccess(@NonNull String result) {
                        dog.i("onSaveProjectSuccess" + result);
                        // After the first successful save the form is in edit mode, so a second
                        // tap without edits hits the isChange check and shows the "without change"
                        // toast.
                        writeData();
                        submitType = "edit";
                        new ProjectDialog.Builder(getContext())
                                .setTitle(R.string.task_project_submit_success)
                                .setMessage(R.string.task_project_submit_tnb_success)
                                .create().show();
                        // Created on the first save of a new record. getMapValue() is then used
                        // right after, and is expected to return a writable map.
                        if (mOutProjectDiabetesXiaoHang == null) {
                            mOutProjectDiabetesXiaoHang = new OutProjectDiabetesXiaoHang();
                        }
                        // Mirrors every value that was sent. isChange then compares the form
                        // against the saved state, not against the state first loaded.
                        mOutProjectDiabetesXiaoHang.setPatientSource(inProjectDiabetesXiaoHang.getPatientSource());
                        mOutProjectDiabetesXiaoHang.setBloodSugar(inProjectDiabetesXiaoHang.getBloodSugar());
                        mOutProjectDiabetesXiaoHang.setBloodSugarTwo(inProjectDiabetesXiaoHang.getBloodSugarTwo());
                        mOutProjectDiabetesXiaoHang.setGlycatedHemoglobin(inProjectDiabetesXiaoHang.getGlycatedHemoglobin());
                        mOutProjectDiabetesXiaoHang.setHypertensionComplications(inProjectDiabetesXiaoHang.getHypertensionComplications());
                        mOutProjectDiabetesXiaoHang.setRetinopathyComplications(inProjectDiabetesXiaoHang.getRetinopathyComplications());
                        mOutProjectDiabetesXiaoHang.setDiabeticFootComplications(inProjectDiabetesXiaoHang.getDiabeticFootComplications());
                        mOutProjectDiabetesXiaoHang.setDiabeticNephropathyComplications(inProjectDiabetesXiaoHang.getDiabeticNephropathyComplications());
                        mOutProjectDiabetesXiaoHang.setDiabeticNeuropathyComplications(inProjectDiabetesXiaoHang.getDiabeticNeuropathyComplications());
                        mOutProjectDiabetesXiaoHang.setHyperlipidemiaComplications(inProjectDiabetesXiaoHang.getHyperlipidemiaComplications());
                        mOutProjectDiabetesXiaoHang.setChdComplications(inProjectDiabetesXiaoHang.getChdComplications());
                        mOutProjectDiabetesXiaoHang.setChdTime(inProjectDiabetesXiaoHang.getChdTime());
                        mOutProjectDiabetesXiaoHang.setSmokingNum(inProjectDiabetesXiaoHang.getSmokingNum());
                        mOutProjectDiabetesXiaoHang.setSmokingStatus(inProjectDiabetesXiaoHang.getSmokingStatus());
                        mOutProjectDiabetesXiaoHang.setDrinkingNum(inProjectDiabetesXiaoHang.getDrinkingNum());
                        mOutProjectDiabetesXiaoHang.setDrinkingStatus(inProjectDiabetesXiaoHang.getDrinkingStatus());
                        mOutProjectDiabetesXiaoHang.setDeathTime(inProjectDiabetesXiaoHang.getDeathTime());
                        mOutProjectDiabetesXiaoHang.setDeathCause(inProjectDiabetesXiaoHang.getDeathCause());
                        mOutProjectDiabetesXiaoHang.setDoctorId(inProjectDiabetesXiaoHang.getDoctorId());
                        mOutProjectDiabetesXiaoHang.setManagementGroup(inProjectDiabetesXiaoHang.getManagementGroup());
                        mOutProjectDiabetesXiaoHang.setStartTime(inProjectDiabetesXiaoHang.getStartTime());
                        // Stores the visible texts, not the codes, because isChange and setData
                        // read display texts from this map for the source, doctor and group rows.
                        mOutProjectDiabetesXiaoHang.getMapValue().put("patientSource", taskProjectTnbFromTvId.getRightName());
                        mOutProjectDiabetesXiaoHang.getMapValue().put("doctorId", taskProjectDoctorDoctorTvId.getRightName());
                        mOutProjectDiabetesXiaoHang.getMapValue().put("managementGroup", taskProjectTnbManageGroupTvId.getRightName());
                    }

                    @Override
                    public void onFail(int code, String errorMsg, String... ex) {
                        // On failure only a dialog is shown. submitType and the stored record are
                        // untouched, so the form can be submitted again as before.
                        dog.i("onSaveProjectFail" + code);
                        new ProjectDialog.Builder(getContext())
                                .setTitle(R.string.task_project_submit_error)
                                .setMessage(R.string.task_project_submit_tnb_error)
                                .create().show();
                    }
                });
                break;
            // Fetches staff of the hospital of the logged-in user and offers them in a popup.
            // Choosing one sets both the row text and the request's doctor id.
            case R.id.task_project_doctor_doctor_tv_id:
                //就诊医生
                if (doctorInfoProxy == null) {
                    doctorInfoProxy = DoctorInfoProxy.getInstance(getContext());
                }
                InSearchDoctor inSearchDoctor = new InSearchDoctor();
                if (loginUser != null) {
                    inSearchDoctor.setHospitalId(loginUser.getHospitalId());
                }
                // Restricts the search to these three staff types.
                List<String> strings = new ArrayList<>();
                strings.add("type_doctor");
                strings.add("type_specialist");
                strings.add("type_nursingstaff");
                inSearchDoctor.setTypeList(strings);
                doctorInfoProxy.getDoctorList(inSearchDoctor, new ResultListCallback<OutDoctorUser>() {
                    @Override
                    public void onResultListSuccess(List<OutDoctorUser> outDoctorUsers) {
                        // Stops if the bound field is null by the time the response arrives, so
                        // the popup is never shown over a missing view.
                        if (taskProjectDoctorDoctorTvId == null) {
                            return;
                        }
                        if (outDoctorUsers != null && outDoctorUsers.size() > 0) {
                            // Keyed by the id as text. HashMap iteration order is unspecified, so
                            // the popup order does not follow the server's list order, and a
                            // repeated id keeps only the last name.
                            Map<String, String> map = new HashMap<>();
                            for (OutDoctorUser user : outDoctorUsers) {
                                map.put("" + user.getId(), user.getName());
                            }
                            // The chosen id goes into both the view tag and the request.
                            // hasEmptyInfo checks the row text and the request's doctor id, so
                            // both are needed to submit.
                            new PopUpSelectView(getContext(), map, (index, doctorId, value) -> {
                                taskProjectDoctorDoctorTvId.setRightName(value);
                                taskProjectDoctorDoctorTvId.setTag(doctorId);
                                inProjectDiabetesXiaoHang.setDoctorId(doctorId);
                            }, taskProjectDoctorDoctorTvId.getId())
                                    .showAtLocation(taskProjectDoctorDoctorTvId, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }

                    // A failed doctor search is ignored. No popup opens, and the row keeps its
                    // previous value.
                    @Override
                    public void onFail(int code, String errorMsg, String... ex) {

                    }
                });
                break;
            case R.id.task_project_tnb_from_tv_id:
                //就诊来源
                getFromType(id);
                break;
            // Each measurement field opens the same picker. The key decides the default, the limit
            // and the target field.
            case R.id.task_project_tnb_blood_sugar:
                numberBloodPickerDialog(taskProjectTnbBloodSugar.getMidName(), BS);
                break;
            case R.id.task_project_tnb_after_blood_sugar:
                numberBloodPickerDialog(taskProjectTnbAfterBloodSugar.getMidName(), ABS);
                break;
            case R.id.task_project_tnb_glycosylated_hemoglobin:
                numberBloodPickerDialog(taskProjectTnbGlycosylatedHemoglobin.getMidName(), GH);
                break;
            case R.id.task_project_tnb_complication_rb7_tv_id:
                // Seeds the picker from the field's text, read as year-month-day separated by
                // dashes. The month is reduced by one because DatePickerDialog counts months from
                // 0, so "03" becomes 2.
                if (!TextUtils.isEmpty(taskProjectTnbComplicationRb7TvId.getRightName())) {
                    String[] date = taskProjectTnbComplicationRb7TvId.getRightName().split("-");
                    mYear = Integer.valueOf(date[0]);
                    mMonth = Integer.valueOf(date[1]) - 1;
                    mDay = Integer.valueOf(date[2]);
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
                    // Rebuilds the text with two-digit month and day: month index 0 gives "01",
                    // and day 7 gives "07". This matches the pattern initData uses for the start
                    // date.
                    String dateStr = year + "-" + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : String.valueOf(monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : String.valueOf(dayOfMonth));
                    // A negative result from StaticMethod.compareDateWithToday refuses the pick
                    // with a toast. The row then keeps its previous date.
                    if (StaticMethod.compareDateWithToday(dateStr) < 0) {
                        ToastUtil.showShortToast(getContext(), R.string.task_history_error_date);
                    } else {
                        taskProjectTnbComplicationRb7TvId.setRightName(dateStr);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;
            case R.id.task_project_tnb_dying_date_tv_id:
                if (!TextUtils.isEmpty(taskProjectTnbDyingDateTvId.getRightName())) {
                    String[] date = taskProjectTnbDyingDateTvId.getRightName().split("-");
                    mYear = Integer.valueOf(date[0]);
                    mMonth = Integer.valueOf(date[1]) - 1;
                    mDay = Integer.valueOf(date[2]);
                }
                // Built without a date listener. The positive button reads the DatePicker
                // directly, and the negative button empties the row, which is the only way to
                // clear a death date.
                final DatePickerDialog dateDialog = new DatePickerDialog(getContext(), null, mYear, mMonth, mDay);
                dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", (dialog1, which) -> {
                    DatePicker datePicker = dateDialog.getDatePicker();
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth();
                    int day = datePicker.getDayOfMonth();
                    // Same zero padding as the onset date: day 9 gives "09" and month index 11
                    // gives "12".
                    String dateStr = year + "-" + (month + 1 < 10 ? ("0" + (month + 1)) : String.valueOf(month + 1)) + "-" + (day < 10 ? ("0" + day) : String.valueOf(day));
                    if (StaticMethod.compareDateWithToday(dateStr) < 0) {
                        ToastUtil.showShortToast(getContext(), R.string.task_history_error_date);
                    } else {
                        taskProjectTnbDyingDateTvId.setRightName(dateStr);
                    }
                });
                // Cancelling clears the death date rather than keeping it. The onset date picker
                // has no such behaviour.
                dateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog1, which) -> taskProjectTnbDyingDateTvId.setRightName(""));
                dateDialog.show();
                break;
            case R.id.task_project_doctor_manage_group_tv_id://管理组
                getManageGroupType(id);
                break;
        }
    }

    /**
     * Marks "tnb" as "yes" in the preferences. It is called for non-matching people, when a stored
     * record loads, when loading fails, and after a successful save, but not when the load
     * succeeds with no record.
     */
    private void writeData() {
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("tnb", "yes");
        editor.apply();
    }

    @CheckResult
    private boolean hasEmptyInfo() {
        if (TextUtils.isEmpty(taskProjectTnbBloodSugar.getMidName().trim())) {
            new ProjectDialog.Builder(getContext())
                    .setTitle(R.string.task_project_submit_error)
                    .setMessage(R.string.task_project_tnb_error_blood_sugar)
                    .setPositiveButton(R.string.task_project_go_on, (di, which) -> di.dismiss()).create().show();
            StaticMethod.scrollToInnerPosition(taskProjectTnbSv, taskProjectTnbBloodSugar);
            return true;
        } else if (TextUtils.isEmpty(taskProjectTnbAfterBloodSugar.getMidName().trim())) {
            new ProjectDialog.Builder(getContext())
                    .setTitle(R.string.task_project_submit_error)
                    .setMessage(R.string.task_project_tnb_error_after_blood_sugar)
                    .setPositiveButton(R.string.task_project_go_on, (di, which) -> di.dismiss()).create().show();
            StaticMethod.scrollToInnerPosition(taskProjectTnbSv, taskProjectTnbAfterBloodSugar);
            return true;
        } else if (TextUtils.isEmpty(taskProjectDoctorDoctorTvId.getRightName()) || TextUtils.isEmpty(inProjectDiabetesXiaoHang.getDoctorId())) {
            new ProjectDialog.Builder(getContext())
                    .setTitle(R.string.task_project_submit_error)
                    .setMessage(R.string.task_project_submit_gxy_error_doctor)
                    .setPositiveButton(R.string.task_project_go_on, (di, which) -> di.dismiss()).create().show();
            StaticMethod.scrollToInnerPosition(taskProjectTnbSv, taskProjectDoctorDoctorTvId);
            return true;
        } else if (TextUtils.isEmpty(taskProjectTnbManageGroupTvId.getRightName()) || TextUtils.isEmpty(inProjectDiabetesXiaoHang.getManagementGroup())) {
            new ProjectDialog.Builder(getContext())
                    .setTitle(R.string.task_project_submit_error)
                    .setMessage(R.string.task_project_submit_gxy_error_mg)
                    .setPositiveButton(R.string.task_project_go_on, (di, which) -> di.dismiss()).create().show();
            StaticMethod.scrollToInnerPosition(taskProjectTnbSv, taskProjectTnbManageGroupTvId);
            return true;
        }
        return false;
    }

    /**
     * 血糖数值选择Dialog
     */
    private void numberBloodPickerDialog(String midText, String bloodType) {
        // The whole-part limit is 29 for both blood sugar kinds and 19 for glycated hemoglobin.
        // The decimal digit is limited to 9 below, so for example 29.9 is the highest blood sugar
        // value on offer.
        int maxHourMax = 29;
        if (GH.equals(bloodType)) {
            maxHourMax = 19;
        }
        // An empty field opens at 5.0 for fasting blood sugar, 7.0 after meals, and 3.0 for
        // glycated hemoglobin.
        if (TextUtils.isEmpty(midText)) {
            switch (bloodType) {
                case BS:
                    midText = "5.0";
                    break;
                case ABS:
                    midText = "7.0";
                    break;
                case GH:
                    midText = "3.0";
                    break;
            }
        }
        // Splits on the dot: "12.5" seeds 12 and 5. Text without a dot, such as "6", gives a
        // single part and the dialog is not shown at all.
        String[] spValues = midText.split("\\.");
        if (spValues.length > 1) {
            // The chosen pair is written back as whole part, dot and digit, for example 8 and 4
            // give "8.4". Both buttons only dismiss the dialog.
            new NumberPickerDialog.Builder(getContext(), (hour, minute) -> {
                switch (bloodType) {
                    case BS:
                        taskProjectTnbBloodSugar.setMidName(hour + "." + minute);
                        break;
                    case ABS:
                        taskProjectTnbAfterBloodSugar.setMidName(hour + "." + minute);
                        break;
                    case GH:
                        taskProjectTnbGlycosylatedHemoglobin.setMidName(hour + "." + minute);
                        break;
                }
            }).setHour(Integer.parseInt(spValues[0])).setMinute(Integer.parseInt(spValues[1]))
                    .setHourMax(maxHourMax).setMinuteMax(9)
                    .setNegativeButton(R.string.workspace_item_person_setting_version_confirm, (di, which) -> di.dismiss())
                    .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (di, which) -> di.dismiss()).create().show();
        }
    }

    /**
     * Opens the patient source list only when it has entries. The shared listener below uses
     * viewId to decide which row and which request field receive the choice.
     */
    private void getFromType(final int viewId) {
        //就诊来源
        if (fromTypes != null && fromTypes.size() > 0) {
            new PopUpSelectView(getContext(), fromTypes, listener, viewId).showAtLocation(taskProjectTnbFromTvId,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Same pattern as getFromType, for the management group list and row.
     */
    private void getManageGroupType(final int viewId) {
        //管理组
        if (manageGroupTypes != null && manageGroupTypes.size() > 0) {
            new PopUpSelectView(getContext(), manageGroupTypes, listener, viewId).showAtLocation(taskProjectTnbManageGroupTvId,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Shared by both popups. The row gets the list text, and the request gets a code built from
     * the position: position 2 gives "ps_03" for the source or "mgt_03" for the group.
     */
    private final PopUpSelectView.OnPopUpItemClickListener listener = new PopUpSelectView.OnPopUpItemClickListener() {
        @Override
        public void onPopUpItemClick(int position, int viewId) {
            switch (viewId) {
                case R.id.task_project_tnb_from_tv_id:
                    taskProjectTnbFromTvId.setRightName(fromTypes.get(position));
                    inProjectDiabetesXiaoHang.setPatientSource("ps_0" + (position + 1));
                    break;
                case R.id.task_project_doctor_manage_group_tv_id:
                    taskProjectTnbManageGroupTvId.setRightName(manageGroupTypes.get(position));
                    inProjectDiabetesXiaoHang.setManagementGroup("mgt_0" + (position + 1));
                    break;
            }
        }
    };

    /**
     * 判断数据是否有改变
     */
    public boolean isChange() {
        // Compares the form with the stored record field by field and returns true at the first
        // difference. With no stored record it always reports no change.
        if (mOutProjectDiabetesXiaoHang == null) {
            return false;
        }
        // The source, doctor and group rows are compared as display texts against getMapValue(),
        // which setData and the save success handler both keep up to date.
        if (!taskProjectTnbFromTvId.getRightName().equals(StaticMethod.nullToSpace(String.valueOf(mOutProjectDiabetesXiaoHang.getMapValue().get("patientSource"))))) {
            dog.i("taskProjectTnb1");
            return true;
        }
        // Measurements are compared as text. The field must read exactly like the stored number
        // after string conversion, and a null stored value reaches nullToSpace as "null".
        if (!taskProjectTnbBloodSugar.getMidName().equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getBloodSugar()))) {
            dog.i("taskProjectTnb2");
            return true;
        }
        if (!taskProjectTnbAfterBloodSugar.getMidName().equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getBloodSugarTwo()))) {
            dog.i("taskProjectTnb3");
            return true;
        }
        if (!taskProjectTnbGlycosylatedHemoglobin.getMidName().equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getGlycatedHemoglobin()))) {
            dog.i("taskProjectTnb11");
            return true;
        }
        // A radio counts as changed only when something is picked and it differs from the stored
        // value. With a stored 2, picking 1 gives true. A radio at 0 never counts.
        if (!(taskProjectTnbComplicationRb1.getRightSelect() == 0 || ("" + taskProjectTnbComplicationRb1.getRightSelect()).equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getHypertensionComplications())))) {
            dog.i("taskProjectTnb12");
            return true;
        }
        if (!(taskProjectTnbComplicationRb2.getRightSelect() == 0 || ("" + taskProjectTnbComplicationRb2.getRightSelect()).equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getRetinopathyComplications())))) {
            dog.i("taskProjectTnb13");
            return true;
        }
        if (!(taskProjectTnbComplicationRb3.getRightSelect() == 0 || ("" + taskProjectTnbComplicationRb3.getRightSelect()).equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getDiabeticFootComplications())))) {
            dog.i("taskProjectTnb14");
            return true;
        }
        if (!(taskProjectTnbComplicationRb4.getRightSelect() == 0 || ("" + taskProjectTnbComplicationRb4.getRightSelect()).equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getDiabeticNephropathyComplications())))) {
            dog.i("taskProjectTnb15");
            return true;
        }
        if (!(taskProjectTnbComplicationRb5.getRightSelect() == 0 || ("" + taskProjectTnbComplicationRb5.getRightSelect()).equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getDiabeticNeuropathyComplications())))) {
            dog.i("taskProjectTnb16");
            return true;
        }
        if (!(taskProjectTnbComplicationRb6.getRightSelect() == 0 || ("" + taskProjectTnbComplicationRb6.getRightSelect()).equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getHyperlipidemiaComplications())))) {
            dog.i("taskProjectTnb17");
            return true;
        }
        if (!(taskProjectTnbComplicationRb7.getRightSelect() == 0 || ("" + taskProjectTnbComplicationRb7.getRightSelect()).equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getChdComplications())))) {
            dog.i("taskProjectTnb18");
            return true;
        }
        // Dates are compared both ways: removing a stored date, changing it, or adding one where
        // none was stored all count as a change.
        if (mOutProjectDiabetesXiaoHang.getChdTime() != null) {
            //如果原有时间存在，且和现在时间不一致是进行提交
            if (TextUtils.isEmpty(taskProjectTnbComplicationRb7TvId.getRightName())) {
                dog.i("taskProjectTnb21");
                return true;
            } else if (!taskProjectTnbComplicationRb7TvId.getRightName().equals(StaticMethod.inNormalDateFormat.format(mOutProjectDiabetesXiaoHang.getChdTime()))) {
                dog.i("taskProjectTnb19");
                return true;
            }
        } else if (!TextUtils.isEmpty(taskProjectTnbComplicationRb7TvId.getRightName())) {//原数据不存在，但是现在时间存在
            dog.i("taskProjectTnb221");
            return true;
        }
        if (!(taskProjectLifeWaySmokeRb.getRightSelect() == 0 || ("" + taskProjectLifeWaySmokeRb.getRightSelect()).equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getSmokingStatus())))) {
            dog.i("taskProjectTnb231");
            return true;
        }
        // The count fields are compared as text, so after the leading zero listener runs, "5"
        // against a stored 5 counts as equal.
        if (!taskProjectLifeWaySmokeTvId.getMidName().equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getSmokingNum()))) {
            dog.i("taskProjectTnb241");
            return true;
        }
        if (!(taskProjectLifeWayDrinkRb.getRightSelect() == 0 || ("" + taskProjectLifeWayDrinkRb.getRightSelect()).equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getDrinkingStatus())))) {
            dog.i("taskProjectTnb251");
            return true;
        }
        if (!taskProjectLifeWayDrinkTvId.getMidName().equals(StaticMethod.nullToSpace("" + mOutProjectDiabetesXiaoHang.getDrinkingNum()))) {
            dog.i("taskProjectTnb261");
            return true;
        }
        if (mOutProjectDiabetesXiaoHang.getDeathTime() != null) {
            if (TextUtils.isEmpty(taskProjectTnbDyingDateTvId.getRightName())) {
                dog.i("taskProjectTnb281");
                return true;
            } else if (!taskProjectTnbDyingDateTvId.getRightName().equals(StaticMethod.inNormalDateFormat.format(mOutProjectDiabetesXiaoHang.getDeathTime()))) {
                dog.i("taskProjectTnb271");
                return true;
            }
        } else if (!TextUtils.isEmpty(taskProjectTnbDyingDateTvId.getRightName())) {
            dog.i("taskProjectTnb291");
            return true;
        }
        // Only a checked box whose cause the stored value does not pass counts as changed.
        // Unchecking both boxes is not looked at here.
        if (taskProjectTnbDyingCb1.isChecked() && !StaticMethod.checkBoxStatus(mOutProjectDiabetesXiaoHang.getDeathCause(), "1")) {
            dog.i("taskProjectTnb301");
            return true;
        }
        if (taskProjectTnbDyingCb2.isChecked() && !StaticMethod.checkBoxStatus(mOutProjectDiabetesXiaoHang.getDeathCause(), "2")) {
            dog.i("taskProjectTnb31");
            return true;
        }
        // The last comparison decides the result: a different doctor or management group text
        // means changed, and anything else means no change.
        if (!taskProjectDoctorDoctorTvId.getRightName().equals(StaticMethod.nullToSpace(String.valueOf(mOutProjectDiabetesXiaoHang.getMapValue().get("doctorId")))) ||
                !taskProjectTnbManageGroupTvId.getRightName().equals(StaticMethod.nullToSpace(String.valueOf(mOutProjectDiabetesXiaoHang.getMapValue().get("managementGroup"))))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("physiological_key", mOutPhysiologicalIndex);
        outState.putSerializable("out_people_info_key", mOutPeopleInfo);
        super.onSaveInstanceState(outState);
    }
}
