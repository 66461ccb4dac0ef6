/*
 * Runs a diabetes follow-up form screen: it loads the person's basic info, then either prefills a
 * new form from their latest follow-up or loads an existing form for editing, and finally submits
 * the result. initListViewData puts the section views into baseAdapterViews. The basic-info
 * callback inserts four more sections to reach twelve, and a ListView adapter shows them. The
 * RadioGroup index and the list scroll position are kept in step in both directions through
 * positions 0 to 11. onToolbarDo asks each section to saveData into one InDiabetesFormInfo, flags
 * the first section that fails, then calls the add or update service depending on the type extra.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutFollowFormInfo;
import com.telvevio.dhcontrol.model.OutPeopleOtherInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ButtonsDialog;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.common.SoftKeyBoardListener;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.FollowTableTnbAdapter;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.DiabetesLifeWayInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.DiabetesMedicationInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.DiabetesSignInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.DiabetesSymptomInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.DiabetesTakeMedicineInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableBasicInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableClassificationInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableDateInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableDoctorInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTablePrescriptionInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableReferralInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view.FollowTableSupplementaryInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.voiceinputmanager.VoicerManager;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：活动_糖尿病随访表
 */
@ActivityInject(contentViewId = R.layout.activity_follow_table_tnb,
        toolbarTitle = R.string.follow_result_type_2,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarDoTitle = R.string.title_activity_submit)
public class FollowTableTnbActivity extends BaseActivity implements BaseActivity.ToolbarListener, AbsListView.OnScrollListener {

    /**
     * Logger for the trace messages written by the load and submit callbacks.
     */
    private final Dog dog =  Dog.getDog("doctorapp", FollowTableTnbActivity.class);
    /**
     * Side index of the form sections. radioListener addresses its children by id and onToolbarDo
     * by child position, so the child order must match list positions 0 to 11.
     */
    private RadioGroup mIndexRadioGroup;
    private ScrollView mIndexScrollView;
    private TextView toolbarDoTitle;

    /**
     * Shows the twelve section views held in baseAdapterViews, one per row.
     */
    private ListView mFollowTableTnbListView;
    private FollowTableTnbAdapter mFollowTableTnbAdapter;

    /**
     * Record loaded in edit mode. It is the target of the change check and the source of the
     * result extras after a successful update. It stays null in add mode.
     */
    private OutDiabetesFormInfo mOutDiabetesFormInfo;

    //所有子页面集合
    private final List<BaseAdapterView> baseAdapterViews = new ArrayList<>();

    //读取本地锁存SharedPreferences
    private SharedPreferences resumeSharePreferences;

    /**
     * Error layouts. onDestroy nulls them, and every network callback returns early when either is
     * null, so they also mark a destroyed screen.
     */
    private RelativeLayout errNetworkRl, errPageRl;
    /**
     * Hint shown 300 ms after a validation failure and hidden again when the first visible list
     * row changes.
     */
    private View mNullTv;
    /**
     * First visible list position last seen by onScroll, so the index is updated only when that
     * position changes.
     */
    private int lastItem = 0;
    /**
     * Created in initView with the current thread's looper and used to defer visibility changes of
     * mNullTv.
     */
    private Handler handler;
    /**
     * Blocking dialog shown while an add or update request runs. Each success and failure callback
     * dismisses it.
     */
    private ProgressDialog submitProgressDialog;

    //填写表时获取的是基本信息
    private OutPeopleOtherInfo mOutPeopleOtherInfo;
    /**
     * Health record id from the basic info, copied into every submission.
     */
    private String healthRecordsId;

    // UMeng
    private final String mPageName = "/Home/Health/ServiceRecode/Diabetes";

    /**
     * Snapshot of the loaded record's toString with every "null" removed, taken once in edit mode.
     * It is compared with a fresh string to decide whether anything was edited.
     */
    private String mOutToStr;

    //获取位置的相关
    private SharedPreferences myLocationSharePreferences;
    /**
     * Coordinates stored on the record being edited and reused on update. The add path reads
     * coordinates from the location preferences instead.
     */
    private Double[] mLocation = null;

    private InputMethodManager imm;
    private CommProgressDialog progressDialog = null;

    /**
     * Finds the views and sets up analytics. The submit action starts disabled and is enabled only
     * when the basic info request succeeds.
     */
    @Override
    protected void initView() {
        //友盟统计设置
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext,MobclickAgent.EScenarioType.E_UM_NORMAL);//场景类型设置接口，参数说明：E_UM_NORMAL普通统计场景类型；
        //注册监听键盘弹出盒关闭
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            // Clearing focus when the keyboard closes keeps an edit field from holding the cursor
            // after the keyboard goes away.
            @Override
            public void keyBoardHide(int height) {
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();//编辑框失去光标
                }
            }
        });
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        toolbarDoTitle = (TextView) findViewById(R.id.toolbar_do_title);
        // Stays disabled until basic info has loaded, so nothing can be submitted without the
        // person's ids.
        toolbarDoTitle.setEnabled(false);
        mIndexScrollView = (ScrollView) findViewById(R.id.content_follow_table_tnb_sv);
        mIndexRadioGroup = (RadioGroup) findViewById(R.id.follow_table_tnb_index_group);
        mFollowTableTnbListView = (ListView) findViewById(R.id.follow_table_tnb_content_list);
        mNullTv = findViewById(R.id.content_follow_table_tnb_null_tv);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Created only once, even if initView were to run again.
        if (handler == null) {
            handler = new Handler();
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoft() {
        // Any view attached to the window supplies the token needed to close the keyboard. This
        // uses the basic-info edit text, so nothing is hidden until basic info has loaded and that
        // view exists.
        if (basicInfoView != null && basicInfoView.getmEditText() != null) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(basicInfoView.getmEditText().getWindowToken(), 0);
            }
        }
    }

    /**
     * 关闭播放语音
     */
    private void stopVoice() {
        // Acts only while a recording is playing. It resets the animation to its first frame and
        // stops it, then stops playback.
        if (prescriptionInfoView != null && prescriptionInfoView.getVoicer() != null && prescriptionInfoView.getFrameAnimation() != null) {
            if (prescriptionInfoView.getVoicer().isPlaying()) {
                prescriptionInfoView.getFrameAnimation().selectDrawable(0);
                prescriptionInfoView.getFrameAnimation().stop();
                prescriptionInfoView.getVoicer().stopPlayRecord();
            }
        }
    }


    //退出dialog
    @Override
    public void onBackPressed() {
        // The keyboard and audio are stopped first, so neither outlives the confirm dialog or the
        // finished screen.
        hideSoft();
        stopVoice();
        // In edit mode, leaving without changes skips the confirm dialog. Add mode always asks,
        // even when nothing was entered.
        if ("edit".equals(type)) { //编辑
            // Asks each section for its current state before the record's string is compared with
            // the snapshot taken on load.
            getDiabetesFormInfo();
            if (mOutDiabetesFormInfo != null
                    && !mOutToStr.equals(mOutDiabetesFormInfo.toString().replace("null", ""))) {
                abandonDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            abandonDialog();
        }
    }

    /**
     * The negative button abandons the form and finishes the activity. The positive button only
     * closes the dialog and keeps the user on the form.
     */
    private void abandonDialog() {
        new ExitDialog.Builder(mContext)
                .setMessage(R.string.common_dialog_abandon_title)
                .setNegativeButton(R.string.common_dialog_abandon, (dialog, which) -> {
                    dialog.dismiss();
                    FollowTableTnbActivity.this.finish();
                })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel,
                        (dialog, which) -> dialog.dismiss()).create().show();
    }

    @Override
    protected void initListener() {
        // The list's scroll callbacks drive both keyboard hiding and index highlighting.
        mFollowTableTnbListView.setOnScrollListener(this);
        addToolbarListener(this);

        // Every child of the index group gets the same listener, which maps the clicked id to a
        // list position.
        int count = mIndexRadioGroup.getChildCount();//索引RadioGroup中子View数量
        for (int i = 0; i < count; i++) {
            mIndexRadioGroup.getChildAt(i).setOnClickListener(radioListener);
        }
    }

    //表单首次进入时的基本信息
    private String id;
    /**
     * Mode from the launching intent. "add" and "edit" pick the load and submit paths; any other
     * value matches neither branch, so no detail request or submit call is made.
     */
    private String type;
    private String name;
    private String idCard;
    private String activityId;
    /**
     * Person id used for both the basic-info request and the latest-follow-up request.
     */
    private String peopleId;
    private String activityType;
    private String serviceProjectItemId;
    private String serviceProjectId;
    private String planServiceTime;

    //各个子页面
    private DiabetesSymptomInfoView symptomInfoView;
    private DiabetesSignInfoView signInfoView;
    private DiabetesMedicationInfoView useMedicationInfoView;
    private FollowTableReferralInfoView referralInfoView;
    private FollowTableClassificationInfoView classificationInfoView;
    private FollowTableDateInfoView dateInfoView;
    private FollowTableDoctorInfoView doctorInfoView;
    private FollowTableBasicInfoView basicInfoView;
    private FollowTablePrescriptionInfoView prescriptionInfoView;

    /**
     * Set lazily the first time the edit path needs it.
     */
    private FollowProxy followProxy;

    /**
     * Reads the launch extras first, because initListViewData passes them into views and requests.
     * Then it shows a progress dialog; cancelling that dialog finishes the activity.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //判断是否应该读取本地数据
        resumeSharePreferences = getSharedPreferences("backResume", Context.MODE_PRIVATE);
        //用于获取地址坐标
        myLocationSharePreferences = getSharedPreferences("location", MODE_PRIVATE);

        // Used only by the edit-mode detail request.
        id = getIntent().getStringExtra("id");  //基本信息获取的是id
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        idCard = getIntent().getStringExtra("idCard");
        activityId = getIntent().getStringExtra("activityId");
        peopleId = getIntent().getStringExtra("peopleId");
        activityType = getIntent().getStringExtra("activityType");
        serviceProjectItemId = getIntent().getStringExtra("serviceProjectItemId");
        serviceProjectId = getIntent().getStringExtra("serviceProjectId");
        planServiceTime = getIntent().getStringExtra("planServiceTime");

        if (progressDialog == null) {
            progressDialog = new CommProgressDialog(mContext);
        }
        progressDialog.show();
        // Cancelling the load leaves the screen rather than showing a form with no data.
        progressDialog.setOnCancelListener(dialogInterface -> {
            progressDialog.dismiss();
            //取消加载时返回上一页
            FollowTableTnbActivity.this.finish();
        });

        initListViewData();
    }

    /**
     * 功能描述：初始化list数据源
     */
    private void initListViewData() {
        // 症状
        symptomInfoView = new DiabetesSymptomInfoView(mContext);
        baseAdapterViews.add(symptomInfoView);

        // 生活方式
        DiabetesLifeWayInfoView lifeWayInfoView = new DiabetesLifeWayInfoView(mContext);
        baseAdapterViews.add(lifeWayInfoView);

        // 辅助检查
        FollowTableSupplementaryInfoView supplementaryInfoView = new FollowTableSupplementaryInfoView(mContext,
                name, true);
        baseAdapterViews.add(supplementaryInfoView);

        // 服药情况
        DiabetesTakeMedicineInfoView takeMedicineInfoView = new DiabetesTakeMedicineInfoView(mContext);
        baseAdapterViews.add(takeMedicineInfoView);

        // 分类
        classificationInfoView = new FollowTableClassificationInfoView(mContext);
        baseAdapterViews.add(classificationInfoView);

        // 用药情况
        useMedicationInfoView = new DiabetesMedicationInfoView(mContext);
        baseAdapterViews.add(useMedicationInfoView);

        // 转诊建议
        referralInfoView = new FollowTableReferralInfoView(mContext);
        baseAdapterViews.add(referralInfoView);

        // 随访医生
        doctorInfoView = new FollowTableDoctorInfoView(mContext);
        baseAdapterViews.add(doctorInfoView);

        // Everything that depends on the person's sex, height, type list or service times is built
        // inside this success callback. No follow-up request starts until it returns.
        ArchivesProxy.getInstance(mContext).getUserDefaultInfo(peopleId, idCard,
                serviceProjectId, planServiceTime,"fft_02", new ResultBeanCallback<OutPeopleOtherInfo>() {
                    @Override
                    public void onGetDataSuccess(final OutPeopleOtherInfo outPeopleOtherInfo) {
                        // onDestroy nulls these layouts, so a callback arriving after destruction
                        // stops here instead of touching released views.
                        if (errNetworkRl == null || errPageRl == null) {
                            // 界面销毁
                            return;
                        }
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.GONE);
                        // Submit becomes possible once basic info is present; a later detail
                        // failure can disable it again.
                        toolbarDoTitle.setEnabled(true);
                        healthRecordsId = outPeopleOtherInfo.getHealthRecordsId();
                        // 头部基本信息
                        basicInfoView = new FollowTableBasicInfoView(mContext, outPeopleOtherInfo.getName(),
                                outPeopleOtherInfo.getLastServiceTime(), type,
                                outPeopleOtherInfo.getHealthRecordsId(), activityType);
                        // The eight views above sit at positions 0 to 7. After inserts of basic at
                        // 0, sign at 2, prescription at 8 and date at 10, in that order, the list
                        // reads: basic 0, symptom 1, sign 2, life way 3, supplementary 4, take
                        // medicine 5, classification 6, use medication 7, prescription 8, referral
                        // 9, date 10, doctor 11. Each insert index assumes the earlier inserts
                        // have happened.
                        baseAdapterViews.add(0, basicInfoView);


                        // 体征
                        signInfoView = new DiabetesSignInfoView(mContext, outPeopleOtherInfo.getSex(),
                                outPeopleOtherInfo.getHeight());
                        // Inserted at 2 only after basic info has taken position 0, so sign lands
                        // between symptom and life way.
                        baseAdapterViews.add(2, signInfoView);

                        // 处方
                        prescriptionInfoView = new FollowTablePrescriptionInfoView(mContext, type, outPeopleOtherInfo.getPeopleTypeList());
                        // Position 8 counts the two earlier inserts: use medication is at 7 at
                        // this point, so prescription goes right after it.
                        baseAdapterViews.add(8, prescriptionInfoView);

                        // 下一次随访时间
                        dateInfoView = new FollowTableDateInfoView(mContext, type, outPeopleOtherInfo.getNextServiceTime());
                        // With prescription in place, referral is at 9 and doctor at 10. Inserting
                        // at 10 puts the date view between them and pushes doctor to 11.
                        baseAdapterViews.add(10, dateInfoView);

                        mOutPeopleOtherInfo = outPeopleOtherInfo;//获取得到的基本信息，将数据保存起来，在填写过程中使用

                        // 请求最近一次随访记录
                        if ("add".equals(type)) {//新增
                            // A new form is prefilled from the person's latest diabetes follow-up.
                            FollowProxy.getInstance(mContext).getDiabetesFollowLastDetail(peopleId, new ResultBeanCallback<OutDiabetesFormInfo>() {
                                @Override
                                public void onGetDataSuccess(OutDiabetesFormInfo outDiabetesFormInfo) {
                                    dog.i("onSyncFollowInfoSuccess:" + outDiabetesFormInfo);
                                    if (errNetworkRl == null || errPageRl == null) {
                                        // 界面销毁
                                        return;
                                    }
                                    // The fresh record receives only the fields copied below.
                                    // Anything else on the fetched record stays at the new
                                    // object's defaults.
                                    OutDiabetesFormInfo outFormInfo = new OutDiabetesFormInfo();
                                    outFormInfo.setSymptoms(outDiabetesFormInfo.getSymptoms());
                                    outFormInfo.setOtherSymptoms(outDiabetesFormInfo.getOtherSymptoms());
                                    outFormInfo.setSystolic(outDiabetesFormInfo.getSystolic());
                                    outFormInfo.setDiastolic(outDiabetesFormInfo.getDiastolic());
                                    outFormInfo.setFastingPlasmaGlucose(outDiabetesFormInfo.getFastingPlasmaGlucose());
                                    outFormInfo.setUpToStandard(outDiabetesFormInfo.getUpToStandard());
                                    outFormInfo.setWeight(outDiabetesFormInfo.getWeight());
                                    outFormInfo.setNextWeight(outDiabetesFormInfo.getNextWeight());
                                    outFormInfo.setBmi(outDiabetesFormInfo.getBmi());
                                    outFormInfo.setNextBMI(outDiabetesFormInfo.getNextBMI());
                                    outFormInfo.setBmiAnalysis(outDiabetesFormInfo.getBmiAnalysis());
                                    outFormInfo.setNextBMIAnalysis(outDiabetesFormInfo.getNextBMIAnalysis());
                                    outFormInfo.setDorsalArteryOfFoot(outDiabetesFormInfo.getDorsalArteryOfFoot());
                                    outFormInfo.setOtherSigns(outDiabetesFormInfo.getOtherSigns());
                                    outFormInfo.setOtherSignsVal(outDiabetesFormInfo.getOtherSignsVal());
                                    outFormInfo.setComplications(outDiabetesFormInfo.getComplications());
                                    outFormInfo.setSmokingDay(outDiabetesFormInfo.getSmokingDay());
                                    outFormInfo.setNextSmokingDay(outDiabetesFormInfo.getNextSmokingDay());
                                    outFormInfo.setDrinkingDay(outDiabetesFormInfo.getDrinkingDay());
                                    outFormInfo.setNextDrinkingDay(outDiabetesFormInfo.getNextDrinkingDay());
                                    outFormInfo.setExerciseWeek(outDiabetesFormInfo.getExerciseWeek());
                                    outFormInfo.setNextExerciseWeek(outDiabetesFormInfo.getNextExerciseWeek());
                                    outFormInfo.setExerciseMinutes(outDiabetesFormInfo.getExerciseMinutes());
                                    outFormInfo.setNextExerciseMinutes(outDiabetesFormInfo.getNextExerciseMinutes());
                                    outFormInfo.setStapleFood(outDiabetesFormInfo.getStapleFood());
                                    outFormInfo.setOtherStapleFood(outDiabetesFormInfo.getOtherStapleFood());
                                    outFormInfo.setPsychological(outDiabetesFormInfo.getPsychological());
                                    outFormInfo.setDoctorBehavior(outDiabetesFormInfo.getDoctorBehavior());
                                    outFormInfo.setMedicationAdherence(outDiabetesFormInfo.getMedicationAdherence());
                                    outFormInfo.setAdverseDrugReactions(outDiabetesFormInfo.getAdverseDrugReactions());
                                    outFormInfo.setResponseDescribe(outDiabetesFormInfo.getResponseDescribe());
                                    outFormInfo.setLowBloodGlucoseReaction(outDiabetesFormInfo.getLowBloodGlucoseReaction());
                                    outFormInfo.setDrugName(outDiabetesFormInfo.getDrugName());
                                    outFormInfo.setDrugDay(outDiabetesFormInfo.getDrugDay());
                                    outFormInfo.setDrugNumber(outDiabetesFormInfo.getDrugNumber());
                                    outFormInfo.setDrugAllDay(outDiabetesFormInfo.getDrugAllDay());
                                    outFormInfo.setDrugUnit(outDiabetesFormInfo.getDrugUnit());
                                    outFormInfo.setDrugNote(outDiabetesFormInfo.getDrugNote());
                                    outFormInfo.setInsulinType(outDiabetesFormInfo.getInsulinType());
                                    outFormInfo.setInsulinDay(outDiabetesFormInfo.getInsulinDay());
                                    outFormInfo.setInsulinNumber(outDiabetesFormInfo.getInsulinNumber());
                                    outFormInfo.setUsageAndDosage(outDiabetesFormInfo.getUsageAndDosage());
                                    outFormInfo.setFollowUpType(outDiabetesFormInfo.getFollowUpType());
                                    outFormInfo.setMapValue(outDiabetesFormInfo.getMapValue());
                                    outFormInfo.setHeight(outDiabetesFormInfo.getHeight());
                                    outFormInfo.setNextSystolic(outDiabetesFormInfo.getNextSystolic());
                                    outFormInfo.setNextDiastolic(outDiabetesFormInfo.getNextDiastolic());
                                    outFormInfo.setRandomBloodSugar(outDiabetesFormInfo.getRandomBloodSugar());
                                    outFormInfo.setPostprandialBloodSugar(outDiabetesFormInfo.getPostprandialBloodSugar());
                                    outFormInfo.setGlycosylatedHemoglobin(outDiabetesFormInfo.getGlycosylatedHemoglobin());
                                    outFormInfo.setCheckTime(outDiabetesFormInfo.getCheckTime());
                                    outFormInfo.setChineseMedicineHealthManage(outDiabetesFormInfo.getChineseMedicineHealthManage());
                                    outFormInfo.setChineseMedicineHealthManageOther(outDiabetesFormInfo.getChineseMedicineHealthManageOther());
                                    toolbarDoTitle.setEnabled(true);
                                    progressDialog.dismiss();
                                    errNetworkRl.setVisibility(View.GONE);
                                    errPageRl.setVisibility(View.GONE);

                                    // Every section, including the four just inserted, receives
                                    // the same prefill record and takes its own fields from it.
                                    for (BaseAdapterView baseAdapterView : baseAdapterViews) {
                                        baseAdapterView.setContent(outFormInfo);
                                    }
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg, String... params) {
                                    dog.i("onSyncFollowInfoFail:" + errorCode);
                                    if (errNetworkRl == null || errPageRl == null) {
                                        // 界面销毁
                                        return;
                                    }
                                    progressDialog.dismiss();
                                    // Only codes 1 to 4 switch to the network error layout and
                                    // disable submit. On other codes the dialog closes, but submit
                                    // stays enabled and no prefill is applied.
                                    if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {
                                        toolbarDoTitle.setEnabled(false);
                                        errNetworkRl.setVisibility(View.VISIBLE);
                                        errPageRl.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }

                        // 编辑时请求随访详情
                        if ("edit".equals(type)) {
                            if (followProxy == null) {
                                followProxy = FollowProxy.getInstance(mContext);
                            }
                            // Edit mode loads the stored form by its id, activity id and person
                            // id.
                            followProxy.getDiabetesFollowDetail(id, activityId, peopleId, new ResultBeanCallback<OutDiabetesFormInfo>() {
                                @Override
                                public void onGetDataSuccess(OutDiabetesFormInfo outDiabetesFormInfo) {
                                    if (errNetworkRl == null || errPageRl == null) {
                                        // 界面销毁
                                        return;
                                    }
                                    // Replacing "null" with "" makes a field printed as null equal
                                    // to the same field printed empty. For example x=null becomes
                                    // x=, the text an empty value gives, so that difference is not
                                    // counted as an edit.
                                    mOutToStr = outDiabetesFormInfo.toString().replace("null", "");
                                    mOutDiabetesFormInfo = outDiabetesFormInfo;
                                    progressDialog.dismiss();
                                    toolbarDoTitle.setEnabled(true);
                                    errNetworkRl.setVisibility(View.GONE);
                                    errPageRl.setVisibility(View.GONE);
                                    // Kept so an update resubmits the coordinates originally
                                    // recorded.
                                    mLocation = outDiabetesFormInfo.getLocation();

                                    for (BaseAdapterView baseAdapterView : baseAdapterViews) {
                                        baseAdapterView.setContent(outDiabetesFormInfo);
                                    }
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg, String... params) {
                                    if (errNetworkRl == null || errPageRl == null) {
                                        // 界面销毁
                                        return;
                                    }
                                    progressDialog.dismiss();
                                    toolbarDoTitle.setEnabled(false);

                                    // Codes 1 to 4 show the network error layout; any other code
                                    // shows the page error layout. Submit is disabled in both
                                    // cases.
                                    if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {
                                        errNetworkRl.setVisibility(View.VISIBLE);
                                        errPageRl.setVisibility(View.GONE);
                                    } else {
                                        errNetworkRl.setVisibility(View.GONE);
                                        errPageRl.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        // The adapter is built here, after the follow-up request is issued, with
                        // all twelve views. The detail callback later fills these same view
                        // objects through setContent.
                        mFollowTableTnbAdapter = new FollowTableTnbAdapter(mContext);
                        mFollowTableTnbListView.setAdapter(mFollowTableTnbAdapter);

                        mFollowTableTnbAdapter.refreshData(baseAdapterViews);
                        mFollowTableTnbAdapter.notifyDataSetChanged();
                    }//获取基本信息

                    @Override
                    public void onFail(int errorCode, String errorMsg, String... params) {
                        if (errNetworkRl == null || errPageRl == null) {
                            // 界面销毁
                            return;
                        }
                        // Without basic info there are no sections to fill, so the error layout
                        // replaces the form and submit stays disabled.
                        progressDialog.dismiss();
                        toolbarDoTitle.setEnabled(false);
                        if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {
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
     * Ends the page timing and session that onResumeView starts, under the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 统计PageTab
        MobclickAgent.onPageEnd(mPageName);
        // 友盟统计 Activity onPuase
        MobclickAgent.onPause(mContext);
    }


    /**
     * Starts the page timing and session that onPause ends.
     */
    @Override
    public void onResumeView() {
        // 统计PageTab
        MobclickAgent.onPageStart(mPageName);
        // 友盟统计 Activity onResume
        MobclickAgent.onResume(mContext);
    }

    /**
     * Stops any playing recording when the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopVoice();
    }

    /**
     * Maps the clicked button's id to its list position and jumps there. The base-info button has
     * no case, so it falls to the default 0, the basic-info section at the top.
     */
    private final View.OnClickListener radioListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideSoft();
            int radioButtonId = v.getId();
            int index = 0;

            switch (radioButtonId) {
                case R.id.follow_table_tnb_symptom_btn:
                    index = 1;
                    break;
                case R.id.follow_table_tnb_sign_btn:
                    index = 2;
                    break;
                case R.id.follow_table_tnb_life_way_btn:
                    index = 3;
                    break;
                case R.id.follow_table_tnb_supplementary_examination_btn:
                    index = 4;
                    break;
                case R.id.follow_table_tnb_eat_medication_btn:
                    index = 5;
                    break;
                case R.id.follow_table_tnb_classification_btn:
                    index = 6;
                    break;
                case R.id.follow_table_tnb_use_medication_btn:
                    index = 7;
                    break;
                case R.id.follow_table_tnb_prescription_btn:
                    index = 8;
                    break;
                case R.id.follow_table_tnb_referral_btn:
                    index = 9;
                    break;
                case R.id.follow_table_tnb_date_btn:
                    index = 10;
                    break;
                case R.id.follow_table_tnb_doctor_btn:
                    index = 11;
                    break;
                default:
                    break;
            }

            // Jumps only if the button ended up checked after the click.
            if (((RadioButton) v).isChecked()) {
                mFollowTableTnbListView.setSelection(index);
            }

        }
    };

    /**
     * The keyboard closes as soon as the user drags or flings the list. A change to the idle state
     * leaves it alone.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL
                || scrollState == SCROLL_STATE_FLING) {
            hideSoft();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Work happens only when the first visible row changes, not on every scroll event.
        if (firstVisibleItem != lastItem) {
            if (mNullTv.getVisibility() == View.VISIBLE) {
                // Posted so the visibility change runs after the current scroll callback returns.
                handler.post(() -> mNullTv.setVisibility(View.GONE));
            }
            lastItem = firstVisibleItem;
            changeRadioGroupCheckId(firstVisibleItem);

            // The index has twelve buttons. Positions 0 to 6 scroll it to the top and 7 to 11 to
            // the bottom, so the highlighted button stays in view; reaching position 8
            // (prescription), for example, shows the lower part of the index.
            if (firstVisibleItem < 7) {
                mIndexScrollView.fullScroll(ScrollView.FOCUS_UP);
            } else {
                mIndexScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    }

    /**
     * Reverses radioListener's mapping, from list position to button id. Positions outside 0 to 11
     * leave checkId at 0.
     */
    private void changeRadioGroupCheckId(int position) {
        hideSoft();
        int checkId = 0;
        switch (position) {
            case 0:
                checkId = R.id.follow_table_tnb_base_btn;
                break;
            case 1:
                checkId = R.id.follow_table_tnb_symptom_btn;
                break;
            case 2:
                checkId = R.id.follow_table_tnb_sign_btn;
                break;
            case 3:
                checkId = R.id.follow_table_tnb_life_way_btn;
                break;
            case 4:
                checkId = R.id.follow_table_tnb_supplementary_examination_btn;
                break;
            case 5:
                checkId = R.id.follow_table_tnb_eat_medication_btn;
                break;
            case 6:
                checkId = R.id.follow_table_tnb_classification_btn;
                break;
            case 7:
                checkId = R.id.follow_table_tnb_use_medication_btn;
                break;
            case 8:
                checkId = R.id.follow_table_tnb_prescription_btn;
                break;
            case 9:
                checkId = R.id.follow_table_tnb_referral_btn;
                break;
            case 10:
                checkId = R.id.follow_table_tnb_date_btn;
                break;
            case 11:
                checkId = R.id.follow_table_tnb_doctor_btn;
                break;
            default:
                break;
        }
        mIndexRadioGroup.check(checkId);
    }

    /**
     * Runs in a fixed order: validate every section, pad the follow time, skip unchanged edits,
     * require basic info, then call add or update. Each early return happens before submit is
     * disabled, so the user can correct the form and try again.
     */
    @Override
    public void onToolbarDo() {
        // 1.获取数据
        final InDiabetesFormInfo inFormInfo = new InDiabetesFormInfo();
        inFormInfo.setHealthRecordsId(healthRecordsId);
        // 检查数据是否填写，提示错误位置
        for (BaseAdapterView baseAdapterView : baseAdapterViews) {
            // The list index is also used as the index button position, which relies on the
            // group's children being in list order.
            int index = baseAdapterViews.indexOf(baseAdapterView);
            // saveData writes the section's values into inFormInfo and returns false when the
            // section fails. The loop stops at the first such section, so later sections are not
            // saved or checked.
            if (!baseAdapterView.saveData(inFormInfo)) {
                // The tag keeps the button's normal background and also marks the button as
                // flagged, so a later successful pass knows which buttons to restore.
                mIndexRadioGroup.getChildAt(index).setTag(mIndexRadioGroup.getChildAt(index).getBackground());
                mIndexRadioGroup.getChildAt(index).setBackgroundResource(R.drawable.icon_blue_left_btn_unnor9);
                ((RadioButton) mIndexRadioGroup.getChildAt(index)).setTextColor(ContextCompat.getColor(mContext, R.color.gxy_red));
                // The hint appears 300 ms after the jump; onScroll hides it again when the first
                // visible row changes.
                handler.postDelayed(() -> mNullTv.setVisibility(View.VISIBLE), 300);
                mFollowTableTnbListView.setSelection(index);
                return;
            } else {
                // Restores a button flagged by an earlier failed attempt: default selector,
                // default color state list, and the tag cleared.
                if (mIndexRadioGroup.getChildAt(index).getTag() != null) {
                    mIndexRadioGroup.getChildAt(index).setBackgroundResource(R.drawable.selector_follow_index_radio_btn_bg);
                    ColorStateList colorStateList = ContextCompat.getColorStateList(mContext, R.color.color_follow_menu_radio_button);
                    ((RadioButton) mIndexRadioGroup.getChildAt(index)).setTextColor(colorStateList);
                    mIndexRadioGroup.getChildAt(index).setTag(null);
                }
            }
        }
        //补充时间中秒
        if (inFormInfo.getFollowTime().length() <= 10) {
            SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm:ss");
            String time = sdf.format(new Date());
            inFormInfo.setFollowTime(inFormInfo.getFollowTime() + time);
        }
        // An edit whose string still equals the snapshot is not sent; a toast says nothing
        // changed.
        if ("edit".equals(type)) {
            getDiabetesFormInfo();
            if (mOutToStr.equals(mOutDiabetesFormInfo.toString().replace("null", ""))) {
                ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_without_change);
                return;
            }
        }
        // Without basic info there is no person id or team id to submit, so the method returns
        // without a message.
        if (mOutPeopleOtherInfo != null) {
            inFormInfo.setIdCard(mOutPeopleOtherInfo.getIdCard());
            inFormInfo.setPeopleId(mOutPeopleOtherInfo.getId());
            inFormInfo.setTeamId(mOutPeopleOtherInfo.getTeamId());
            inFormInfo.setFollowFormType("fft_02");
            inFormInfo.setActivityId(activityId);
        } else {
            return;
        }
        // Disabled while the request runs so a second tap cannot send the form twice. Each failure
        // callback re-enables it.
        toolbarDoTitle.setEnabled(false);

        submitProgressDialog = ProgressDialog.show(mContext, "提示", "正在提交...");
        FollowProxy instance = FollowProxy.getInstance(this);

        if ("add".equals(type)) {

            inFormInfo.setServiceProjectItemId(serviceProjectItemId);

            // Coordinates are stored as strings and attached only when both are non-empty, in
            // longitude then latitude order. If either is missing, the location stays unset.
            String longitude = myLocationSharePreferences.getString("longitude", "");  //经度
            String latitude = myLocationSharePreferences.getString("latitude", "");//纬度
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude))
                inFormInfo.setLocation(new Double[]{StaticMethod.parseDouble(longitude),
                        StaticMethod.parseDouble(latitude)});

            inFormInfo.setActivityId(activityId);

            // On success the result string is passed to signatureDialog as the follow form id.
            instance.addDiabetesFollow(inFormInfo, inFormInfo.getPrescriptionVoiceLocalPath(), new CSCallback.ResultStringCallback() {
                @Override
                public void onResultStringSuccess(@NonNull String result) {
                    dog.i("onAddDiabetesFollowSuccess" + inFormInfo.getFollowTime() + inFormInfo.getFollowUpWay());
                    // Records the successful add in the "backResume" preferences before the result
                    // is set.
                    writeData();
                    Intent intent = new Intent();
                    intent.setClass(mContext, TaskResidentFileActivity.class);
                    intent.putExtra("addSuccess", true);
                    setResult(Activity.RESULT_OK, intent);
                    submitProgressDialog.dismiss();
                    // When the follow-up way equals "follow_02" the screen closes at once. Any
                    // other value offers the signature dialog first.
                    if ("follow_02".equals(inFormInfo.getFollowUpWay())) {
                        FollowTableTnbActivity.this.finish();
                    } else {
                        signatureDialog(result);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg, String... params) {
                    dog.i("onAddDiabetesFollowFail" + errorCode);
                    submitProgressDialog.dismiss();
                    toolbarDoTitle.setEnabled(true);
                    // An error code of 200 closes the dialog and re-enables submit without showing
                    // a toast.
                    if (errorCode != 200)
                        ToastUtil.showShortToast(mContext, "糖尿病随访表提交不成功");
                }
            });
        } else if ("edit".equals(type)) {
            // Update keeps the coordinates stored on the loaded record instead of reading the
            // location preferences.
            if (mLocation != null) {
                inFormInfo.setLocation(mLocation);
            }
            instance.updateDiabetesFollow(inFormInfo, inFormInfo.getPrescriptionVoiceLocalPath(), new CSCallback.ResultStringCallback() {
                @Override
                public void onResultStringSuccess(@NonNull String result) {
                    // The result sent back carries mapValue, follow time and follow-up way taken
                    // from the record loaded at start.
                    OutFollowFormInfo outFormInfo2 = new OutFollowFormInfo();
                    outFormInfo2.setMapValue(mOutDiabetesFormInfo.getMapValue());
                    outFormInfo2.setFollowTime(mOutDiabetesFormInfo.getFollowTime());
                    outFormInfo2.setFollowUpWay(mOutDiabetesFormInfo.getFollowUpWay());
                    dog.i("OutFollowFormInfo2=" + outFormInfo2);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("out_follow_form_info_key", outFormInfo2);

                    Intent intent = new Intent();
                    intent.setClass(mContext, FollowTableActivity.class);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    submitProgressDialog.dismiss();
                    if ("follow_02".equals(inFormInfo.getFollowUpWay())) {
                        FollowTableTnbActivity.this.finish();
                    } else {
                        signatureDialog(result);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg, String... params) {
                    dog.i("onUpdateDiabetesFollowFail" + errorCode + errorMsg);
                    submitProgressDialog.dismiss();
                    toolbarDoTitle.setEnabled(true);
                    // Unlike the add path, every update failure shows the toast, whatever the
                    // code.
                    ToastUtil.showShortToast(mContext, "糖尿病随访表提交不成功");
                }
            });
        }
    }

    /**
     * Asks each section held in a field for its current form state. The life way, supplementary
     * and take-medicine sections are local to initListViewData and are not asked. The null checks
     * cover sections not yet created, such as the four built after basic info loads.
     */
    private void getDiabetesFormInfo() {
        if (basicInfoView != null) {
            basicInfoView.getDiabetesFormInfo();
        }
        if (symptomInfoView != null) {
            symptomInfoView.getDiabetesFormInfo();
        }

        if (signInfoView != null) {
            signInfoView.getDiabetesFormInfo();
        }
        if (useMedicationInfoView != null) {
            useMedicationInfoView.getDiabetesFormInfo();
        }
        if (referralInfoView != null) {
            referralInfoView.getDiabetesFormInfo();
        }
        if (classificationInfoView != null) {
            classificationInfoView.getDiabetesFormInfo();
        }
        if (dateInfoView != null) {
            dateInfoView.getDiabetesFormInfo();
        }
        if (doctorInfoView != null) {
            doctorInfoView.getDiabetesFormInfo();
        }
        if (prescriptionInfoView != null) {
            prescriptionInfoView.getDiabetesFormInfo();
        }

    }

    /**
     * Sets the resume flag. apply writes in the background, and nothing in this class reads the
     * flag back.
     */
    private void writeData() {
        SharedPreferences.Editor editor = resumeSharePreferences.edit();
        editor.putBoolean("resume", true);
        editor.apply();
    }

    /**
     * Releases the voice callback and each date section's receiver, then nulls the error layouts.
     * Every pending network callback checks those layouts before touching the UI.
     */
    @Override
    protected void onDestroy() {
        VoicerManager.getInstance(mContext).releaseCallback();
        for (BaseAdapterView baseAdapterView : baseAdapterViews) {
            if (baseAdapterView instanceof FollowTableDateInfoView) {
                ((FollowTableDateInfoView) baseAdapterView).unRegisterReceiver();
            }
        }
        errNetworkRl = null;
        errPageRl = null;
        super.onDestroy();
    }

    /**
     * 签名提示对话框
     *
     * @param followFormId 随访表id
     */
    private void signatureDialog(final String followFormId) {
        // Both buttons finish the activity; the positive one first opens the signature screen with
        // the form id and the form type string. Back and outside touches cannot cancel the dialog,
        // so the user must pick a button.
        ButtonsDialog.Builder builder = new ButtonsDialog.Builder(this)
                .setNegativeButton(R.string.follow_table_signature_jump, (dialog, which) -> {
                    dialog.dismiss();
                    FollowTableTnbActivity.this.finish();
                }).setPositiveButton(R.string.follow_table_signature_user, (dialog, which) -> {
                    dialog.dismiss();
                    final Intent intent = new Intent(FollowTableTnbActivity.this, FollowTableSignatureActivity.class);
                    intent.putExtra("followId", followFormId);
                    intent.putExtra("type", "fft_02");
                    startActivity(intent);
                    FollowTableTnbActivity.this.finish();
                });
        builder.create();
        final ButtonsDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
