/*
 * Lets a doctor choose service packages, a signing period, a responsible doctor and a signatory
 * for one resident, then submit them as a new agreement. initData finds the resident, either
 * copied from a new archive record or passed in from a task list. It also prefills the signatory
 * from the logged-in user, builds the doctor pop-ups from the cached or fetched team, and requests
 * the package list that fills two adapters. Every click goes through onClick, and the sign button
 * runs addServicePackage, which checks the form and posts the agreement. After success,
 * signatureDialog and isTaskProject pick the next screen, and the isFromNewResident flag set in
 * initData steers back navigation and each branch after submission.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InAgreement;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.InServicePackage;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutServicePackage;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ButtonsDialog;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.ScrolledListView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableSignatureActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter.ServicePackageChooseAdapter;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskProjectActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation gives the base class the layout, toolbar title and back icon, and the base class
 * then calls initView, initListener and initData; this class also acts as the click listener for
 * its views and as the pop-up item listener.
 */
@ActivityInject(contentViewId = R.layout.activity_add_service_package, toolbarTitle = R.string.activity_add_service_package_title, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class AddServicePackageActivity extends BaseActivity implements View.OnClickListener, PopUpSelectView.OnPopUpItemClickListener {

    /**
     * Request code for the signature screen started in signatureDialog; onActivityResult matches
     * it to go on to isTaskProject.
     */
    private static final int REQUEST_CODE_GOOD = 4;
    /**
     * Extras key holding a boolean; when true, initData reads an InArchivesInfo instead of an
     * OutPeopleInfo, and back navigation asks for confirmation before leaving.
     */
    public static final String FROM_NEW_RESIDENT = "from_new_resident";

    private TextView leftTitle;
    private RelativeLayout errNetworkRl;
    private RelativeLayout errPageRl;

    /**
     * Selector showing the responsible doctor; its tag and doctorId hold the chosen doctor's id,
     * not the shown name.
     */
    private ColumnInfoTextView mDoctorSelectView;
    /**
     * Selector showing the signatory; its tag and doctorContractorId hold the chosen signatory's
     * id.
     */
    private ColumnInfoTextView mDoctorContractorSelectView;
    /**
     * Pop-up lists built by addDoctorListView and addContractorDoctorListView; they stay null
     * while the team is unknown or has no users, and onClick then ignores taps on the selectors.
     */
    private PopUpSelectView popUpSelectView;
    private PopUpSelectView popUpContractorSelectView;
    /**
     * Team whose doctorUsers feed both pop-ups; taken from LoginProxy's cached team or, if that is
     * null, loaded by getDoctorsInfo.
     */
    private OutServiceTeam mOutServiceTeam;
    private OutPeopleInfo mPeopleInfo;//从任务列表跳转需要


    /**
     * Set only on the new-resident path; isTaskProject reads its physiological index when it opens
     * the project screen.
     */
    private InArchivesInfo archivesInfo;//从新建居民信息跳转需要


    private ScrolledListView mServiceBaseListView;
    private ScrolledListView mServiceIndividualizationListView;
    /**
     * Each adapter is recreated on every successful package load, and addServicePackage reads its
     * check array by the same index as servicePackagesBase or servicePackagesIndividualization.
     */
    private ServicePackageChooseAdapter mServicePackageChooseAdapter;//基础套餐
    private ServicePackageChooseAdapter mServicePackageIndividualizationChooseAdapter;//个性化套餐

    private LinearLayout mBaseTitleLl;
    private LinearLayout mIndividualizationTitleLl;

    @BindView(R.id.new_service_base_package_type_rb_id)
    RadioButton newServiceBasePackageTypeRbId;
    @BindView(R.id.new_service_individualization_package_type_rb_id)
    RadioButton newServiceIndividualizationPackageTypeRbId;
    @BindView(R.id.service_package_sign)
    TextView signBtn;

    @BindView(R.id.time_one_rb_id)
    RadioButton timeOneRbId;
    @BindView(R.id.time_custom_rb_id)
    RadioButton timeCustomRbId;
    @BindView(R.id.start_time_id)
    TextView startTimeId;
    @BindView(R.id.end_time_id)
    TextView endTimeId;
    @BindView(R.id.time_mid_id)
    TextView timeMidId;
    @BindView(R.id.time_one_ll_id)
    LinearLayout timeOneLlId;
    @BindView(R.id.time_custom_ll_id)
    LinearLayout timeCustomLlId;
    private ProgressDialog progressDialog;
    private final Dog dog = Dog.getDog("doctorapp", AddServicePackageActivity.class);

    /**
     * Becomes true only after the package list loads; while false, the sign button shows a toast
     * instead of submitting.
     */
    private boolean canSubmit = false;//能否提交
    //套餐列表

    private List<OutServicePackage> servicePackagesBase = new ArrayList<>();//基础套餐
    /**
     * Filled by getListServicePackageNew from each package's serviceType; both lists are cleared
     * before each refill so a reload does not duplicate entries.
     */
    private List<OutServicePackage> servicePackagesIndividualization = new ArrayList<>();//个性化套餐

    /**
     * Rebuilt on every submit attempt and holds only the packages checked in either list.
     */
    private List<InServicePackage> inServicePackages = new ArrayList<>();//要提交的套餐数据

    /**
     * Year, zero-based month and day that both date pickers open on; set to today in initData,
     * then overwritten by parsing whichever date field was tapped, so the two pickers share these
     * values.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private LinearLayout projectToastFrameLl;//提示从哪个界面转到
    /**
     * Milliseconds the project hint frame stays visible before isTaskProject moves to the project
     * screen.
     */
    private final int SHOW_TIME_MINI = 1200;

    private ResidentProxy mResidentProxy;
    private PersonProxy mPersonProxy;

    private boolean isFromNewResident = false;
    /**
     * Page name used by the manual analytics page start and end calls, which replace the automatic
     * activity tracking switched off in initView.
     */
    private final String mPageName = "/Home/Health/ServicePackage/Add";
    /**
     * Ids sent as doctorId and contractorId in the agreement; an empty value blocks submission in
     * addServicePackage with a toast.
     */
    private String doctorId = "";
    private String doctorContractorId = "";
    /**
     * Fixed at zero and passed as intent extras to the project screen in isTaskProject.
     */
    private final Integer diabetes = 0;
    private final Integer hypertension = 0;
    private final Integer old = 0;

    /**
     * Set whenever a new start date is accepted; while true, addServicePackage checks the custom
     * start date against today before submitting, and timeDialog clears it once the user confirms.
     */
    private boolean needCompTime = false;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        //禁止默认的页面统计方式，这样将不会再自动统计Activity
        MobclickAgent.openActivityDurationTrack(false);
        // 设置场景类型
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Binds the @BindView fields; initListener sets listeners on them, so this binding has to
        // run before it.
        ButterKnife.bind(this);
        // The remaining views are looked up by id; errNetworkRl and errPageRl are also the null
        // checks every network callback makes before touching the UI.
        projectToastFrameLl = (LinearLayout) findViewById(R.id.project_toast_frame);
        leftTitle = (TextView) findViewById(R.id.toolbar_title_left);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mDoctorSelectView = (ColumnInfoTextView) findViewById(R.id.new_service_package_doctor);
        mDoctorContractorSelectView = (ColumnInfoTextView) findViewById(R.id.new_service_package_signatory);
        mServiceBaseListView = (ScrolledListView) findViewById(R.id.new_service_base_package_type_list);
        mServiceIndividualizationListView = (ScrolledListView) findViewById(R.id.new_service_individualization_package_type_list);
        mBaseTitleLl = (LinearLayout) findViewById(R.id.new_service_base_package_type);
        mIndividualizationTitleLl = (LinearLayout) findViewById(R.id.new_service_individualization_package_type);

    }

    @Override
    protected void initListener() {
        // Every clickable view shares this activity as listener and onClick dispatches on the view
        // id, so a new clickable view needs both a listener here and a case there.
        signBtn.setOnClickListener(this);//普通签约
        leftTitle.setOnClickListener(this);
        mDoctorContractorSelectView.setOnClickListener(this);
        mDoctorSelectView.setOnClickListener(this);
        mBaseTitleLl.setOnClickListener(this);
        mIndividualizationTitleLl.setOnClickListener(this);
        newServiceBasePackageTypeRbId.setOnClickListener(this);
        newServiceIndividualizationPackageTypeRbId.setOnClickListener(this);

        timeOneLlId.setOnClickListener(this);
        timeOneRbId.setOnClickListener(this);
        timeCustomLlId.setOnClickListener(this);
        timeCustomRbId.setOnClickListener(this);
        startTimeId.setOnClickListener(this);
        endTimeId.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The new-resident path builds an OutPeopleInfo field by field from the archive's people
        // info, while the task-list path receives a ready OutPeopleInfo under
        // "out_people_info_key".
        if (bundle != null) {
            isFromNewResident = bundle.getBoolean(FROM_NEW_RESIDENT);
            if (isFromNewResident) {
                archivesInfo = (InArchivesInfo) bundle.getSerializable("archivesInfo_info_key");
                mPeopleInfo = new OutPeopleInfo();
                mPeopleInfo.setId(archivesInfo.getPeopleInfo().getId());
                mPeopleInfo.setIdCard(archivesInfo.getPeopleInfo().getIdCard());
                mPeopleInfo.setPhone(archivesInfo.getPeopleInfo().getPhone());
                mPeopleInfo.setNextServiceTime(archivesInfo.getPeopleInfo().getNextServiceTime());
                mPeopleInfo.setName(archivesInfo.getPeopleInfo().getName());
                mPeopleInfo.setBirthDate(archivesInfo.getPeopleInfo().getBirthDate());
                mPeopleInfo.setSex(archivesInfo.getPeopleInfo().getSex());
                mPeopleInfo.setPeopleTypeList(archivesInfo.getPeopleInfo().getPeopleTypeList());
                mPeopleInfo.setDoctorId(archivesInfo.getPeopleInfo().getDoctorId());
                // The map entry keyed "doctorId" holds a display name from the "doctorName" extra;
                // the doctor selector below shows that value, while the real id is kept
                // separately.
                mPeopleInfo.getMapValue().put("doctorId", bundle.getString("doctorName"));
            } else {
                mPeopleInfo = (OutPeopleInfo) bundle.getSerializable("out_people_info_key");
            }
        }
        // The selector shows the map's display value, while its tag and doctorId keep the id from
        // getDoctorId.
        mDoctorSelectView.setRightName(StaticMethod.nullToSpace(String.valueOf(mPeopleInfo.getMapValue().get("doctorId"))));
        mDoctorSelectView.setTag(mPeopleInfo.getDoctorId());
        doctorId = mPeopleInfo.getDoctorId();
        LoginProxy loginProxy = LoginProxy.getInstance(this);
        OutDoctorUser loginUser = loginProxy.getLoginUser();
        // The signatory defaults to the logged-in user only when both id and name are non-empty;
        // otherwise doctorContractorId stays empty until one is picked from the pop-up.
        if (loginUser != null && !TextUtils.isEmpty(loginUser.getId()) && !TextUtils.isEmpty(loginUser.getName())) {
            mDoctorContractorSelectView.setTag(loginUser.getId());
            mDoctorContractorSelectView.setRightName(loginUser.getName());
            doctorContractorId = loginUser.getId();
        }
        // A cached login team builds the pop-ups at once; without one the team is fetched, and the
        // pop-ups exist only after that request succeeds.
        mOutServiceTeam = loginProxy.getLoginTeam();
        if (mOutServiceTeam != null) {
            setInitServiceTeam();
        } else {
            getDoctorsInfo();
        }
        mResidentProxy = ResidentProxy.getInstance(mContext);
        // Starts the package list request; canSubmit stays false until it returns successfully.
        getListServicePackageNew();
        // The default picker date is today; Calendar.MONTH is zero-based, which matches what
        // DatePickerDialog expects.
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

    }

    @Override
    public void onPause() {
        // The manual page end here pairs with the page start in onResumeView, so each visit is
        // recorded under mPageName.
        super.onPause();
        //umeng自定义页面统计
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        //umeng自定义页面统计
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    /**
     * Confirmation shown when leaving the new-resident flow; the negative button opens the
     * resident file screen with the person info and id card and closes this activity, while the
     * positive button only dismisses.
     */
    private void servicePackageExitDialog() {
        final Activity activity = this;

        ExitDialog aDialog = new ExitDialog.Builder(mContext)
                .setMessage(R.string.service_package_exit_dialog_to_com_title)
                .setNegativeButton(R.string.task_sign_fast_dialog_to_com_do, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("out_people_info_key", mPeopleInfo);
                        Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
                        intent.putExtra("carId", mPeopleInfo.getIdCard());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        activity.finish();
                    }
                })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        aDialog.show();
    }

    /**
     * 绑定返回支持
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is caught here so new-resident users get the confirmation dialog; super.onKeyDown
        // is not called for it, so the default back handling does not also close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下手机的返回按键
            if (isFromNewResident) {
                servicePackageExitDialog();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_title_left://返回
                // StaticMethod.enableClick gates repeated taps; when it returns false the tap is
                // dropped without any action.
                if (!StaticMethod.enableClick()) {
                    return;
                }
                if (isFromNewResident) {
                    servicePackageExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.service_package_sign://普通签约
                if (!StaticMethod.enableClick()) {
                    return;
                }
                // canSubmit only shows that the package list loaded; the real form checks happen
                // in addServicePackage.
                if (canSubmit) {
                    addServicePackage(mPeopleInfo, isFromNewResident);
                } else {
                    ToastUtil.showShortToast(mContext, "签约套餐不能不空");
                }
                break;
            case R.id.start_time_id:
                if (!StaticMethod.enableClick()) {
                    return;
                }
                String startTime = startTimeId.getText().toString();
                // Only non-empty text that passes checkBoxStatus with "-" is parsed; e.g. text
                // "Y-03-05" gives mMonth 2 and mDay 5, because the picker wants a zero-based
                // month.
                if (!TextUtils.isEmpty(startTime) && StaticMethod.checkBoxStatus(startTime, "-")) {
                    String[] split = startTime.split("-");
                    mYear = Integer.valueOf(split[0]);
                    mMonth = Integer.valueOf(split[1]) - 1;
                    mDay = Integer.valueOf(split[2]);
                }
                Activity activity = this;
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Builds a year-month-day string with zero padding: monthOfYear 2 and
                        // dayOfMonth 5 give "-03-05", and monthOfYear 10 and dayOfMonth 12 give
                        // "-11-12".
                        String date = new StringBuilder().append(year).append("-")
                                .append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)).append("-").append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth).toString();
                        // Picking the date already shown changes nothing and leaves needCompTime
                        // as it was.
                        if (!date.equals(startTimeId.getText().toString())) {
                            // With no end date any start is accepted; otherwise
                            // compare_date(start, end) must accept the pair, or a date-order toast
                            // is shown and the field keeps its old value.
                            if (TextUtils.isEmpty(endTimeId.getText().toString())) {
                                startTimeId.setText(date);
                                needCompTime = true;
                            } else {
                                if (StaticMethod.compare_date(date, endTimeId.getText().toString())) {
                                    startTimeId.setText(date);
                                    needCompTime = true;
                                } else {
                                    ToastUtil.showShortToast(activity, R.string.date_compare_err);
                                }
                            }
                        }
                    }
                }, mYear, mMonth, mDay).show();
                break;
            case R.id.end_time_id:
                if (!StaticMethod.enableClick()) {
                    return;
                }
                // Same parsing as the start field, writing into the shared mYear, mMonth and mDay,
                // so the next picker of either kind opens on this date.
                String endTime = endTimeId.getText().toString();
                if (!TextUtils.isEmpty(endTime) && StaticMethod.checkBoxStatus(endTime, "-")) {
                    String[] split = endTime.split("-");
                    mYear = Integer.valueOf(split[0]);
                    mMonth = Integer.valueOf(split[1]) - 1;
                    mDay = Integer.valueOf(split[2]);
                }
                Activity activity1 = this;
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String date1 = new StringBuilder().append(year).append("-")
                                .append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)).append("-").append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth).toString();
                        // The end date is checked with start as the first argument to
                        // compare_date, mirroring the start picker; changing it does not set
                        // needCompTime, since only the start date is compared with today.
                        if (!date1.equals(endTimeId.getText().toString())) {
                            if (TextUtils.isEmpty(startTimeId.getText().toString())) {
                                endTimeId.setText(date1);
                            } else {
                                if (StaticMethod.compare_date(startTimeId.getText().toString(), date1)) {
                                    endTimeId.setText(date1);
                                } else {
                                    ToastUtil.showShortToast(activity1, R.string.date_compare_err);
                                }
                            }
                        }
                    }
                }, mYear, mMonth, mDay).show();
                break;
            case R.id.time_one_ll_id:
            case R.id.time_one_rb_id:
                // The two period options act as a manual radio group: each tap checks one and
                // unchecks the other, and the one-year option hides the range fields without
                // clearing their text.
                timeOneRbId.setChecked(true);
                timeCustomRbId.setChecked(false);
                //时间段框隐藏
                startTimeId.setVisibility(View.GONE);
                timeMidId.setVisibility(View.GONE);
                endTimeId.setVisibility(View.GONE);
                break;
            case R.id.time_custom_ll_id:
            case R.id.time_custom_rb_id:
                // The custom period shows the range fields; addServicePackage then requires both
                // dates to be filled.
                timeOneRbId.setChecked(false);
                timeCustomRbId.setChecked(true);
                //时间段框显示
                startTimeId.setVisibility(View.VISIBLE);
                timeMidId.setVisibility(View.VISIBLE);
                endTimeId.setVisibility(View.VISIBLE);
                break;
            case R.id.new_service_base_package_type:
            case R.id.new_service_base_package_type_rb_id:

                // The base and individualized types also act as a radio group; switching shows
                // only the chosen list and calls clearCheck on both adapters whenever they have
                // rows, including the one just shown.
                newServiceBasePackageTypeRbId.setChecked(true);
                newServiceIndividualizationPackageTypeRbId.setChecked(false);
                mServiceBaseListView.setVisibility(View.VISIBLE);
                mServiceIndividualizationListView.setVisibility(View.GONE);
                //互斥
                if (mServicePackageChooseAdapter != null && mServicePackageChooseAdapter.getCount() > 0) {
                    mServicePackageChooseAdapter.clearCheck();
                }
                if (mServicePackageIndividualizationChooseAdapter != null && mServicePackageIndividualizationChooseAdapter.getCount() > 0) {
                    mServicePackageIndividualizationChooseAdapter.clearCheck();
                }
                break;
            case R.id.new_service_individualization_package_type_rb_id:
            case R.id.new_service_individualization_package_type:
                newServiceBasePackageTypeRbId.setChecked(false);
                newServiceIndividualizationPackageTypeRbId.setChecked(true);
                mServiceBaseListView.setVisibility(View.GONE);
                mServiceIndividualizationListView.setVisibility(View.VISIBLE);
                //互斥
                if (mServicePackageChooseAdapter != null && mServicePackageChooseAdapter.getCount() > 0) {
                    mServicePackageChooseAdapter.clearCheck();
                }
                if (mServicePackageIndividualizationChooseAdapter != null && mServicePackageIndividualizationChooseAdapter.getCount() > 0) {
                    mServicePackageIndividualizationChooseAdapter.clearCheck();
                }
                break;
            case R.id.new_service_package_doctor:
                if (!StaticMethod.enableClick()) {
                    return;
                }
                // The pop-up is null until the team has loaded with at least one user, so an early
                // tap does nothing.
                if (popUpSelectView != null) {
                    popUpSelectView.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.new_service_package_signatory:
                if (!StaticMethod.enableClick()) {
                    return;
                }
                if (popUpContractorSelectView != null) {
                    popUpContractorSelectView.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取签约套餐列表
     */
    private void getListServicePackageNew() {
        // Creates the proxy if initData has not set it yet.
        if (mResidentProxy == null) {
            mResidentProxy = ResidentProxy.getInstance(this);
        }
        mResidentProxy.listServicePackageNew(new ResultListCallback<OutServicePackage>() {
            @Override
            public void onResultListSuccess(List<OutServicePackage> servicePackages) {
                dog.i("onListServicePackageSuccess:" + servicePackages);
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                // Any successful response allows submission, even when both lists end up empty;
                // the submit path then reports that no package was chosen.
                canSubmit = true;
                servicePackagesBase.clear();
                servicePackagesIndividualization.clear();
                // Packages are sorted by substring match on serviceType: a type containing "1"
                // goes to base first, otherwise one containing "2" goes to individualized, and an
                // empty type or one with neither is dropped. E.g. "1" goes to base, "2" to
                // individualized, and "12" to base.
                for (OutServicePackage outServicePackage : servicePackages) {
                    if (!TextUtils.isEmpty(outServicePackage.getServiceType())) {
                        if (outServicePackage.getServiceType().contains("1")) {//基础套餐
                            servicePackagesBase.add(outServicePackage);
                        } else if (outServicePackage.getServiceType().contains("2")) {//个性化套餐
                            servicePackagesIndividualization.add(outServicePackage);
                        }
                    }
                }
                //基础套餐
                mServicePackageChooseAdapter = new ServicePackageChooseAdapter(AddServicePackageActivity.this);
                mServiceBaseListView.setAdapter(mServicePackageChooseAdapter);
                mServicePackageChooseAdapter.refreshData(servicePackagesBase);
                mServicePackageChooseAdapter.notifyDataSetChanged();
                //个性化套餐
                mServicePackageIndividualizationChooseAdapter = new ServicePackageChooseAdapter(AddServicePackageActivity.this);
                mServiceIndividualizationListView.setAdapter(mServicePackageIndividualizationChooseAdapter);
                mServicePackageIndividualizationChooseAdapter.refreshData(servicePackagesIndividualization);
                mServicePackageIndividualizationChooseAdapter.notifyDataSetChanged();
                // The error overlays are hidden only on success; the failure branch leaves them as
                // they are and only shows a toast.
                errNetworkRl.setVisibility(View.GONE);
                errPageRl.setVisibility(View.GONE);
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... errParams) {
                dog.i("onListServicePackageonFail=" + errorCode + errorMsg);
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                // Failure blocks submission; error code 200 gets its own message, different from
                // all other errors.
                canSubmit = false;
                if (errorCode == 200) {//暂无套餐
                    ToastUtil.showShortToast(mContext, "暂无签约套餐，请联系家医助理设置");
                } else {
                    ToastUtil.showShortToast(mContext, "套餐获取不成功");
                }
            }
        });
    }

    /**
     * 初始化责任医生和签约人的选择弹出框
     */
    private void setInitServiceTeam() {
        // Both pop-ups are built from the same doctorUsers list; only the doctor pop-up filters it
        // by type.
        List<OutDoctorUser> doctorUsers = mOutServiceTeam.getDoctorUsers();
        addDoctorListView(mDoctorSelectView, doctorUsers);
        addContractorDoctorListView(mDoctorContractorSelectView, doctorUsers);
    }

    /**
     * 从服务器端获取当前用户的所有下属成员(医生团队信息)
     */
    private void getDoctorsInfo() {
        if (mPersonProxy == null) {
            mPersonProxy = PersonProxy.getInstance(mContext);
        }
        // On success the team is stored and both pop-ups are built; on failure only a toast is
        // shown and both pop-ups stay null, so their selectors do nothing when tapped.
        mPersonProxy.getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {
            @Override
            public void onGetDataSuccess(OutServiceTeam outServiceTeam) {
                if (mDoctorSelectView == null) {
                    return;
                }
                mOutServiceTeam = outServiceTeam;
                setInitServiceTeam();
            }


            @Override
            public void onFail(int errorCode, String errorMsg, String... errParams) {
                dog.e("getDoctorTeamInfo onFail=" + errorCode + errorMsg);
                if (mDoctorSelectView == null) {
                    return;
                }
                ToastUtil.showShortToast(mContext, "医生团队获取不成功");
            }
        });
    }

    /**
     * 添加签约人的的弹出框
     */
    private void addContractorDoctorListView(final ColumnInfoTextView view, List<OutDoctorUser> outDoctorUsers) {
        // Each user becomes an entry mapping their id as text to their name; because this is a
        // HashMap, a repeated id keeps only the last name and entry order is not fixed. A null or
        // empty list leaves popUpContractorSelectView unchanged.
        if (outDoctorUsers != null && outDoctorUsers.size() > 0) {
            Map<String, String> doctors = new HashMap<>();
            for (OutDoctorUser outDoctorUser : outDoctorUsers) {
                doctors.put(outDoctorUser.getId() + "", outDoctorUser.getName());
            }
            popUpContractorSelectView = new PopUpSelectView(mContext, doctors,
                    (key, value, name) -> {
                        // On selection the selector shows the name, while its tag and
                        // doctorContractorId receive value, the id string used at submit.
                        view.setRightName(name);
                        view.setTag(value);
                        doctorContractorId = value;
                    }, view.getId());
        }
    }

    /**
     * 添加主责医生的的弹出框
     */
    private void addDoctorListView(final ColumnInfoTextView view, List<OutDoctorUser> outDoctorUsers) {
        // Same map building, but only users whose doctorType equals "dt_01" are added, so this
        // pop-up can be created with no entries even when the team has users.
        if (outDoctorUsers != null && outDoctorUsers.size() > 0) {
            Map<String, String> doctors = new HashMap<>();
            for (OutDoctorUser outDoctorUser : outDoctorUsers) {
                dog.i("addDoctorListView:" + outDoctorUser.getId() + ";" + "code=" + outDoctorUser.getDoctorCode() + " outDoctorUser.getName():" + outDoctorUser.getName());
                if ("dt_01".equals(outDoctorUser.getDoctorType())) {
                    doctors.put(outDoctorUser.getId() + "", outDoctorUser.getName());
                }
            }
            popUpSelectView = new PopUpSelectView(mContext, doctors,
                    (key, value, name) -> {
                        // doctorId takes the selected id, replacing the one taken from the
                        // resident's record in initData.
                        view.setRightName(name);
                        view.setTag(value);
                        doctorId = value;
                    }, view.getId());
        }
    }

    @Override
    public void onPopUpItemClick(int key, int value) {

    }

    /**
     * 创建签约
     */
    private void addServicePackage(OutPeopleInfo peopleInfo, final boolean isFromNewResident) {

        // A new agreement is built on every attempt, with the resident's id as peopleId.
        final InAgreement inAgreement = new InAgreement();
        inAgreement.setPeopleId(peopleInfo.getId());

        // Each check array is read by the same index as the package list its adapter was refreshed
        // with, so index i refers to the same package in both.
        boolean[] mCheckReagentId = mServicePackageChooseAdapter.getCheckReagentId();
        boolean[] mIndividualizationCheckReagentId = mServicePackageIndividualizationChooseAdapter.getCheckReagentId();
        // Cleared so a second pass, such as the one timeDialog triggers, does not submit packages
        // twice.
        inServicePackages.clear();
        //提交基础套餐
        for (int i = 0; i < servicePackagesBase.size(); i++) {
            if (mCheckReagentId[i]) {
                InServicePackage inServicePackage = new InServicePackage();
                inServicePackage.setServicePackage(servicePackagesBase.get(i).getId());
                inServicePackage.setServiceType(servicePackagesBase.get(i).getServiceType());
                inServicePackages.add(inServicePackage);
            }
        }

        //提交个性化套餐
        for (int i = 0; i < servicePackagesIndividualization.size(); i++) {
            if (mIndividualizationCheckReagentId[i]) {
                InServicePackage inServicePackage = new InServicePackage();
                inServicePackage.setServicePackage(servicePackagesIndividualization.get(i).getId());
                inServicePackage.setServiceType(servicePackagesIndividualization.get(i).getServiceType());
                inServicePackages.add(inServicePackage);
            }
        }


        // Checks run in order: packages, period choice, both custom dates, the start-date
        // confirmation, doctor, then signatory. The first failure shows a toast or dialog and
        // returns, so each tap reports only one problem.
        if (inServicePackages != null && inServicePackages.size() != 0) {
            if (!(timeOneRbId.isChecked() || timeCustomRbId.isChecked())) {
                ToastUtil.showShortToast(mContext, "签约时间不能不空");
                return;
            } else if (timeCustomRbId.isChecked() && (TextUtils.isEmpty(startTimeId.getText()) || TextUtils.isEmpty(endTimeId.getText()))) {
                ToastUtil.showShortToast(mContext, "签约开始时间或结束时间不能不空");
                return;
            } else if (timeCustomRbId.isChecked() && !TextUtils.isEmpty(startTimeId.getText()) && needCompTime && StaticMethod.differentDaysByMillisecond(startTimeId.getText().toString()) < 0) {
                timeDialog();
                return;
            } else if (TextUtils.isEmpty(doctorId)) {
                ToastUtil.showShortToast(mContext, "责任医生不能不空");
                return;
            } else if (TextUtils.isEmpty(doctorContractorId)) {
                ToastUtil.showShortToast(mContext, "签约人不能不空");
                return;
            } else {//其它满足条件
                inAgreement.setPackageList(inServicePackages);
                // The one-year option sends period 1 with unit "years" and no dates; the custom
                // option sends the two date strings with unit "days" and sets no period.
                if (timeOneRbId.isChecked()) {
                    inAgreement.setAgreementPeriod(1);
                    inAgreement.setAgreementUnit("years");
                } else if (timeCustomRbId.isChecked()) {//自定义
                    inAgreement.setStartTime(startTimeId.getText().toString());
                    inAgreement.setEndTime(endTimeId.getText().toString());
                    inAgreement.setAgreementUnit("days");
                }
                inAgreement.setDoctorId(doctorId);
                inAgreement.setContractorId(doctorContractorId);
                // The button stays disabled while the request runs; only the failure branch
                // enables it again, since success moves on through signatureDialog.
                signBtn.setEnabled(false);
                progressDialog = ProgressDialog.show(mContext, "提示", "正在创建...");
                if (mResidentProxy == null) {
                    mResidentProxy = ResidentProxy.getInstance(this);
                }
                mResidentProxy.addServicePackageNew(inAgreement, new CSCallback.ResultStringCallback() {
                    @Override
                    public void onResultStringSuccess(@NonNull String resultString) {
                        dog.i("onListServicePackageSuccess=onResultStringSuccess=" + resultString);
                        if (errNetworkRl == null || errPageRl == null) {
                            return;
                        }
                        progressDialog.dismiss();
                        // The server's result string is passed on as followId for the signature
                        // screen.
                        signatureDialog(isFromNewResident, resultString);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String... errParams) {
                        dog.e(errorCode + errorMsg);
                        if (errNetworkRl == null || errPageRl == null) {
                            return;
                        }
                        progressDialog.dismiss();
                        signBtn.setEnabled(true);
                        ToastUtil.showShortToast(mContext, R.string.toast_package_add_fail);
                    }
                });
            }
        } else {
            ToastUtil.showShortToast(mContext, "签约套餐不能不空");
        }


    }

    /**
     * Shown after a successful submit and made non-cancelable, so back or an outside touch cannot
     * close it. The negative button goes to isTaskProject for a new resident or just closes this
     * activity; the positive one opens FollowTableSignatureActivity with followId and type "AGC".
     */
    private void signatureDialog(final boolean isFromNewResident, final String followId) {
        final Activity activity = this;
        ButtonsDialog aDialog = new ButtonsDialog.Builder(this)
                .setTitle(R.string.service_package_signature_dialog_title)
                .setNegativeButton(R.string.follow_table_signature_jump, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isFromNewResident) {
                            isTaskProject();
                        } else {
                            activity.finish();
                        }
                    }
                })
                .setPositiveButton(R.string.follow_table_signature_user, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isFromNewResident) {
                            Intent intent;
                            intent = new Intent(activity, FollowTableSignatureActivity.class);
                            intent.putExtra("followId", followId);
                            intent.putExtra("type", "AGC");
                            intent.putExtra("isNewResident", isFromNewResident);
                            // For a new resident the signature screen is started for a result;
                            // this activity stays open, and onActivityResult goes on to
                            // isTaskProject only when it returns RESULT_OK.
                            startActivityForResult(intent, REQUEST_CODE_GOOD);

                        } else {
                            // Otherwise the signature screen is started plainly and this activity
                            // finishes at once.
                            Intent intent = new Intent(activity, FollowTableSignatureActivity.class);
                            intent.putExtra("followId", followId);
                            intent.putExtra("type", "AGC");
                            startActivity(intent);
                            finish();
                        }

                    }
                }).create();
        aDialog.setCanceledOnTouchOutside(false);
        aDialog.setCancelable(false);
        aDialog.show();
    }

    /**
     * Confirmation for a start date flagged by the day-difference check; the negative button
     * clears needCompTime and resubmits, while the positive one only closes and leaves the form as
     * it is.
     */
    private void timeDialog() {
        ExitDialog aDialog = new ExitDialog.Builder(mContext)
                .setMessage(R.string.date_err_title)
                .setNegativeButton(R.string.task_sign_fast_dialog_to_com_do, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        needCompTime = false;
                        addServicePackage(mPeopleInfo, isFromNewResident);
                    }
                })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        aDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 可以根据多个请求代码来作相应的操作
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_GOOD:
                    isTaskProject();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chooses the screen after signing. When the login team's project value is 1 and the
     * resident's type list matches any of three type codes, it shows the hint frame for
     * SHOW_TIME_MINI ms and then opens TaskProjectActivity; otherwise it shows a success toast and
     * opens the resident file. Both paths finish this activity.
     */
    private void isTaskProject() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("out_people_info_key", mPeopleInfo);
        LoginProxy loginProxy = LoginProxy.getInstance(mContext);
        // The team and project null checks come first, so the Integer from getProject is unboxed
        // for the comparison with 1 only when both are present.
        if (loginProxy.getLoginTeam() != null && loginProxy.getLoginTeam().getProject() != null &&
                loginProxy.getLoginTeam().getProject() == 1 &&
                (StaticMethod.checkBoxStatus(mPeopleInfo.getPeopleTypeList(), "people_01") || StaticMethod.checkBoxStatus(mPeopleInfo.getPeopleTypeList(), "people_02")
                        || StaticMethod.checkBoxStatus(mPeopleInfo.getPeopleTypeList(), "people_04"))) {
            final AddServicePackageActivity context = this;
            projectToastFrameLl.setVisibility(View.VISIBLE);
            // The Handler is tied to the calling thread's looper; this is reached from dialog
            // clicks and onActivityResult, so the delayed step runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    projectToastFrameLl.setVisibility(View.GONE);

                    // Copies height, weight, BMI, BMI analysis, blood sugar and both blood
                    // pressure values from the archive into a new index sent under
                    // "physiological_key".
                    OutArchivesInfo.OutPhysiologicalIndex outPhysiologicalIndex = new OutArchivesInfo().getPhysiologicalIndex();
                    outPhysiologicalIndex.setHeight(archivesInfo.getPhysiologicalIndex().getHeight());
                    outPhysiologicalIndex.setWeight(archivesInfo.getPhysiologicalIndex().getWeight());
                    outPhysiologicalIndex.setBmi(archivesInfo.getPhysiologicalIndex().getBmi());
                    outPhysiologicalIndex.setBmiAnalysis(archivesInfo.getPhysiologicalIndex().getBmiAnalysis());
                    outPhysiologicalIndex.setBloodSugar(archivesInfo.getPhysiologicalIndex().getBloodSugar());
                    dog.i("fromNew:diastolic=" + archivesInfo.getPhysiologicalIndex().getDiastolic() + "Systolic=" + archivesInfo.getPhysiologicalIndex().getSystolic());
                    outPhysiologicalIndex.setDiastolic(archivesInfo.getPhysiologicalIndex().getDiastolic());
                    outPhysiologicalIndex.setSystolic(archivesInfo.getPhysiologicalIndex().getSystolic());
                    bundle.putSerializable("physiological_key", outPhysiologicalIndex);
                    // The project screen receives the person info, the copied index, "from" set to
                    // "newProject" and the three zero flags.
                    Intent intent = new Intent(mContext, TaskProjectActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("from", "newProject");
                    intent.putExtra("hypertension", hypertension);
                    intent.putExtra("diabetes", diabetes);
                    intent.putExtra("old", old);
                    startActivity(intent);

                    context.finish();
                }
            }, SHOW_TIME_MINI);

        } else {
            ToastUtil.showShortToast(mContext, R.string.toast_package_add_success);
            // The id card goes under the "carId" extra, the same key servicePackageExitDialog uses
            // for this screen.
            Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
            intent.putExtra("carId", mPeopleInfo.getIdCard());
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }
}
