/*
 * Shows one resident's archive screen: onResumeView fetches the archive for mPeopleId, and setView
 * fills the header, the marker views, the package label, the device icons and the badge tags, then
 * starts the service list at page 1. The list pages through service items in getServiceContent,
 * with curPageIndex as shared state so that late replies for another page are dropped. Button taps
 * in onClick need the loaded mOutPeopleInfo, open related screens with it under
 * "out_people_info_key", and push updated archive tags. A list item either opens a follow-up form
 * for a result or a date dialog that signs the service in, and either path removes the tapped row.
 * The toolbar action opens a QR scanner whose lines are checked before the inspection record
 * screen opens.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hyphenate.easeui.domain.EaseUser;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InOtherDeviceInfo;
import com.telvevio.dhcontrol.model.InPeopleInfoTag;
import com.telvevio.dhcontrol.model.InServiceProject;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutHospitalInfo;
import com.telvevio.dhcontrol.model.OutOtherDeviceInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfoTag;
import com.telvevio.dhcontrol.model.OutServiceProjectItem;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.OtherDeviceProxy;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.common.DatePickerDialog;
import com.telvevio.doctorcareapp.helper.EaseHelper;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.BigButtonWithImgNew;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.ChineseMedicineAddBaseActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableGxyActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableOldActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableTnbActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.ServiceRecordActivity;
import com.telvevio.doctorcareapp.view.workspace.task.gpPrinter.GpPrinterActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.ServicePackageActivity;
import com.telvevio.doctorcareapp.view.workspace.task.medical.MedicalRecordActivity;
import com.telvevio.doctorcareapp.view.workspace.task.personhealth.InspectionRecordActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.ServiceBusinessAdapter;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.BloodPressureActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.BloodSugarActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.DevBindingBloodGluActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.DevBindingBloodPressureActivity;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 居民档案
 */
@ActivityInject(
        contentViewId = R.layout.activity_task_resident_file,
        toolbarTitle = R.string.resident_file,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarDo = R.mipmap.icon_right_zxing
)
public class TaskResidentFileActivity extends BaseActivity implements ZrcListView.OnItemClickListener,
        BaseActivity.ToolbarListener, View.OnClickListener {

    /**
     * Intent and bundle keys: the people id key is read from the launching intent in onResumeView
     * and from saved state in initData.
     */
    public static final String RESIDENT_PEOPLE_ID_KEY = "peopleId";
    public static final String RESIDENT_CARD_ID_KEY = "carId";
    /**
     * DEVICE_ID and LOCATION are put into the bundle passed to the blood pressure and blood sugar
     * screens once a bound device is found.
     */
    public static final String DEVICE_ID = "deviceId";
    public static final String LOCATION = "location";

    private final Dog dog = Dog.getDog("doctorapp", TaskResidentFileActivity.class);
    /**
     * Page name given to both MobclickAgent.onPageStart in onResumeView and onPageEnd in onPause,
     * so the two calls must use the same value.
     */
    private final String mPageName = "/Home/Health/File";
    private TextView mTeamTv;

    private TextView mDoctorTv;
    private TextView mDocTimeTv;

    private TextView mServicePackageTv;

    private BigButtonWithImgNew mHealthFileView;
    private BigButtonWithImgNew mFollowRecordView;
    private BigButtonWithImgNew mFollowTableTv;
    private BigButtonWithImgNew mMedicalRecordView;
    private BigButtonWithImgNew mIPoctTv;
    private BigButtonWithImgNew mPguardianTv;
    private BigButtonWithImgNew mSugarView;
    private BigButtonWithImgNew mPressureView;
    private BigButtonWithImgNew mRoutineUrineView;
    private BigButtonWithImgNew mUploadDataView;

    private ViewFlipper welcomeFlipper;
    private RadioGroup serviceOrRecordRg;
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    /**
     * Twelve marker views, one for each two-digit code "01" to "12" that setView looks for in the
     * resident's people type list.
     */
    private View mTargetView1;
    private View mTargetView2;
    private View mTargetView3;
    private View mTargetView4;
    private View mTargetView5;
    private View mTargetView6;
    private View mTargetView7;
    private View mTargetView8;
    private View mTargetView9;
    private View mTargetView10;
    private View mTargetView11;
    private View mTargetView12;

    private ImageView mHeadImg;
    private TextView mNameTv;
    private TextView mAgeTv;
    private TextView mFileStateTv;
    private ImageView mSexTv;

    private View printQrCodeImage;

    ServiceBusinessAdapter mAdapter;
    Handler handler;
    /**
     * Page most recently requested from the server; refresh resets it to 1 and load-more
     * increments it before the request, and getServiceContent drops any reply whose page differs
     * from it.
     */
    int curPageIndex = 1;
    /**
     * Adapter position of the last tapped service row, -1 until a row is tapped; onActivityResult
     * deletes this row when a follow-up form reports success.
     */
    private int clickPos = -1;

    ZrcListView mListView;
    ImageView serviceListNullIv;
    ImageView serviceListThisTimeNullIv;

    private ResidentProxy mResidentProxy;
    /**
     * Taken from the intent extra or saved state, then replaced by the id the server returns in
     * setView.
     */
    private String mPeopleId;
    // 居民信息
    private OutPeopleInfo mOutPeopleInfo;
    //健康档案信息
    private OutArchivesInfo.OutPhysiologicalIndex mOutPhysiologicalIndex;
    /**
     * Error layouts shown by onResumeView only when no resident has been loaded yet; the null
     * checks in the request callbacks use them to detect that the views are gone.
     */
    RelativeLayout errNetworkRl;
    RelativeLayout errPageRl;

    /**
     * Options for the health file popup, loaded from R.array.task_record_array; the popup listener
     * acts on indexes 0 and 1.
     */
    private List<String> listFileType;
    /**
     * Created lazily in onResumeView, and only on the first load, while the name text is still
     * empty.
     */
    CommProgressDialog progressDialog = null;

    /**
     * Resident flags copied from the people info in setView; a value of 1 makes the health file
     * button open the popup, and all three are forwarded to TaskProjectActivity.
     */
    private Integer diabetes = 0;
    private Integer hypertension = 0;
    private Integer old = 0;

    /**
     * Taken from the "activityId" intent extra in initData and forwarded to every follow-up form
     * opened from the list.
     */
    private String mActivityId = "";
    private static final int ACTIVITY_REQUEST_CAMERA_SCAN = 103;

    @Override
    protected void initView() {
        // Automatic activity duration tracking is turned off, so page time is recorded only
        // through the manual onPageStart and onPageEnd calls.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        printQrCodeImage = findViewById(R.id.task_sign_resident_print_qr_code);

        errNetworkRl = findViewById(R.id.err_network_rl);
        errPageRl = findViewById(R.id.err_page_rl);

        mTeamTv = findViewById(R.id.task_sign_resident_file_top_team);

        mDoctorTv = findViewById(R.id.task_sign_resident_file_top_doctor);
        mDocTimeTv = findViewById(R.id.task_sign_resident_file_top_doc_time);

        mServicePackageTv = findViewById(R.id.task_resident_file_service_package_tv_id);

        mHealthFileView = findViewById(R.id.task_resident_file_health_file_tv_id);
        mFollowRecordView = findViewById(R.id.task_resident_file_follow_record_tv_id);
        mFollowTableTv = findViewById(R.id.task_resident_file_follow_table_tv_id);
        mMedicalRecordView = findViewById(R.id.task_medical_record);
        mIPoctTv = findViewById(R.id.task_resident_file_ipoct_tv_id);
        mPguardianTv = findViewById(R.id.task_resident_file_pguardian_tv_id);
        mSugarView = findViewById(R.id.task_resident_file_sugar_tv_id);
        mPressureView = findViewById(R.id.task_resident_file_pressure_tv_id);
        mRoutineUrineView = findViewById(R.id.task_resident_file_ru_tv_id);
        mUploadDataView = findViewById(R.id.task_resident_upload);

        mTargetView1 = findViewById(R.id.task_sign_resident_file_top_target1);
        mTargetView2 = findViewById(R.id.task_sign_resident_file_top_target2);
        mTargetView3 = findViewById(R.id.task_sign_resident_file_top_target3);
        mTargetView4 = findViewById(R.id.task_sign_resident_file_top_target4);
        mTargetView5 = findViewById(R.id.task_sign_resident_file_top_target5);
        mTargetView6 = findViewById(R.id.task_sign_resident_file_top_target6);
        mTargetView7 = findViewById(R.id.task_sign_resident_file_top_target7);
        mTargetView8 = findViewById(R.id.task_sign_resident_file_top_target8);
        mTargetView9 = findViewById(R.id.task_sign_resident_file_top_target9);
        mTargetView10 = findViewById(R.id.task_sign_resident_file_top_target10);
        mTargetView11 = findViewById(R.id.task_sign_resident_file_top_target11);
        mTargetView12 = findViewById(R.id.task_sign_resident_file_top_target12);

        mHeadImg = findViewById(R.id.task_sign_resident_pic_id);
        mNameTv = findViewById(R.id.task_sign_resident_file_top_name);
        mAgeTv = findViewById(R.id.task_sign_resident_file_top_age);
        mFileStateTv = findViewById(R.id.task_sign_resident_file_top_upload_state);
        mSexTv = findViewById(R.id.task_sign_resident_file_top_sex);

        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.push_left_out);

        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.push_right_out);

        welcomeFlipper = (ViewFlipper) findViewById(R.id.vf_welcome);
        serviceOrRecordRg = (RadioGroup) findViewById(R.id.task_sign_resident_file_rg);

        serviceListNullIv = (ImageView) findViewById(R.id.content_task_resident_file_list_null_iv);
        serviceListThisTimeNullIv = (ImageView) findViewById(R.id.content_task_resident_file_list_this_time_null_iv);
        mListView = (ZrcListView) findViewById(R.id.content_task_resident_file_list);
        //二级列表View头和View尾设置(4行)
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        mListView.setHeadable(header);
        //设置加载更多的样式
        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        mListView.setFootable(footer);
        // Used to post list footer updates so they run after the adapter change has been handled.
        handler = new Handler();
    }

    @Override
    protected void initListener() {
        // This activity handles every button through onClick and every row through onItemClick.
        addToolbarListener(this);
        mServicePackageTv.setOnClickListener(this);
        mHealthFileView.setOnClickListener(this);
        mFollowTableTv.setOnClickListener(this);
        mFollowRecordView.setOnClickListener(this);
        mMedicalRecordView.setOnClickListener(this);
        mIPoctTv.setOnClickListener(this);
        mPguardianTv.setOnClickListener(this);
        mSugarView.setOnClickListener(this);
        mPressureView.setOnClickListener(this);
        mRoutineUrineView.setOnClickListener(this);
        mUploadDataView.setOnClickListener(this);

        mListView.setOnItemClickListener(this);
        printQrCodeImage.setOnClickListener(this);

        // Pull-to-refresh restarts paging at page 1; getServiceContent clears the adapter when
        // that page arrives.
        mListView.setOnRefreshStartListener(() -> {
            dog.i("setOnRefreshStartListener-onStart");
            curPageIndex = 1;
            getServiceContent(curPageIndex);
        });
        // The index is raised before the request, so the page number sent and the stale-reply
        // check both use the new value.
        mListView.setOnLoadMoreStartListener(() -> {
            dog.i("setOnLoadMoreStartListener-onStart");
            curPageIndex++;
            getServiceContent(curPageIndex);
        });

        mListView.startLoadMore();

        // checkedNo records the flipper side already shown (1 for the service list, 2 for the
        // record page); the guards keep a re-check of the same button from flipping the view
        // again.
        serviceOrRecordRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.task_sign_resident_file_service_rb:
                    if (checkedNo != 1) {
                        welcomeFlipper.setInAnimation(slideRightOut);
                        welcomeFlipper.setOutAnimation(slideRightIn);
                        welcomeFlipper.showNext();
                        checkedNo = 1;
                    }
                    break;
                case R.id.task_sign_resident_file_record_rb:
                    if (checkedNo != 2) {
                        welcomeFlipper.setInAnimation(slideLeftIn);
                        welcomeFlipper.setOutAnimation(slideLeftOut);
                        welcomeFlipper.showPrevious();
                        checkedNo = 2;
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the manual page tracking started in onResumeView before the session pause call,
        // mirroring the start order.
        MobclickAgent.onPageEnd(mPageName);

        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);

        MobclickAgent.onResume(mContext);
        // The intent extra replaces mPeopleId only when it is non-empty, so an id restored in
        // initData survives a launch without the extra.
        String peopleId = getIntent().getStringExtra(RESIDENT_PEOPLE_ID_KEY);
        if (!TextUtils.isEmpty(peopleId)) {
            mPeopleId = peopleId;
        }
        // Re-enables the two device buttons that getDeviceInfoByPeopleId disables while its lookup
        // runs, once the user comes back from the launched screen.
        mPressureView.setEnabled(true);
        mSugarView.setEnabled(true);
        // An empty name means nothing has loaded yet, so the blocking progress dialog is shown
        // only then; cancelling it closes the activity rather than leaving an empty screen.
        if (TextUtils.isEmpty(mNameTv.getText().toString())) {
            if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            progressDialog.setOnCancelListener((dia) -> {
                progressDialog.dismiss();
                finish();
            });
        }
        // The adapter is created once and kept across resumes; later pages append to it.
        if (mAdapter == null) {
            mAdapter = new ServiceBusinessAdapter(this);
            mListView.setAdapter(mAdapter);
        }
        // The archive is fetched again on every resume, so the header and list reflect changes
        // made in the screens opened from here.
        ArchivesProxy.getInstance(this).getArchiveDetail(mPeopleId, new ResultBeanCallback<OutArchivesInfo>() {
            @Override
            public void onGetDataSuccess(OutArchivesInfo outArchivesInfo) {
                dog.i("onArchiveDetailSuccess:" + outArchivesInfo.getPeopleInfo());
                // Returns quickly when the views are no longer available by the time the reply
                // arrives.
                if (mNameTv == null) return;

                setView(outArchivesInfo);
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... params) {
                dog.e("onFail:" + errorMsg);
                if (mNameTv == null) return;

                progressDialog.dismiss();
                // A failed reload after a successful one keeps the data already shown; error codes
                // 1 and 3 pick the network error layout, and any other code picks the page error
                // layout.
                if (TextUtils.isEmpty(mNameTv.getText().toString())) {
                    if (errorCode == 1 || errorCode == 3) {
                        errNetworkRl.setVisibility(View.VISIBLE);
                        errPageRl.setVisibility(View.GONE);
                    } else {
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Fills the screen from an archive reply: it saves the resident as a chat contact, stores the
     * fields the click handlers need, sets the header, the markers and the package state, reloads
     * the service list when a package exists, and starts the head image and tag requests.
     */
    private void setView(OutArchivesInfo outArchivesInfo) {
        progressDialog.dismiss();
        OutPeopleInfo peopleInfo = outArchivesInfo.getPeopleInfo();

        // The stored contact is looked up by the resident id before it is overwritten, so its
        // health id can be copied onto the new contact built from the server data.
        EaseUser easeUser = EaseHelper.getInstance().getContactList().get(peopleInfo.getId());
        EaseUser tempUser = StaticMethod.outPeopleInfo2EaseUser(peopleInfo);

        // keep the health id already stored for this contact
        if (easeUser != null && !TextUtils.isEmpty(easeUser.getHealthId())) {
            tempUser.setHealthId(easeUser.getHealthId());
        }
        EaseHelper.getInstance().saveContact(tempUser);

        // These fields feed onClick, the popup listener and getDeviceInfoByPeopleId; they stay
        // null until the first successful load.
        mOutPhysiologicalIndex = outArchivesInfo.getPhysiologicalIndex();
        mOutPeopleInfo = peopleInfo;
        mPeopleId = peopleInfo.getId();
        diabetes = peopleInfo.getDiabetes();
        hypertension = peopleInfo.getHypertension();
        old = peopleInfo.getOld();

        // Device type "01" sets the blood pressure icon and "02" sets the blood sugar icon,
        // showing whether a device is bound.
        initDevice("01", mOutPeopleInfo.getId());
        initDevice("02", mOutPeopleInfo.getId());

        mDocTimeTv.setText(peopleInfo.getCreateArchivesTime());
        // String.valueOf turns a missing map entry into the text "null" before nullToSpace
        // receives it.
        mTeamTv.setText(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("teamId"))));
        mDoctorTv.setText(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("doctorId"))));
        mNameTv.setText(peopleInfo.getName());
        mAgeTv.setText(String.valueOf(StaticMethod.getAge(peopleInfo.getBirthDate())));
        // All markers are hidden first, so markers from an earlier load do not stay; each code is
        // then matched as a substring, so a list such as "01,12" shows markers 1 and 12.
        String type = peopleInfo.getPeopleTypeList();
        mTargetView1.setVisibility(View.GONE);
        mTargetView2.setVisibility(View.GONE);
        mTargetView3.setVisibility(View.GONE);
        mTargetView4.setVisibility(View.GONE);
        mTargetView5.setVisibility(View.GONE);
        mTargetView6.setVisibility(View.GONE);
        mTargetView7.setVisibility(View.GONE);
        mTargetView8.setVisibility(View.GONE);
        mTargetView9.setVisibility(View.GONE);
        mTargetView10.setVisibility(View.GONE);
        mTargetView11.setVisibility(View.GONE);
        mTargetView12.setVisibility(View.GONE);
        if (type != null) {
            if (type.contains("01")) {
                mTargetView1.setVisibility(View.VISIBLE);
            }
            if (type.contains("02")) {
                mTargetView2.setVisibility(View.VISIBLE);
            }
            if (type.contains("03")) {
                mTargetView3.setVisibility(View.VISIBLE);
            }
            if (type.contains("04")) {
                mTargetView4.setVisibility(View.VISIBLE);
            }
            if (type.contains("05")) {
                mTargetView5.setVisibility(View.VISIBLE);
            }
            if (type.contains("06")) {
                mTargetView6.setVisibility(View.VISIBLE);
            }
            if (type.contains("07")) {
                mTargetView7.setVisibility(View.VISIBLE);
            }
            if (type.contains("08")) {
                mTargetView8.setVisibility(View.VISIBLE);
            }
            if (type.contains("09")) {
                mTargetView9.setVisibility(View.VISIBLE);
            }
            if (type.contains("10")) {
                mTargetView10.setVisibility(View.VISIBLE);
            }
            if (type.contains("11")) {
                mTargetView11.setVisibility(View.VISIBLE);
            }
            if (type.contains("12")) {
                mTargetView12.setVisibility(View.VISIBLE);
            }
        }

        // Any sex value other than these three leaves the image as it is.
        String sex = peopleInfo.getSex();
        if ("sex_01".equals(sex)) {
            mSexTv.setImageResource(R.mipmap.sex_01);
        } else if ("sex_02".equals(sex)) {
            mSexTv.setImageResource(R.mipmap.sex_02);
        } else if ("sex_09".equals(sex)) {
            mSexTv.setImageResource(R.mipmap.sex_09);
        }
        // The label is chosen by substring: "pt_01" and "pt_02" together give the combined label,
        // either one alone gives its own label, and an empty or unmatched type gives the
        // no-package label.
        String packageStr;
        if (TextUtils.isEmpty(peopleInfo.getServiceType())) {
            packageStr = "暂无套餐";
        } else {
            if (peopleInfo.getServiceType().contains("pt_01") &&
                    peopleInfo.getServiceType().contains("pt_02")) {
                packageStr = "基础+个性化";
            } else if (peopleInfo.getServiceType().contains("pt_01")) {
                packageStr = "基础套餐";
            } else if (peopleInfo.getServiceType().contains("pt_02")) {
                packageStr = "个性化套餐";
            } else {
                packageStr = "暂无套餐";
            }
        }
        mServicePackageTv.setText(packageStr);
        // The no-package label also works as the flag: with no package the list is hidden and no
        // service request is made, otherwise page 1 is requested again.
        if ("暂无套餐".equals(packageStr)) {
            mFileStateTv.setVisibility(View.GONE);
            serviceListNullIv.setVisibility(View.GONE);
            serviceListThisTimeNullIv.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            curPageIndex = 1;
            getServiceContent(curPageIndex);

            mFileStateTv.setVisibility(View.VISIBLE);
            // "1" is checked before "2", so a status holding both gets the first text, and a
            // status holding neither keeps the text already shown.
            if (!TextUtils.isEmpty(peopleInfo.getProtocolStatus())) {
                if (peopleInfo.getProtocolStatus().contains("1")) {
                    mFileStateTv.setText(R.string.resident_file_protocol_uploaded_1);
                } else if (peopleInfo.getProtocolStatus().contains("2")) {
                    mFileStateTv.setText(R.string.resident_file_protocol_uploaded_2);
                }
            }

        }

        // The head image is requested only when a path is present; the size and quality spec
        // string is passed through as is.
        if (!TextUtils.isEmpty(peopleInfo.getHeadImg())) {
            if (mResidentProxy == null) {
                mResidentProxy = ResidentProxy.getInstance(mContext);
            }
            mResidentProxy.downResidentHeadImage(peopleInfo.getHeadImg(), "w180_h180_q5", new ResultBitmapCallback() {
                @Override
                public void onGetBitmapSuccess(Bitmap bitmap) {
                    mHeadImg.setImageBitmap(bitmap);
                }

                @Override
                public void onFail(int errorCode, String errorMsg, String... params) {
                    dog.e("onFail:" + errorMsg);
                }
            });
        }

        // The tag reply sets the new-item badges on the follow record and inspection buttons
        // through setArchiveTagView.
        if (mPeopleId != null)
            ArchivesProxy.getInstance(mContext).getArchivesTag(String.valueOf(mPeopleId), new ResultBeanCallback<OutPeopleInfoTag>() {
                @Override
                public void onGetDataSuccess(OutPeopleInfoTag outPeopleInfoTag) {
                    setArchiveTagView(mFollowRecordView, outPeopleInfoTag.getFollowForm());
                    setArchiveTagView(mIPoctTv, outPeopleInfoTag.getIpoct());
                }

                @Override
                public void onFail(int errorCode, String errorMsg, String... params) {
                    dog.e("onFail:" + errorMsg);
                }
            });
    }

    /**
     * Requests one page of service items for mPeopleId; the lambda keeps its own pageIndex, so a
     * reply for an earlier request can be told apart from the current curPageIndex.
     */
    private void getServiceContent(final int pageIndex) {

        if (mResidentProxy == null) {
            mResidentProxy = ResidentProxy.getInstance(mContext);
        }
        ResidentProxy.getInstance(mContext).getServiceRecordNew(pageIndex, mPeopleId, 1, "", new ResultPageListCallback<OutServiceProjectItem>() {
            @Override
            public void onResultPageListSuccess(int totalPage, int curPage, int pageSize, int curNum, List<OutServiceProjectItem> pageList) {
                if (errNetworkRl == null || errPageRl == null) return;
                // A reply for a page other than the one last asked for is stale and is dropped.
                if (pageIndex != curPageIndex) return;

                progressDialog.dismiss();
                if (pageList != null && pageList.size() > 0) {
                    // Only page 1 clears the adapter and switches from the empty images to the
                    // list; later pages are appended with refreshData.
                    if (curPageIndex == 1) {
                        serviceListThisTimeNullIv.setVisibility(View.GONE);
                        serviceListNullIv.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        mAdapter.clearData();
                    }
                    mAdapter.refreshData(pageList);
                    mAdapter.notifyDataSetChanged();

                    // The end of paging is reached on a short page or on the last page: with
                    // pageSize 10, a page of 7 items stops load-more, and so does a full page 3
                    // when totalPage is 3.
                    handler.post(() -> {
                        if (pageList.size() < pageSize || curPageIndex == totalPage) {
                            mListView.stopLoadMore();
                        } else {
                            mListView.startLoadMore();
                            mListView.setLoadMoreSuccess();
                        }
                        mListView.setRefreshSuccess();
                    });

                } else {
                    // An empty first page shows the empty-list image; an empty later page changes
                    // neither the list nor the footer.
                    if (curPageIndex == 1) {
                        serviceListThisTimeNullIv.setVisibility(View.GONE);
                        serviceListNullIv.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... params) {
                if (errNetworkRl == null || errPageRl == null) return;
                // Any failure stops the footer at once; error code 200 on page 1 shows the
                // empty-list image instead of the list.
                finishLoad(false);
                progressDialog.dismiss();
                if (curPageIndex == 1 && errorCode == 200) {
                    serviceListThisTimeNullIv.setVisibility(View.GONE);
                    serviceListNullIv.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Tag "1" shows the badge and "0" hides it; any other value, null included, leaves the badge
     * unchanged, because the constant is on the left of equals.
     */
    private void setArchiveTagView(BigButtonWithImgNew tv, String tag) {
        if (Tag.SHOW.equals(tag)) {
            tv.setNewMessage(true);
        } else if (Tag.HIDDEN.equals(tag)) {
            tv.setNewMessage(false);
        }
    }

    /**
     * Reads the activity id and the popup options, and restores the resident and id from saved
     * state; the saved people id key is read after the saved info, so it wins when both are
     * present.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mActivityId = getIntent().getStringExtra("activityId");
        listFileType = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.task_record_array)));
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("out_people_info_key")) {
                if (savedInstanceState.getSerializable("out_people_info_key") != null) {
                    mOutPeopleInfo = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
                    if (mOutPeopleInfo != null && mOutPeopleInfo.getId() != null) {
                        mPeopleId = mOutPeopleInfo.getId();
                    }
                    dog.i("InPeople:" + mOutPeopleInfo);
                } else {
                    dog.e("null peopleInfo");
                }
            }
            if (savedInstanceState.containsKey(RESIDENT_PEOPLE_ID_KEY)) {
                mPeopleId = savedInstanceState.getString(RESIDENT_PEOPLE_ID_KEY);
            }
            OutHospitalInfo outHospitalInfo = LoginProxy.getInstance(mContext).getLoginHospital();
            // Only when restoring state, a login hospital level of "yl" preselects the record
            // radio button.
            boolean isYl = (outHospitalInfo != null && "yl".equals(outHospitalInfo.getHospitalLevel()));
            if (isYl) {
                serviceOrRecordRg.check(R.id.task_sign_resident_file_record_rb);
            }
        }
        // Marks refresh as finished and stops load-more, so the list starts idle until a request
        // runs.
        finishLoad(false);
    }

    /**
     * Looks up the device of the given type bound to the resident only to set the button icon: a
     * reply with a non-empty id counts as bound, and a failure leaves the icon unchanged.
     */
    private void initDevice(final String devTypeId, String peopleId) {
        InOtherDeviceInfo inBloodInfo = new InOtherDeviceInfo();
        inBloodInfo.setDevTypeId(devTypeId);
        inBloodInfo.setPeopleId(peopleId);

        OtherDeviceProxy.getInstance(this).getDeviceInfoByPeopleId(inBloodInfo, new ResultBeanCallback<OutOtherDeviceInfo>() {
            @Override
            public void onGetDataSuccess(OutOtherDeviceInfo outOtherDeviceInfo) {
                if (mPressureView == null) {
                    return;
                }
                if (outOtherDeviceInfo != null && !TextUtils.isEmpty(outOtherDeviceInfo.getId())) {
                    switch (devTypeId) {
                        case "01":
                            mPressureView.setImage(R.drawable.trf_mid_button_bing_8);
                            break;
                        case "02":
                            mSugarView.setImage(R.drawable.trf_mid_button_bing_7);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (devTypeId) {
                        case "01":
                            mPressureView.setImage(R.drawable.trf_mid_button_unbing_8);
                            break;
                        case "02":
                            mSugarView.setImage(R.drawable.trf_mid_button_unbing_7);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... params) {
                dog.e("onFail:" + errorMsg);
            }
        });
    }

    //根据类型和peopleId 获取所关联的设备信息
    private void getDeviceInfoByPeopleId(final String devTypeId, String peopleId) {
        mSugarView.setEnabled(false);
        mPressureView.setEnabled(false);
        InOtherDeviceInfo inBloodInfo = new InOtherDeviceInfo();
        inBloodInfo.setDevTypeId(devTypeId);
        inBloodInfo.setPeopleId(peopleId);

        OtherDeviceProxy.getInstance(this).getDeviceInfoByPeopleId(inBloodInfo, new ResultBeanCallback<OutOtherDeviceInfo>() {
            @Override
            public void onGetDataSuccess(OutOtherDeviceInfo outOtherDeviceInfo) {
                if (mNameTv == null) {
                    return;
                }
                Intent intent = null;
                String deviceId = "";
                String location = "";
                Bundle args = new Bundle();
                args.putSerializable("out_people_info_key", mOutPeopleInfo);
                args.putSerializable("physiological_key", mOutPhysiologicalIndex);
                // A bound device opens the readings screen with the device id and a slot: "A" when
                // the resident is the device's first user, "B" when the second, and empty when
                // neither matches. An unbound device opens the binding screen.
                if (outOtherDeviceInfo != null && !TextUtils.isEmpty(outOtherDeviceInfo.getId())) {

                    if (outOtherDeviceInfo.getUserOne() != null
                            && outOtherDeviceInfo.getUserOne().equals(mOutPeopleInfo.getId())) {
                        location = "A";
                    } else if (outOtherDeviceInfo.getUserTwo() != null
                            && outOtherDeviceInfo.getUserTwo().equals(mOutPeopleInfo.getId())) {
                        location = "B";
                    }
                    dog.i("DevTypeId==" + "location=" + location);
                    deviceId = outOtherDeviceInfo.getId();
                    args.putString(DEVICE_ID, deviceId);
                    args.putString(LOCATION, location);
                    switch (devTypeId) {
                        case "01":
                            intent = new Intent(mContext, BloodPressureActivity.class);
                            intent.putExtras(args);
                            startActivity(intent);
                            break;
                        case "02":
                            intent = new Intent(mContext, BloodSugarActivity.class);
                            intent.putExtras(args);
                            startActivity(intent);
                            break;
                    }
                } else {
                    switch (devTypeId) {
                        case "01":
                            intent = new Intent(mContext, DevBindingBloodPressureActivity.class);
                            intent.putExtras(args);
                            startActivity(intent);
                            break;
                        case "02":
                            intent = new Intent(mContext, DevBindingBloodGluActivity.class);
                            intent.putExtras(args);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... params) {
                dog.e("onFail:" + errorMsg);
                if (mPressureView == null) {
                    return;
                }
                mSugarView.setEnabled(true);
                mPressureView.setEnabled(true);

                // Uses the same split as onResumeView: codes 1 and 3 give the connect failure
                // toast, and other codes give the network failure toast.
                if (errorCode == 1 || errorCode == 3) {
                    ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                } else {
                    ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                }
            }
        });
    }

    /**
     * Does nothing until setView has stored a resident, or when StaticMethod.enableClick refuses
     * the tap; each branch passes the resident under "out_people_info_key".
     */
    @Override
    public void onClick(View v) {
        if (mOutPeopleInfo == null) return;
        if (!StaticMethod.enableClick()) {
            return;
        }

        int i = v.getId();
        Intent intent;
        Bundle args = new Bundle();
        args.putSerializable("out_people_info_key", mOutPeopleInfo);
        // The tag carries the resident id; only the follow record and inspection branches set a
        // field on it, marking that badge as seen.
        final InPeopleInfoTag tag = new InPeopleInfoTag();
        if (mPeopleId != null) {
            tag.setId(mPeopleId);
        }

        if (i == R.id.task_resident_file_service_package_tv_id) {
            intent = new Intent(this, ServicePackageActivity.class);
            intent.putExtras(args);
            startActivity(intent);
        } else if (i == R.id.task_resident_file_health_file_tv_id) {
            LoginProxy instance = LoginProxy.getInstance(this);
            // The popup is offered only when the logged-in team's project equals 1 and the
            // resident is in group people_01, people_02 or people_04, or has the old, diabetes or
            // hypertension flag set to 1; in every other case the edit screen opens directly.
            if (instance.getLoginTeam() != null
                    && instance.getLoginTeam().getProject() != null && instance.getLoginTeam().getProject() == 1
                    && (StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_01")
                    || StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_02")
                    || StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_04")
                    || (old != null && old == 1) || (diabetes != null && diabetes == 1)
                    || (hypertension != null && hypertension == 1))) {
                getTaskRecordType(i);
            } else {
                intent = new Intent(this, TaskRecordEditActivity.class);
                intent.putExtras(args);
                startActivity(intent);
            }
        } else if (i == R.id.task_resident_file_follow_table_tv_id) {
            intent = new Intent(this, ServiceRecordActivity.class);
            intent.putExtras(args);
            startActivity(intent);
        } else if (i == R.id.task_resident_file_follow_record_tv_id) {
            intent = new Intent(this, FollowTableActivity.class);
            intent.putExtras(args);
            startActivity(intent);
            tag.setFollowForm(Tag.HIDDEN);
        } else if (i == R.id.task_medical_record) {
            intent = new Intent(this, MedicalRecordActivity.class);
            intent.putExtras(args);
            startActivity(intent);
        } else if (i == R.id.task_resident_file_ipoct_tv_id) {
            intent = new Intent(this, InspectionRecordActivity.class);
            intent.putExtras(args);
            startActivity(intent);
            tag.setIpoct(Tag.HIDDEN);
        } else if (i == R.id.task_resident_file_pguardian_tv_id) {
            intent = new Intent(this, TaskRecordPguardianActivity.class);
            intent.putExtras(args);
            startActivity(intent);
        } else if (i == R.id.task_resident_file_sugar_tv_id) {
            dog.i("DevTypeId=02;PeopleId=" + mOutPeopleInfo.getId());
            getDeviceInfoByPeopleId("02", mOutPeopleInfo.getId());
        } else if (i == R.id.task_resident_file_pressure_tv_id) {
            dog.i("DevTypeId=01;PeopleId=" + mOutPeopleInfo.getId());
            getDeviceInfoByPeopleId("01", mOutPeopleInfo.getId());
        } else if (i == R.id.task_resident_file_ru_tv_id) {
            intent = new Intent(mContext, RoutineUrineActivity.class);
            intent.putExtras(args);
            startActivity(intent);
        } else if (i == R.id.task_resident_upload) {
            intent = new Intent(mContext, UploadDataActivity.class);
            intent.putExtras(args);
            startActivity(intent);
        } else if (i == R.id.task_sign_resident_print_qr_code) {
            // Printing opens only when the resident has a non-empty id card.
            if (mOutPeopleInfo != null && !TextUtils.isEmpty(mOutPeopleInfo.getIdCard())) {
                intent = new Intent(this, GpPrinterActivity.class);
                intent.putExtras(args);
                startActivity(intent);
            }
        }
        // Badges are updated locally before the server replies, so they change even if the tag
        // update then fails.
        setArchiveTagView(mFollowRecordView, tag.getFollowForm());
        setArchiveTagView(mIPoctTv, tag.getIpoct());
        // The tag update is sent for every handled tap whenever a people id is known, not only for
        // the two badge buttons.
        if (tag.getId() != null)
            ArchivesProxy.getInstance(this).updateArchivesTag(tag, new CSCallback.ResultBooleanCallback() {
                @Override
                public void onResultBooleanSuccess(Boolean aBoolean) {
                    dog.i("onArchiveTagUpdateSuccess:" + aBoolean);
                }

                @Override
                public void onFail(int errorCode, String errorMsg, String... params) {
                    dog.i("onArchiveTagUpdateFail:" + errorCode + errorMsg);
                }
            });
    }

    @Override
    public void onToolbarDo() {
        Intent openCameraIntent = new Intent(mContext, CaptureActivity.class);
        openCameraIntent.putExtra("CAPTURE_HINT_TXT", getString(R.string.ipoct_scan_tip));
        startActivityForResult(openCameraIntent, ACTIVITY_REQUEST_CAMERA_SCAN);
    }

    /**
     * Starts at 1, the service list side, and is read and written only by the radio group
     * listener.
     */
    private int checkedNo = 1;
    /**
     * Handles the health file popup, which receives the button id as its id: index 0 opens the
     * edit screen, and index 1 opens the project screen with the physiological index and the three
     * resident flags.
     */
    private final PopUpSelectView.OnPopUpItemClickListener listener = new PopUpSelectView.OnPopUpItemClickListener() {

        @Override
        public void onPopUpItemClick(int index, int id) {
            Bundle args = new Bundle();
            args.putSerializable("out_people_info_key", mOutPeopleInfo);
            if (id == R.id.task_resident_file_health_file_tv_id) {
                if (index == 0) {
                    Intent intent = new Intent(mContext, TaskRecordEditActivity.class);
                    intent.putExtras(args);
                    startActivity(intent);

                } else if (index == 1) {
                    args.putSerializable("physiological_key", mOutPhysiologicalIndex);
                    Intent intent = new Intent(mContext, TaskProjectActivity.class);
                    intent.putExtras(args);
                    intent.putExtra("hypertension", hypertension);
                    intent.putExtra("diabetes", diabetes);
                    intent.putExtra("old", old);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * With an empty or missing option list no popup appears, and the tap does nothing further.
     */
    private void getTaskRecordType(int id) {
        if (listFileType != null && listFileType.size() > 0) {
            PopUpSelectView popUpSelectView = new PopUpSelectView(this, listFileType, listener, id);
            popUpSelectView.showAtLocation(mHealthFileView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Stores the position for onActivityResult, then chooses by follow form type: rows with a type
     * open a form for a result, and rows without one open the completion dialog.
     */
    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        if (!StaticMethod.enableClick()) {
            return;
        }
        clickPos = position;
        OutServiceProjectItem item = mAdapter.getItem(position);
        if (!TextUtils.isEmpty(item.getFollowFormType())) {
            Intent intent = new Intent();
            intent.putExtra("name", mOutPeopleInfo.getName());
            intent.putExtra("idCard", mOutPeopleInfo.getIdCard());
            intent.putExtra("sex", mOutPeopleInfo.getSex());
            intent.putExtra("peopleId", "" + mOutPeopleInfo.getId());
            intent.putExtra("activityId", mActivityId);
            intent.putExtra("serviceProjectItemId", item.getId());
            intent.putExtra("serviceProjectId", item.getServiceProjectId());
            intent.putExtra("planServiceTime", item.getPlanServiceTime());
            intent.putExtra("type", "add");
            // Suffixes are tested in order "_01", "_02", "_03", "_04", so the first match wins; a
            // non-empty type matching none of them opens nothing.
            if (item.getFollowFormType().contains("_01")) {
                intent.setClass(this, FollowTableGxyActivity.class);
                startActivityForResult(intent, 0x56);
            } else if (item.getFollowFormType().contains("_02")) {
                intent.setClass(this, FollowTableTnbActivity.class);
                startActivityForResult(intent, 0x56);
            } else if (item.getFollowFormType().contains("_03")) {
                intent.setClass(this, FollowTableOldActivity.class);
                startActivityForResult(intent, 0x56);
            } else if (item.getFollowFormType().contains("_04")) {
                intent.setClass(this, ChineseMedicineAddBaseActivity.class);
                startActivityForResult(intent, 0x56);
            }
        } else {
            otherDialog(item.getId(), position);
        }
    }

    /**
     * 完成工单对话框
     */
    private void otherDialog(String id, int pos) {
        DatePickerDialog.Builder toDialog = new DatePickerDialog.Builder(this).setTitle(R.string.other_dialog_count_title)
                .setMessage(R.string.other_dialog_count_info)
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> dialog.dismiss())
                .setNegativeButton(R.string.workspace_item_person_setting_version_confirm, new DatePickerDialog.Builder.OnDateSetListener() {
                    @Override
                    public void onDateSet(DialogInterface dialog, DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at 0, so one is added, and the month and day are
                        // padded to two digits: month index 0 and day 5 give "-01-05".
                        String date = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (day < 10 ? "0" + day : day);
                        int dateDiff = StaticMethod.compareDateWithToday(date);
                        // A negative comparison result rejects the date with a toast and keeps the
                        // dialog open for another choice.
                        if (dateDiff < 0) {
                            ToastUtil.showShortToast(mContext, R.string.task_history_error_date);
                        } else {
                            dialog.dismiss();
                            // The pattern starts with a space, so the current time of day follows
                            // the date as "date HH:mm:ss".
                            SimpleDateFormat timeFm = new SimpleDateFormat(" HH:mm:ss");
                            String timeStr = timeFm.format(new Date());
                            if (mResidentProxy == null) {
                                mResidentProxy = ResidentProxy.getInstance(mContext);
                            }
                            InServiceProject service = new InServiceProject();
                            service.setId(id);
                            service.setServiceTime(date + timeStr);
                            dog.i("TaskResidentFile:" + "ServiceTime=" + service.getServiceTime());
                            SharedPreferences loginSP = mContext.getSharedPreferences("location", MODE_PRIVATE);
                            String longitude = loginSP.getString("longitude", "");
                            String latitude = loginSP.getString("latitude", "");
                            // Coordinates saved in the "location" preferences are attached only
                            // when both longitude and latitude are present.
                            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                                dog.i("TaskResidentFile:" + "longitude=" + longitude + "latitude=" + latitude);
                                service.setLongitude(StaticMethod.parseDouble(longitude));
                                service.setLatitude(StaticMethod.parseDouble(latitude));
                            }
                            mResidentProxy.signInService(service, new CSCallback.ResultStringCallback() {
                                @Override
                                public void onResultStringSuccess(@NonNull String msg) {
                                    ToastUtil.showShortToast(mContext, R.string.other_dialog_count_success);
                                    // On success the row at the position passed in is removed from
                                    // the adapter.
                                    mAdapter.deleteData(pos);
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg, String... params) {
                                    dog.e("onFail:" + errorMsg);
                                    ToastUtil.showShortToast(mContext, R.string.other_dialog_count_error);
                                }
                            });
                        }
                    }
                });
        toDialog.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled; super runs for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x56:
                    if (data != null) {
                        // A follow-up form that reports addSuccess removes the row at clickPos;
                        // when the list becomes empty, the empty-list image replaces it.
                        boolean addSuccess = data.getBooleanExtra("addSuccess", false);
                        if (addSuccess) {
                            mAdapter.deleteData(clickPos);
                            mAdapter.notifyDataSetChanged();
                            if (mAdapter.getCount() == 0) {
                                serviceListNullIv.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case ACTIVITY_REQUEST_CAMERA_SCAN:
                    boolean validQr = true;
                    Bundle bundle = data.getExtras();
                    String scanResult = null;//返回为bundle类型
                    if (bundle != null) {
                        scanResult = bundle.getString("result");
                    }
                    if (!TextUtils.isEmpty(scanResult)) {
                        // Each line of the scanned text must pass StaticMethod.isIpoctIdValid; one
                        // bad line shows the toast and returns before the inspection screen opens.
                        List<String> idList = new ArrayList<>(Arrays.asList(scanResult.split("\n")));
                        for (String id : idList) {
                            if (!StaticMethod.isIpoctIdValid(id)) {
                                validQr = false;
                                break;
                            }
                        }
                    }
                    if (!validQr) {
                        ToastUtil.showShortToast(mContext, "请确认二维码正确后再次扫描");
                        return;
                    }
                    // An empty or missing scan result skips the check and still opens the
                    // inspection screen; the resident is added to the returned bundle only when a
                    // bundle exists.
                    Intent intent = new Intent(mContext, InspectionRecordActivity.class);
                    if (bundle != null) {
                        bundle.putSerializable("out_people_info_key", mOutPeopleInfo);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Badge values shared by setArchiveTagView and the tag sent from onClick: "1" shows the badge
     * and "0" hides it.
     */
    private interface Tag {
        String HIDDEN = "0";
        String SHOW = "1";
    }

    /**
     * With showTip true, both success calls are posted to the handler; with false, refresh is
     * marked finished at once and load-more is stopped.
     */
    final void finishLoad(final boolean showTip) {
        if (showTip) {
            handler.post(() -> {
                mListView.setLoadMoreSuccess();
                mListView.setRefreshSuccess();
            });
        } else {
            mListView.setRefreshSuccess();
            mListView.stopLoadMore();
        }
    }

}
