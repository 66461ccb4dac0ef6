/*
 * Hypertension questionnaire form for one person. It shows body measurements passed in at
 * construction, loads any saved record for that person, and lets the user edit blood pressure,
 * three checkbox groups, risk level, doctor, management group and medication before submitting.
 * The check and pop-up handlers write directly into the shared request model
 * inProjectHypertensionXiaoHang, which initData creates. A successful load or save switches
 * submitType to "edit" and keeps mOutProjectHypertensionXiaoHang as the baseline that isChange
 * compares the form against, so a resubmission with no changes is refused. People whose type list
 * lacks "people_01" get a read-only form.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InProjectHypertensionXiaoHang;
import com.telvevio.dhcontrol.model.InSearchDoctor;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutProjectHypertensionXiaoHang;
import com.telvevio.dhcontrol.proxy.DoctorInfoProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.ProjectXiaoHangProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskRadioButtonView;
import com.telvevio.doctorcareapp.common.ProjectDialog;
import com.telvevio.doctorcareapp.info.CommplicationView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.slidetab.ISlideFragment;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 高血压问卷录入
 *
 */
public class TaskProjectGxyFragment extends ISlideFragment implements CompoundButton.OnCheckedChangeListener,View.OnClickListener{
    /**
     * Logger for the load, save and isChange trace messages.
     */
    private final Dog dog = Dog.getDog("doctorapp", TaskProjectGxyFragment.class);

    /**
     * Empty until an existing record is loaded or a save succeeds, then "edit". In edit mode,
     * submit runs isChange first, and setData restores the stored display names.
     */
    private String submitType = "";
    /**
     * Switch labels in onCheckedChanged that name which model field a checkbox writes to.
     */
    private static final String RISK = "riskFactorsFor";
    private static final String TARGET = "targetOrganDamage";
    private static final String COMPLICATIONS = "complications";

    /**
     * Checkbox groups built in initView. Each CommplicationView's value is the code that is added
     * to or removed from the matching model string when its box changes.
     */
    private List<CommplicationView> mRiskViews = new ArrayList<>();
    private List<CommplicationView> mTargetViews = new ArrayList<>();
    private List<CommplicationView> mCommplicationViews = new ArrayList<>();
    /**
     * Request model sent on submit. It is package-visible because DoctorListCallback writes the
     * chosen doctor id into it, and it stays null until initData creates it.
     */
    InProjectHypertensionXiaoHang inProjectHypertensionXiaoHang = null;
    /**
     * Baseline of what the server holds: either the loaded record or a copy filled in after a
     * successful save. Its map holds display names under the keys doctorId, dangerousLevels and
     * managementGroup.
     */
    private OutProjectHypertensionXiaoHang mOutProjectHypertensionXiaoHang = null;
    /**
     * Supplied by the constructor or restored from the saved-instance bundle. initData reads both
     * without a null check, so both must be set by then.
     */
    private OutPeopleInfo mOutPeopleInfo = null;
    private OutArchivesInfo.OutPhysiologicalIndex mOutPhysiologicalIndex = null;
    /**
     * Number formats used by initData for the height and weight rows.
     */
    private DecimalFormat heightDf = new DecimalFormat("0.0");
    private DecimalFormat weightDf = new DecimalFormat("0.00");
    @BindView(R.id.task_project_gxy_sign_height_get_id)
    ColumnInfoGxyDecimalTextView taskProjectGxySignHeightGetId;
    @BindView(R.id.task_project_gxy_sign_weight_get_id)
    ColumnInfoGxyDecimalTextView taskProjectGxySignWeightGetId;
    @BindView(R.id.task_project_gxy_sign_bmi_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectGxySignBmiTvId;
    @BindView(R.id.task_project_gxy_sign_bmi_analysis_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectGxySignBmiAnalysisTvId;
    @BindView(R.id.task_project_gxy_sign_xy_systolic_et_id)
    EditText taskProjectGxySignXySystolicEtId;
    @BindView(R.id.task_project_gxy_sign_xy_diastolic_et_id)
    EditText taskProjectGxySignXyDiastolicEtId;
    @BindView(R.id.task_project_gxy_sign_level_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectGxySignLevelTvId;
    @BindView(R.id.task_project_dangerous_level_tv_id)
    TextView taskProjectLevelTvId;
    /**
     * Package-visible so DoctorListCallback can anchor its picker here and write the chosen name
     * and id.
     */
    @BindView(R.id.task_project_doctor_doctor_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectDoctorDoctorTvId;
    @BindView(R.id.task_project_doctor_date_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectDoctorDateTvId;
    @BindView(R.id.task_project_doctor_manage_group_tv_id)
    ColumnInfoNewTaskBaseTextView taskProjectGxyManageGroupTvId;
    @BindView(R.id.task_project_eat_medication_frb)
    ColumnInfoTaskRadioButtonView taskProjectEatMedicationFrb;
    @BindView(R.id.task_project_gxy_submit_btn_id)
    Button taskProjectGxySubmitBtnId;
    @BindView(R.id.task_project_gxy_sv)
    ScrollView taskProjectGxySv;
    @BindView(R.id.task_project_gxy_tip)
    TextView taskProjectGxyTip;
    /**
     * Error panels; the load-failure callback makes exactly one of the two visible.
     */
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;

    private DoctorInfoProxy doctorInfoProxy;
    /**
     * Both lists are filled from string-array resources in initData. A pop-up position p is stored
     * as the code "dlh_0" or "mgg_0" followed by p+1.
     */
    private List<String> dangerousLevelTypes;//项目危险等级类型
    private List<String> manageGroupTypes;//项目管理组类型
    /**
     * Page name reported to the analytics agent between onResume and onPause.
     */
    private final String mPageName = "/Home/File/Hypertension";
    /**
     * Preferences file that writeData marks with gxy=yes.
     */
    private SharedPreferences mySharePreferences;

    /**
     * No-argument constructor used by the framework when it recreates the fragment. In that case
     * the person and the measurements come from the saved bundle instead.
     */
    public TaskProjectGxyFragment(){ }

    /**
     * Passes the person and measurements in directly. Lint's ValidFragment check is suppressed
     * because the framework cannot call this constructor on recreation.
     */
    @SuppressLint("ValidFragment")
    public TaskProjectGxyFragment(CharSequence title, int position, int color, OutPeopleInfo outPeopleInfo, OutArchivesInfo.OutPhysiologicalIndex physiological){
        super(title, "", position, color);
        mOutPeopleInfo = outPeopleInfo;
        mOutPhysiologicalIndex = physiological;
    }
    @Override
    protected View defaultView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_task_project_gxy, container, false);
        ButterKnife.bind(this, view);

        // Constructor values take precedence. The bundle is read only for fields that are still
        // null, as after recreation through the no-argument constructor.
        if(savedInstanceState != null){
            if(mOutPeopleInfo == null){
                mOutPeopleInfo = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
            }
            if(mOutPhysiologicalIndex == null){
                mOutPhysiologicalIndex = (OutArchivesInfo.OutPhysiologicalIndex) savedInstanceState.getSerializable("physiological_key");
            }
        }

        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page span that onResume started.
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    /**
     * Rebuilds the three checkbox groups from the inflated view. Clearing each list first keeps a
     * second call from doubling its entries.
     */
    private void initView(View view){
        //危险因素复选框列表
        mRiskViews.clear();
        mRiskViews.add(new CommplicationView(view, R.id.task_project_risk_factor_cb1, "risk_01", 1));
        mRiskViews.add(new CommplicationView(view, R.id.task_project_risk_factor_cb2, "risk_02", 1));
        mRiskViews.add(new CommplicationView(view, R.id.task_project_risk_factor_cb3, "risk_03", 1));
        mRiskViews.add(new CommplicationView(view, R.id.task_project_risk_factor_cb4, "risk_04", 1));
        mRiskViews.add(new CommplicationView(view, R.id.task_project_risk_factor_cb5, "risk_05", 1));
        mRiskViews.add(new CommplicationView(view, R.id.task_project_risk_factor_cb6, "risk_06", 1));
        //重要脏器损害复选框列表
        mTargetViews.clear();
        mTargetViews.add(new CommplicationView(view, R.id.task_project_target_organ_cb1, "target_01", 1));
        mTargetViews.add(new CommplicationView(view, R.id.task_project_target_organ_cb2, "target_02", 1));
        mTargetViews.add(new CommplicationView(view, R.id.task_project_target_organ_cb3, "target_03", 1));
        //并发症复选框列表
        mCommplicationViews.clear();
        mCommplicationViews.add(new CommplicationView(view, R.id.task_project_gxy_complication_cb1, "complications_01", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_project_gxy_complication_cb2, "complications_02", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_project_gxy_complication_cb3, "complications_03", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_project_gxy_complication_cb4, "complications_04", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_project_gxy_complication_cb5, "complications_05", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_project_gxy_complication_cb6, "complications_06", 1));
    }

    /**
     * Only the level, doctor and management-group rows get a listener here. The submit button
     * reaches onClick through the OnClick binding, which also lists the level and doctor rows.
     */
    private void initListener(){
        taskProjectLevelTvId.setOnClickListener(this);
        taskProjectDoctorDoctorTvId.setOnClickListener(this);
        taskProjectGxyManageGroupTvId.setOnClickListener(this);

        for(CommplicationView view : mRiskViews){
            view.checkBox.setOnCheckedChangeListener(this);
        }
        for(CommplicationView view : mTargetViews){
            view.checkBox.setOnCheckedChangeListener(this);
        }
        for(CommplicationView view : mCommplicationViews){
            view.checkBox.setOnCheckedChangeListener(this);
        }

        taskProjectGxySignXySystolicEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites a multi-character entry that starts with zero, such as "012", to the
                // number that StaticMethod.parseInteger reads from it. The setText call re-enters
                // this watcher, and the length check lets a lone "0" stand, so the rewrite does
                // not repeat.
                if(!TextUtils.isEmpty(taskProjectGxySignXySystolicEtId.getText().toString())){
                    if(taskProjectGxySignXySystolicEtId.getText().toString().length() != 1){
                        if(taskProjectGxySignXySystolicEtId.getText().toString().matches("[0]+.*")){
                            taskProjectGxySignXySystolicEtId.setText(StaticMethod.parseInteger(taskProjectGxySignXySystolicEtId.getText().toString()) + "");
                        }
                    }
                }

                int haemanalysisSystolic;
                int haemanalysisDiastolic;
                // Recomputes the grade from both fields on every edit, and blanks it when either
                // field is empty. For example, 150 and 85 give grade 1 through setLevel.
                if (!TextUtils.isEmpty(taskProjectGxySignXySystolicEtId.getText().toString()) &&
                        !TextUtils.isEmpty(taskProjectGxySignXyDiastolicEtId.getText().toString())) {
                    haemanalysisSystolic = StaticMethod.parseInteger(taskProjectGxySignXySystolicEtId.getText().toString());//收缩压
                    haemanalysisDiastolic = StaticMethod.parseInteger(taskProjectGxySignXyDiastolicEtId.getText().toString());//舒张压
                    taskProjectGxySignLevelTvId.setRightName(setLevel(haemanalysisSystolic, haemanalysisDiastolic));
                } else {
                    taskProjectGxySignLevelTvId.setRightName("");
                }
            }
        });

        taskProjectGxySignXyDiastolicEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same leading-zero rewrite as the systolic watcher, so a change to
                // either field recomputes the grade from both.
                if(!TextUtils.isEmpty(taskProjectGxySignXyDiastolicEtId.getText().toString())){
                    if(taskProjectGxySignXyDiastolicEtId.getText().toString().length() != 1){
                        if(taskProjectGxySignXyDiastolicEtId.getText().toString().matches("[0]+.*")){
                            taskProjectGxySignXyDiastolicEtId.setText(StaticMethod.parseInteger(taskProjectGxySignXyDiastolicEtId.getText().toString()) + "");
                        }
                    }
                }
                int haemanalysisSystolic;
                int haemanalysisDiastolic;
                if (!TextUtils.isEmpty(taskProjectGxySignXySystolicEtId.getText().toString()) &&
                        !TextUtils.isEmpty(taskProjectGxySignXyDiastolicEtId.getText().toString())) {
                    haemanalysisSystolic = StaticMethod.parseInteger(taskProjectGxySignXySystolicEtId.getText().toString());//收缩压
                    haemanalysisDiastolic = StaticMethod.parseInteger(taskProjectGxySignXyDiastolicEtId.getText().toString());//舒张压
                    taskProjectGxySignLevelTvId.setRightName(setLevel(haemanalysisSystolic, haemanalysisDiastolic));
                } else {
                    taskProjectGxySignLevelTvId.setRightName("");
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Finds the group that the changed box belongs to by view id and applies the
        // exclusive-option rule within the complications group. It then adds or removes the box's
        // value in the matching model string through StaticMethod.
        int id = buttonView.getId();
        String field = "";
        CommplicationView cv = null;
        for(CommplicationView view : mRiskViews){
            if(view.resId == id){
                cv = view;
                field = RISK;
                break;
            }
        }
        for(CommplicationView view : mTargetViews){
            if(view.resId == id){
                cv = view;
                field = TARGET;
                break;
            }
        }
        for(CommplicationView view : mCommplicationViews){
            if(view.resId == id){
                cv = view;
                field = COMPLICATIONS;
                break;
            }
        }
        // Ignores buttons that are in none of the three groups.
        if(cv == null){
            return;
        }
        if(isChecked){
            // Each setChecked(false) below re-enters this method with isChecked false. That
            // removes the cleared box's value from the model before this call saves its own value,
            // so the boxes and the model stay in step.
            if(cv.choose == 0){
                //单选, 选择无之后其他选项清空
                for(CommplicationView view : mCommplicationViews){
                    if(view.choose == 1){
                        view.checkBox.setChecked(false);
                    }
                }
            }else if(cv.choose == 1){
                //多选, 选中其他选项时清空无
                for(CommplicationView view : mCommplicationViews){
                    // Only a box from the complications group clears the exclusive option, and the
                    // break stops after the first one; risk and target boxes never clear it.
                    if(view.choose == 0 && COMPLICATIONS.equals(field)){
                        view.checkBox.setChecked(false);
                        break;
                    }
                }
            }
            // saveBoxStatus returns the updated code string, which replaces the one stored in the
            // model field picked above.
            switch(field){
                case RISK:
                    inProjectHypertensionXiaoHang.setRiskFactorsFor(StaticMethod.saveBoxStatus(cv.value, inProjectHypertensionXiaoHang.getRiskFactorsFor()));
                    break;
                case TARGET:
                    inProjectHypertensionXiaoHang.setTargetOrganDamage(StaticMethod.saveBoxStatus(cv.value, inProjectHypertensionXiaoHang.getTargetOrganDamage()));
                    break;
                case COMPLICATIONS:
                    inProjectHypertensionXiaoHang.setComplications(StaticMethod.saveBoxStatus(cv.value, inProjectHypertensionXiaoHang.getComplications()));
                    break;
                default:
                    break;
            }
        }else{
            // On uncheck, removeBoxStatus returns the same field's string with this box's value
            // taken out.
            switch(field){
                case RISK:
                    inProjectHypertensionXiaoHang.setRiskFactorsFor(StaticMethod.removeBoxStatus(cv.value, inProjectHypertensionXiaoHang.getRiskFactorsFor()));
                    break;
                case TARGET:
                    inProjectHypertensionXiaoHang.setTargetOrganDamage(StaticMethod.removeBoxStatus(cv.value, inProjectHypertensionXiaoHang.getTargetOrganDamage()));
                    break;
                case COMPLICATIONS:
                    inProjectHypertensionXiaoHang.setComplications(StaticMethod.removeBoxStatus(cv.value, inProjectHypertensionXiaoHang.getComplications()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shared by the level and management-group pickers; view_id tells which row opened it. The row
     * shows the list entry at position p, while the model gets the code built from p+1. For
     * example, position 2 stores "dlh_03".
     */
    private final PopUpSelectView.OnPopUpItemClickListener listener = new PopUpSelectView.OnPopUpItemClickListener() {
        @Override
        public void onPopUpItemClick(int position, int view_id) {
            switch(view_id){
                case R.id.task_project_dangerous_level_tv_id:
                    taskProjectLevelTvId.setText(dangerousLevelTypes.get(position));
                    inProjectHypertensionXiaoHang.setDangerousLevels("dlh_0" + (position + 1));
                    break;
                case R.id.task_project_doctor_manage_group_tv_id:
                    taskProjectGxyManageGroupTvId.setRightName(manageGroupTypes.get(position));
                    inProjectHypertensionXiaoHang.setManagementGroup("mgg_0" + (position + 1));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the management-group picker only when the resource list has entries. The selection
     * arrives in listener.
     */
    private void getManageGroupType(int viewId) {
        if(manageGroupTypes != null && manageGroupTypes.size() > 0){
            PopUpSelectView popUpSelectView = new PopUpSelectView(getContext(), manageGroupTypes, listener, viewId);
            popUpSelectView.showAtLocation(taskProjectGxyManageGroupTvId,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Opens the risk-level picker only when its list has entries. The selection arrives in
     * listener.
     */
    private void getDangerousLevelType(int viewId) {
        if(dangerousLevelTypes != null && dangerousLevelTypes.size() > 0){
            PopUpSelectView popUpSelectView = new PopUpSelectView(getContext(), dangerousLevelTypes, listener, viewId);
            popUpSelectView.showAtLocation(taskProjectLevelTvId, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @OnClick({R.id.task_project_dangerous_level_tv_id, R.id.task_project_doctor_doctor_tv_id, R.id.task_project_gxy_submit_btn_id})
    @Override
    public void onClick(View v){
        // Every click first passes StaticMethod.enableClick, and a false result drops it.
        if (!StaticMethod.enableClick()) {
            return;
        }
        int id = v.getId();
        // The logged-in user, fetched on each click, supplies the hospital filter for the doctor
        // search and the hospital and team ids on submit. A null user leaves those values unset.
        OutDoctorUser outDoctorUser = LoginProxy.getInstance(getContext()).getLoginUser();
        switch(id){
            case R.id.task_project_dangerous_level_tv_id:
                getDangerousLevelType(id);
                break;
            case R.id.task_project_doctor_manage_group_tv_id:
                getManageGroupType(id);
                break;
            case R.id.task_project_doctor_doctor_tv_id:
                // The proxy is fetched on the first doctor search and reused afterwards.
                if(doctorInfoProxy == null){
                    doctorInfoProxy = DoctorInfoProxy.getInstance(getContext());
                }
                // Searches three staff types within the user's hospital. DoctorListCallback shows
                // the results and records the choice.
                InSearchDoctor inSearchDoctor = new InSearchDoctor();
                if(outDoctorUser != null){
                    inSearchDoctor.setHospitalId(outDoctorUser.getHospitalId());
                }
                List<String> typeList = new ArrayList<>();
                typeList.add("type_doctor");
                typeList.add("type_specialist");
                typeList.add("type_nursingstaff");
                inSearchDoctor.setTypeList(typeList);
                doctorInfoProxy.getDoctorList(inSearchDoctor, new DoctorListCallback(this));
                break;
            case R.id.task_project_gxy_submit_btn_id:
                // Submit works in four steps: it validates the required fields, copies form values
                // into the model, refuses an unchanged edit, and then saves.
                if(hasEmptyInfo()){
                    return;
                }
                if(outDoctorUser != null){
                    inProjectHypertensionXiaoHang.setHospitalId(outDoctorUser.getHospitalId());
                    inProjectHypertensionXiaoHang.setTeamId(outDoctorUser.getTeamId());
                }
                // mOutPeopleInfo must be non-null here; it comes from the constructor or from
                // restored state.
                inProjectHypertensionXiaoHang.setPeopleId(mOutPeopleInfo.getId());
                inProjectHypertensionXiaoHang.setHealthRecordsId(mOutPeopleInfo.getHealthRecordsId());
                inProjectHypertensionXiaoHang.setIdCard(mOutPeopleInfo.getIdCard());
                if(!TextUtils.isEmpty(taskProjectGxySignXySystolicEtId.getText().toString())){
                    inProjectHypertensionXiaoHang.setSystolic(StaticMethod.parseInteger(taskProjectGxySignXySystolicEtId.getText().toString()));
                }
                if(!TextUtils.isEmpty(taskProjectGxySignXyDiastolicEtId.getText().toString())){
                    inProjectHypertensionXiaoHang.setDiastolic(StaticMethod.parseInteger(taskProjectGxySignXyDiastolicEtId.getText().toString()));
                }
                // The grade is taken as displayed, so it matches what the watchers last computed
                // or what setData restored.
                inProjectHypertensionXiaoHang.setBloodPressureLevel(taskProjectGxySignLevelTvId.getRightName());
                // A drug selection of 0 leaves the model's drug field as it was.
                if (taskProjectEatMedicationFrb.getRightSelect() != 0) {
                    inProjectHypertensionXiaoHang.setTakingDrugs(taskProjectEatMedicationFrb.getRightSelect());
                }
                // Parses the start date back from the date row, which initData sets to today and
                // setData sets to the stored date.
                inProjectHypertensionXiaoHang.setStartTime(StaticMethod.getDateByStr(taskProjectDoctorDateTvId.getRightName()));
                // In edit mode, isChange compares the form with the saved baseline. If nothing
                // differs, a toast is shown and nothing is sent.
                if("edit".equals(submitType)){
                    if(!isChange()){
                        ToastUtil.showShortToast(getContext(), R.string.workspace_item_person_edit_without_change);
                        return;
                    }
                }
                dog.i("onSaveProject=inProjectHypertensionXiaoHang==" + inProjectHypertensionXiaoHang);
                ProjectXiaoHangProxy.getInstance(getContext()).saveProjectHypertension(inProjectHypertensionXiaoHang, new CSCallback.ResultStringCallback() {
                    @Override
                    public void onResultStringSuccess(@NonNull String data) {
                        dog.i("onSaveProjectSuccess" + data);
                        // On success, the model is copied into the baseline with display names in
                        // its map, so the next submit without edits is caught by isChange.
                        writeData();
                        new ProjectDialog.Builder(getContext())
                                .setTitle(R.string.task_project_submit_success)
                                .setMessage(R.string.task_project_submit_gxy_success)
                                .create().show();
                        if(mOutProjectHypertensionXiaoHang == null){
                            mOutProjectHypertensionXiaoHang = new OutProjectHypertensionXiaoHang();
                        }
                        // From here on, submit runs in edit mode even if the record was new.
                        submitType = "edit";

                        mOutProjectHypertensionXiaoHang.setSystolic(inProjectHypertensionXiaoHang.getSystolic());
                        mOutProjectHypertensionXiaoHang.setDiastolic(inProjectHypertensionXiaoHang.getDiastolic());
                        mOutProjectHypertensionXiaoHang.setBloodPressureLevel(inProjectHypertensionXiaoHang.getBloodPressureLevel());
                        mOutProjectHypertensionXiaoHang.setTakingDrugs(inProjectHypertensionXiaoHang.getTakingDrugs());
                        mOutProjectHypertensionXiaoHang.setRiskFactorsFor(inProjectHypertensionXiaoHang.getRiskFactorsFor());
                        mOutProjectHypertensionXiaoHang.setTargetOrganDamage(inProjectHypertensionXiaoHang.getTargetOrganDamage());
                        mOutProjectHypertensionXiaoHang.setComplications(inProjectHypertensionXiaoHang.getComplications());
                        mOutProjectHypertensionXiaoHang.setDoctorId(inProjectHypertensionXiaoHang.getDoctorId());
                        mOutProjectHypertensionXiaoHang.setDangerousLevels(inProjectHypertensionXiaoHang.getDangerousLevels());
                        mOutProjectHypertensionXiaoHang.setManagementGroup(inProjectHypertensionXiaoHang.getManagementGroup());
                        mOutProjectHypertensionXiaoHang.setStartTime(inProjectHypertensionXiaoHang.getStartTime());
                        // The map holds the names shown on screen rather than the codes, because
                        // isChange compares it against the rows' text.
                        mOutProjectHypertensionXiaoHang.getMapValue().put("doctorId", taskProjectDoctorDoctorTvId.getRightName());
                        mOutProjectHypertensionXiaoHang.getMapValue().put("dangerousLevels", taskProjectLevelTvId.getText().toString());
                        mOutProjectHypertensionXiaoHang.getMapValue().put("managementGroup", taskProjectGxyManageGroupTvId.getRightName());
                    }

                    @Override
                    public void onFail(int errorCode, String error, String... extra) {
                        // A failed save only shows an error dialog; the baseline and submitType
                        // stay as they were.
                        dog.i("onSaveProjectFail"+errorCode+error);
                        new ProjectDialog.Builder(getContext())
                                .setTitle(R.string.task_project_submit_error)
                                .setMessage(R.string.task_project_submit_gxy_error)
                                .create().show();
                    }
                });
                break;
            default:
                break;
        }
    }

    @CheckResult
    private boolean hasEmptyInfo() {
        if(TextUtils.isEmpty(taskProjectGxySignXySystolicEtId.getText().toString().trim())){
            new ProjectDialog.Builder(getContext())
                    .setTitle(R.string.task_project_submit_error)
                    .setMessage(R.string.task_project_submit_gxy_error_xy)
                    .setPositiveButton(R.string.task_project_go_on, (dialog, which) ->{dialog.dismiss();})
                    .create().show();
            StaticMethod.scrollToInnerPosition(taskProjectGxySv, taskProjectGxySignXySystolicEtId);
            return true;
        }
        if(TextUtils.isEmpty(taskProjectGxySignXyDiastolicEtId.getText().toString().trim())){
            new ProjectDialog.Builder(getContext())
                    .setTitle(R.string.task_project_submit_error)
                    .setMessage(R.string.task_project_submit_gxy_error_xy)
                    .setPositiveButton(R.string.task_project_go_on, (dialog, which) ->{dialog.dismiss();})
                    .create().show();
            StaticMethod.scrollToInnerPosition(taskProjectGxySv, taskProjectGxySignXyDiastolicEtId);
            return true;
        }
        if(TextUtils.isEmpty(taskProjectDoctorDoctorTvId.getRightName())
                   || TextUtils.isEmpty(inProjectHypertensionXiaoHang.getDoctorId())){
            new ProjectDialog.Builder(getContext())
                    .setTitle(R.string.task_project_submit_error)
                    .setMessage(R.string.task_project_submit_gxy_error_doctor)
                    .setPositiveButton(R.string.task_project_go_on, (dialog, which) ->{dialog.dismiss();})
                    .create().show();
            StaticMethod.scrollToInnerPosition(taskProjectGxySv, taskProjectDoctorDoctorTvId);
            return true;
        }
        if(TextUtils.isEmpty(taskProjectGxyManageGroupTvId.getRightName())
                   || TextUtils.isEmpty(inProjectHypertensionXiaoHang.getManagementGroup())){
            new ProjectDialog.Builder(getContext())
                    .setTitle(R.string.task_project_submit_error)
                    .setMessage(R.string.task_project_submit_gxy_error_mg)
                    .setPositiveButton(R.string.task_project_go_on, (dialog, which) ->{dialog.dismiss();})
                    .create().show();
            StaticMethod.scrollToInnerPosition(taskProjectGxySv, taskProjectGxyManageGroupTvId);
            return true;
        }
        return false;
    }

    private void initData(){
        // Loads the pick lists and creates the empty request model, then fills the measurements
        // and sets the date row to today. It locks the form for people without the "people_01"
        // type and finally requests the person's saved record, which may overwrite these values
        // through setData when it arrives.
        dangerousLevelTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.task_project_gxy_danger_level)));
        manageGroupTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.task_project_gxy_manage_group)));
        mySharePreferences = getContext().getSharedPreferences("backShowDialog",
                Activity.MODE_PRIVATE);

        // Created here, before any checkbox or pop-up handler can use it; setData and the handlers
        // fill it in.
        inProjectHypertensionXiaoHang = new InProjectHypertensionXiaoHang();
        // Height is multiplied by 100 before formatting, so 1.725 shows as 172.5. Weight shows
        // with two decimals, so 65.5 shows as 65.50.
        if(mOutPhysiologicalIndex.getHeight() != null && !TextUtils.isEmpty(mOutPhysiologicalIndex.getHeight() + "")){
            taskProjectGxySignHeightGetId.setMidName(heightDf.format(mOutPhysiologicalIndex.getHeight().doubleValue()*100.0));
        }
        if(mOutPhysiologicalIndex.getWeight() != null && !TextUtils.isEmpty(mOutPhysiologicalIndex.getWeight() + "")){
            taskProjectGxySignWeightGetId.setMidName(weightDf.format(mOutPhysiologicalIndex.getWeight()));
        }
        taskProjectGxySignBmiTvId.setRightName(StaticMethod.nullToSpace(mOutPhysiologicalIndex.getBmi() + ""));
        taskProjectGxySignBmiAnalysisTvId.setRightName(StaticMethod.nullToSpace(mOutPhysiologicalIndex.getBmiAnalysis() + ""));
        // Setting both texts fires the watchers, so the grade row is filled from the stored
        // measurement when both values are present.
        taskProjectGxySignXySystolicEtId.setText(StaticMethod.nullToSpace(mOutPhysiologicalIndex.getSystolic() + ""));
        taskProjectGxySignXyDiastolicEtId.setText(StaticMethod.nullToSpace(mOutPhysiologicalIndex.getDiastolic() + ""));

        //设置日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in yyyy-MM-dd form; submit parses it back as the start time.
        String str = simpleDateFormat.format(new Date());
        taskProjectDoctorDateTvId.setRightName(str);

        // If the person's type list lacks "people_01", the form becomes read-only: inputs,
        // pickers, checkboxes and submit are disabled and the tip is shown. The saved record is
        // still fetched and displayed.
        if(! StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_01")){
            writeData();
            taskProjectGxySignXySystolicEtId.setFocusable(false);
            taskProjectGxySignXySystolicEtId.setFocusableInTouchMode(false);
            taskProjectGxySignXyDiastolicEtId.setFocusable(false);
            taskProjectGxySignXyDiastolicEtId.setFocusableInTouchMode(false);
            taskProjectGxySubmitBtnId.setEnabled(false);
            taskProjectLevelTvId.setEnabled(false);
            taskProjectGxyManageGroupTvId.setEnabled(false);
            taskProjectDoctorDoctorTvId.setEnabled(false);
            taskProjectGxyTip.setVisibility(View.VISIBLE);
            taskProjectEatMedicationFrb.setClickEnable(false);
            for(CommplicationView view : mRiskViews){
                view.checkBox.setEnabled(false);
            }
            for(CommplicationView view : mTargetViews){
                view.checkBox.setEnabled(false);
            }
            for(CommplicationView view : mCommplicationViews){
                view.checkBox.setEnabled(false);
            }
        }

        ProjectXiaoHangProxy.getInstance(getContext()).getProjectHypertensionByPeopleId(mOutPeopleInfo.getId(), new ResultBeanCallback<OutProjectHypertensionXiaoHang>() {
            @Override
            public void onGetDataSuccess(OutProjectHypertensionXiaoHang data) {
                dog.i("onGetProjectHypertensionSuccess" + data);
                // A result with a non-null peopleId counts as an existing record: the form
                // switches to edit mode and setData fills it in. A null result or a null peopleId
                // leaves the new-entry form as it is.
                if(data != null && data.getPeopleId() != null){
                    writeData();
                    submitType = "edit";
                    mOutProjectHypertensionXiaoHang = data;
                    setData();
                }
            }

            @Override
            public void onFail(int errorCode, String error, String... extra) {
                dog.i("onGetProjectHypertensionFail" + errorCode + error);
                // Both outcomes call writeData. A failure then shows either the network error
                // panel or the page error panel, never both.
                writeData();
                // codes 1..4 are network failures
                if(errorCode == 1 || errorCode == 2 ||
                        errorCode == 3 || errorCode == 4){
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);
                }else{
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void writeData(){
        // Marks gxy=yes in the backShowDialog preferences using apply, which writes
        // asynchronously. It is called on the read-only lock, on load success and failure, and on
        // a successful save.
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("gxy", "yes");
        editor.apply();
    }

    private void setData(){
        // Copies the baseline into the form. The checkbox strings go into the model first because
        // the checkbox loops below read the model, and each setChecked fires onCheckedChanged,
        // which writes the model again.
        dog.i("onGetProjectHypertensionsetData"+mOutProjectHypertensionXiaoHang);
        if(mOutProjectHypertensionXiaoHang != null){
            if(mOutProjectHypertensionXiaoHang.getRiskFactorsFor() != null){
                inProjectHypertensionXiaoHang.setRiskFactorsFor(mOutProjectHypertensionXiaoHang.getRiskFactorsFor());
            }
            if(mOutProjectHypertensionXiaoHang.getTargetOrganDamage() != null){
                inProjectHypertensionXiaoHang.setTargetOrganDamage(mOutProjectHypertensionXiaoHang.getTargetOrganDamage());
            }
            if(mOutProjectHypertensionXiaoHang.getComplications() != null){
                inProjectHypertensionXiaoHang.setComplications(mOutProjectHypertensionXiaoHang.getComplications());
            }
            // These setText calls fire the watchers and recompute the grade, so the stored grade
            // is written afterwards to override the computed one.
            taskProjectGxySignXySystolicEtId.setText(StaticMethod.nullToSpace(mOutProjectHypertensionXiaoHang.getSystolic() + ""));
            taskProjectGxySignXyDiastolicEtId.setText(StaticMethod.nullToSpace(mOutProjectHypertensionXiaoHang.getDiastolic() + ""));
            taskProjectGxySignLevelTvId.setRightName(mOutProjectHypertensionXiaoHang.getBloodPressureLevel());
            // A stored drug choice of null or 0 leaves the radio row untouched.
            if(mOutProjectHypertensionXiaoHang.getTakingDrugs() != null &&
                    mOutProjectHypertensionXiaoHang.getTakingDrugs() != 0){
                taskProjectEatMedicationFrb.setRightSelect(mOutProjectHypertensionXiaoHang.getTakingDrugs());
            }
            if(mRiskViews.size() > 0 && inProjectHypertensionXiaoHang.getRiskFactorsFor() != null){
                for(CommplicationView view : mRiskViews){
                    view.checkBox.setChecked(StaticMethod.checkBoxStatus(inProjectHypertensionXiaoHang.getRiskFactorsFor(), view.value));
                }
            }
            if(mTargetViews.size() > 0 && inProjectHypertensionXiaoHang.getTargetOrganDamage() != null){
                for(CommplicationView view : mTargetViews){
                    view.checkBox.setChecked(StaticMethod.checkBoxStatus(inProjectHypertensionXiaoHang.getTargetOrganDamage(), view.value));
                }
            }
            if(mCommplicationViews.size() > 0 && inProjectHypertensionXiaoHang.getComplications() != null){
                for(CommplicationView view : mCommplicationViews){
                    view.checkBox.setChecked(StaticMethod.checkBoxStatus(inProjectHypertensionXiaoHang.getComplications(), view.value));
                }
            }
            // Shows the model's current level value; the edit branch below may replace it with the
            // stored display name.
            taskProjectLevelTvId.setText(inProjectHypertensionXiaoHang.getDangerousLevels());

            // In edit mode, the rows show display names from the baseline map while the model gets
            // the codes. Submit therefore sends codes, and isChange compares names.
            if("edit".equals(submitType)){
                if(!TextUtils.isEmpty(mOutProjectHypertensionXiaoHang.getDangerousLevels())){
                    taskProjectLevelTvId.setText(StaticMethod.nullToSpace(mOutProjectHypertensionXiaoHang.getMapValue().get
                            ("dangerousLevels") + ""));
                    inProjectHypertensionXiaoHang.setDangerousLevels(mOutProjectHypertensionXiaoHang.getDangerousLevels());
                }
                if(!TextUtils.isEmpty(mOutProjectHypertensionXiaoHang.getDoctorId())){
                    taskProjectDoctorDoctorTvId.setRightName(StaticMethod.nullToSpace(mOutProjectHypertensionXiaoHang.getMapValue().get
                            ("doctorId") + ""));
                    inProjectHypertensionXiaoHang.setDoctorId(mOutProjectHypertensionXiaoHang.getDoctorId());
                }
                if(!TextUtils.isEmpty(mOutProjectHypertensionXiaoHang.getManagementGroup())){
                    taskProjectGxyManageGroupTvId.setRightName(StaticMethod.nullToSpace(mOutProjectHypertensionXiaoHang.getMapValue().get
                            ("managementGroup") + ""));
                    inProjectHypertensionXiaoHang.setManagementGroup(mOutProjectHypertensionXiaoHang.getManagementGroup());
                }
                // The stored start time is shown through StaticMethod.inNormalDateFormat so that
                // submit can parse it back.
                if(mOutProjectHypertensionXiaoHang.getStartTime() != null){
                    taskProjectDoctorDateTvId.setRightName(StaticMethod.inNormalDateFormat.format(mOutProjectHypertensionXiaoHang.getStartTime()));
                }
            }
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Binds the views again against the view that the base class returns.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void refreshView(String name)   {

    }

    /**
     * 修改后,获取返回信息，并判断是否对页面进行了修改
     */
    public boolean isChange() {//当点击编辑时候，是否对页面进行了修改
        // Walks the form fields in a fixed order and returns true at the first one that differs
        // from the baseline; with no baseline it returns false. Blood-pressure texts are compared
        // with StaticMethod.nullToSpace of the baseline number, and the grade is compared with the
        // stored level.
        if (mOutProjectHypertensionXiaoHang != null) {
            if (!taskProjectGxySignXySystolicEtId.getText().toString().equals(StaticMethod.nullToSpace(mOutProjectHypertensionXiaoHang.getSystolic() + ""))) {
                dog.i( "taskProjectGxy1");
                return true;
            }
            if (!taskProjectGxySignXyDiastolicEtId.getText().toString().equals(StaticMethod.nullToSpace(mOutProjectHypertensionXiaoHang.getDiastolic() + ""))) {
                dog.i( "taskProjectGxy2");
                return true;
            }
            if (!taskProjectGxySignLevelTvId.getRightName().equals(mOutProjectHypertensionXiaoHang.getBloodPressureLevel())) {
                dog.i("taskProjectGxy3");
                return true;
            }
            // A drug choice of 0 counts as unchanged, which matches submit, since submit does not
            // copy 0 into the model.
            if ((taskProjectEatMedicationFrb.getRightSelect() != 0)
                    && !(taskProjectEatMedicationFrb.getRightSelect()+"").equals(StaticMethod.nullToSpace(mOutProjectHypertensionXiaoHang.getTakingDrugs() + ""))) {
                dog.i("taskProjectGxy4");
                return true;
            }
            if (inProjectHypertensionXiaoHang != null) {
                // The three coded checkbox strings are compared null-safely in both directions. A
                // null model string against a non-null baseline string also counts as a change.
                if (inProjectHypertensionXiaoHang.getRiskFactorsFor() != null && !inProjectHypertensionXiaoHang.getRiskFactorsFor().equals(mOutProjectHypertensionXiaoHang.getRiskFactorsFor())) {
                    dog.i("taskProjectGxy5");
                    return true;
                }else if(inProjectHypertensionXiaoHang.getRiskFactorsFor() == null && mOutProjectHypertensionXiaoHang.getRiskFactorsFor() != null){
                    dog.i( "taskProjectGxy51");
                    return true;
                }
                if (inProjectHypertensionXiaoHang.getTargetOrganDamage() != null && !inProjectHypertensionXiaoHang.getTargetOrganDamage().equals(mOutProjectHypertensionXiaoHang.getTargetOrganDamage())) {
                    dog.i("taskProjectGxy6");
                    return true;
                }else if(inProjectHypertensionXiaoHang.getTargetOrganDamage() == null && mOutProjectHypertensionXiaoHang.getTargetOrganDamage() != null){
                    dog.i( "taskProjectGxy61");
                    return true;
                }
                if (inProjectHypertensionXiaoHang.getComplications() != null && !inProjectHypertensionXiaoHang.getComplications().equals(mOutProjectHypertensionXiaoHang.getComplications())) {
                    dog.i( "taskProjectGxy7");
                    return true;
                }else if(inProjectHypertensionXiaoHang.getComplications() == null && mOutProjectHypertensionXiaoHang.getComplications() != null){
                    dog.i("taskProjectGxy7");
                    return true;
                }
            }
            // The doctor, level and group rows are compared by shown name against the names kept
            // in the baseline map.
            if (!taskProjectDoctorDoctorTvId.getRightName().equals(StaticMethod.nullToSpace(mOutProjectHypertensionXiaoHang.getMapValue().get("doctorId") + ""))) {
                return true;
            }
            if (!taskProjectLevelTvId.getText().toString().equals(StaticMethod.nullToSpace(mOutProjectHypertensionXiaoHang.getMapValue().get("dangerousLevels") + ""))) {
                return true;
            }
            if (!taskProjectGxyManageGroupTvId.getRightName().equals(StaticMethod.nullToSpace(mOutProjectHypertensionXiaoHang.getMapValue().get("managementGroup") + ""))) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void onSaveInstanceState( @NonNull Bundle outState)   {
        // Stores the person and the measurements so that defaultView can restore them when the
        // fragment is recreated without constructor arguments.
        outState.putSerializable("physiological_key", mOutPhysiologicalIndex);
        outState.putSerializable("out_people_info_key", mOutPeopleInfo);
        super.onSaveInstanceState(outState);
    }

    /**
     * Grades blood pressure with nested bounds. Both values must be under a bound to reach the
     * lower grade, so the worse of the two decides. Under 120 and 80 is normal, under 140 and 90
     * is high normal, under 160 and 100 is grade 1, under 180 and 110 is grade 2, and anything
     * else is grade 3. For example, 118/92 fails the 90 bound and gives grade 1, and 150/85 fails
     * the 140 bound and also gives grade 1.
     */
    private String setLevel(int systolic, int diastolic) {
        String level = "";
        if (systolic < 180 && diastolic < 110) {
            if (systolic < 160 && diastolic < 100) {
                if (systolic < 140 && diastolic < 90) {
                    if (systolic < 120 && diastolic < 80) {
                        level = "正常血压";
                    } else {
                        level = "正常高值";
                    }
                } else{
                    level = "1级高血压（轻度）";
                }
            } else{
                level = "2级高血压（中度）";
            }
        } else {
            level = "3级高血压（重度）";
        }
        return level;
    }
}
