/*
 * Runs the screen for creating a resident's health archive: a ListView shows one section view per
 * part of the record, and a left-hand RadioGroup acts as an index kept in step with it in both
 * directions. initData builds an OutArchivesInfo, fills it with default codes and the height,
 * weight and phone passed in the intent, hands it to every section in baseAdapterViews and loads
 * them into the adapter. onToolbarDo then asks each section, in list order, to write into an
 * InArchivesInfo, checks the phone number with the server, creates the archive and opens the
 * service-package screen. The code assumes the RadioGroup's children and baseAdapterViews share
 * the same order, since list positions are used directly as radio child indexes. Photo pick,
 * camera and crop results come back through onActivityResult and end as the avatar in the
 * basic-info section.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.SoftKeyBoardListener;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.AddServicePackageActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.TaskRecordNewAdapter;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.BasicInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.ClassificationView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.DisabilitiesView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.DrugView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.EmptyView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.EnvironmentView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.ExposureView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.FamilyView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.GeneticView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.HistoryView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.PguardianView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.PhysiologicalView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 居民建档界面
 * ClassName: TaskRecordNewActivity
 */
@ActivityInject(contentViewId = R.layout.activity_task_record2, toolbarTitle = R.string.task_recode_full, toolbarDoTitle = R.string.title_activity_next_step, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class TaskRecordNewActivity extends BaseActivity implements BaseActivity.ToolbarListener, View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Logger used for trace lines while creating the archive and for errors when loading the
     * avatar.
     */
    private final Dog dog = Dog.getDog("doctorapp", TaskRecordNewActivity.class);
    private TextView toolbarDoTitle;
    private ScrollView mLeftSv;
    private TextView leftTitle;
    /**
     * 记录按钮布局右侧listView
     */
    private ListView mTaskRecordNewListView;

    private RadioGroup mIndexRadioGroup;
    private ProgressDialog progressDialog;
    private RelativeLayout errNetworkRl;
    private RelativeLayout errPageRl;
    /**
     * Preferences file "location"; onToolbarDo reads the "longitude" and "latitude" strings from
     * it.
     */
    private SharedPreferences myLocationSharePreferences;
    /**
     * Last first-visible list position seen by onScroll, so the index is only updated when that
     * position actually changes.
     */
    private int lastItem = 0;
    /**
     * Index of the section whose saveData last failed; it is red-highlighted and reset to the
     * normal look at the start of the next save attempt. It starts at 0, the basic-info button.
     */
    private int lastNullItem = 0;
    private BasicInfoView basicInfoView;
    /**
     * Section views in list order: index 0 is basic info, 1 to 10 match the index buttons, 11 is
     * an EmptyView.
     */
    private final List<BaseAdapterView> baseAdapterViews = new ArrayList<>();
    private String toFileId = null;
    private DictionaryProxy mDictionaryProxy;
    private InputMethodManager imm;
    private static final String LOCAL_TEMP_IMG_DIR = "telvevio";
    private static final String LOCAL_TEMP_IMG_FILE_NAME = "photo.jpg";
    private static final String LOCAL_TEMP_CORP_IMG_FILE_NAME = "smallPhoto.jpg";
    /**
     * Request codes; onActivityResult picks its branch from them, and cropPhoto starts the cropper
     * with REQUEST_CODE_CROP_IMAGE.
     */
    private static final int REQUEST_CODE_LOCAL_IMAGES = 1;
    private static final int REQUEST_CODE_CROP_IMAGE = 3;
    private static final int REQUEST_CODE_COMPLETE = 20;
    /**
     * Page name reported to MobclickAgent in onResumeView and onPause, so the page's start and end
     * pair up.
     */
    private final String mPageName = "/Home/Health/Complete";
    private static final int GET_IMAGE_VIA_CAMERA = 11;

    @Override
    protected void initView() {
        // Automatic activity tracking is turned off, so this screen is counted only through the
        // onPageStart and onPageEnd calls below.
        MobclickAgent.setDebugMode(true); // 可打印友盟手机端日志
        MobclickAgent.openActivityDurationTrack(false); // 禁止默认的页面统计方式，这样将不会再自动统计Activity
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // When the soft keyboard closes, focus is cleared so no edit field in the list keeps its
        // cursor.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();
                }
            }
        });

        leftTitle = findViewById(R.id.toolbar_title_left);
        toolbarDoTitle = findViewById(R.id.toolbar_do_title);
        errNetworkRl = findViewById(R.id.err_network_rl);
        errPageRl = findViewById(R.id.err_page_rl);
        mLeftSv = findViewById(R.id.task_record_new_left_sv);
        mTaskRecordNewListView = findViewById(R.id.task_record_new_right_listview_id);
        mIndexRadioGroup = findViewById(R.id.task_record_new_index_group);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the keyboard using the window token of the basic-info edit text, and only once
     * basicInfoView and that field exist, meaning after initData has run. Focus is cleared as well
     * so the field does not reopen the keyboard.
     */
    private void hideSoft() {
        // 隐藏软键盘
        if (basicInfoView != null && basicInfoView.getEditText() != null) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(basicInfoView.getEditText().getWindowToken(), 0);
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();
                }
            }
        }
    }

    /**
     * Wires the back title, the toolbar action and a click listener on every index button. Click
     * listeners are used rather than a checked-change listener, so a tap on an already checked
     * button still scrolls the list.
     */
    @Override
    protected void initListener() {
        leftTitle.setOnClickListener(this);
        addToolbarListener(this);
        int count = mIndexRadioGroup.getChildCount();
        View v;
        for (int i = 0; i < count; i++) {
            v = mIndexRadioGroup.getChildAt(i);
            v.setOnClickListener(radioListener);
        }
        mTaskRecordNewListView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
            hideSoft();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoft();
            abandonDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.toolbar_title_left) {
            hideSoft();
            abandonDialog();
        }
    }

    /**
     * 监听到放弃建档按钮，弹出对话框
     */
    private void abandonDialog() {
        // The negative button confirms abandoning: it clears every entry in the "test" preferences
        // file and finishes the activity. The positive button only closes the dialog.
        new ExitDialog.Builder(mContext)
                .setMessage(R.string.task_sign_fast_dialog_abandon_title)
                .setNegativeButton(R.string.task_sign_fast_dialog_abandon, (dialog, which) -> {
                    dialog.dismiss();
                    SharedPreferences sp = getSharedPreferences("test", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();//获取编辑器
                    editor.clear();
                    editor.apply();
                    finish();
                }).setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> dialog.dismiss()).create().show();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem != lastItem) {
            lastItem = firstVisibleItem;
            btnListChangeBg(firstVisibleItem);
            if ((firstVisibleItem < 7)) {
                mLeftSv.fullScroll(ScrollView.FOCUS_UP);
            } else {
                mLeftSv.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    }

    /**
     * @param position listview 滚动时，选中对应布局
     */
    private void btnListChangeBg(int position) {
        // Maps a list position to its index button ID. Any position outside 0 to 10, such as 11
        // for the trailing EmptyView, leaves next at 0.
        int next = 0;
        hideSoft();
        switch (position) {
            case 0:
                next = R.id.task_recode_new_base_btn;
                break;
            case 1:
                next = R.id.task_recode_new_drug_index_btn;
                break;
            case 2:
                next = R.id.task_recode_new_exposure_index_btn;
                break;
            case 3:
                next = R.id.task_recode_new_history_btn;
                break;
            case 4:
                next = R.id.task_recode_new_family_btn;
                break;
            case 5:
                next = R.id.task_recode_new_genetic_btn;
                break;
            case 6:
                next = R.id.task_recode_new_disabilities_btn;
                break;
            case 7:
                next = R.id.task_recode_new_environment_btn;
                break;
            case 8:
                next = R.id.task_recode_new_classification_btn;
                break;
            case 9:
                next = R.id.task_recode_new_physiological_index_btn;
                break;
            case 10:
                next = R.id.task_recode_new_pguardian_index_btn;
                break;
            default:
                break;
        }
        mIndexRadioGroup.check(next);

    }

    /**
     * 点击左侧按钮，listView 相应滚动到选中按钮对应布局
     */
    private final View.OnClickListener radioListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            hideSoft();
            // The click arrives after the RadioButton has toggled, so only a checked button moves
            // the list.
            boolean isChecked = ((RadioButton) v).isChecked();
            if (isChecked) {
                // 选中
                int position = 0;
                switch (viewId) {
                    case R.id.task_recode_new_drug_index_btn:
                        position = 1;
                        break;

                    case R.id.task_recode_new_exposure_index_btn:
                        position = 2;
                        break;

                    case R.id.task_recode_new_history_btn:
                        position = 3;
                        break;

                    case R.id.task_recode_new_family_btn:
                        position = 4;
                        break;

                    case R.id.task_recode_new_genetic_btn:
                        position = 5;
                        break;

                    case R.id.task_recode_new_disabilities_btn:
                        position = 6;
                        break;

                    case R.id.task_recode_new_environment_btn:
                        position = 7;
                        break;

                    case R.id.task_recode_new_classification_btn:
                        position = 8;
                        break;

                    case R.id.task_recode_new_physiological_index_btn:
                        position = 9;
                        break;

                    case R.id.task_recode_new_pguardian_index_btn:
                        position = 10;
                        break;

                    default:
                        break;
                }
                mTaskRecordNewListView.setSelection(position); // 移动到ListView的指定位置
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);

    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext); // 友盟统计
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the nation dictionary only as a connectivity probe; the returned list is not used.
     * Success enables the next-step action and hides both error layouts. Failure disables the
     * action and shows the network layout for codes 1 to 4, or the page error layout for any other
     * code.
     */
    private void nationDictionary() {
        mDictionaryProxy.wordNation(new ResultListCallback<OutDictionary>() {
            @Override
            public void onResultListSuccess(List<OutDictionary> outDictionaries) {
                // Guard for a callback that arrives when the error layouts are not there; nothing
                // is changed in that case.
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                // 关闭没网络布局
                toolbarDoTitle.setEnabled(true);
                errNetworkRl.setVisibility(View.GONE);
                errPageRl.setVisibility(View.GONE);
            }

            @Override
            public void onFail(int error, String errorMsg, String... results) {
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                toolbarDoTitle.setEnabled(false);
                // 1-4 为网络相关错误
                if (error == 1
                        || error == 2
                        || error == 3
                        || error == 4) {
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);
                } else {
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        myLocationSharePreferences = getSharedPreferences("location", Context.MODE_PRIVATE);
        mDictionaryProxy = DictionaryProxy.getInstance(this);
        nationDictionary();

        OutArchivesInfo outArchivesInfo = new OutArchivesInfo();
        OutPeopleInfo peopleInfo = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
        savedInstanceState.getBoolean("from_add_resident");
        if (peopleInfo != null) {
            outArchivesInfo.setPeopleInfo(peopleInfo);
            toFileId = peopleInfo.getId();
        }
        String toFilePhone = getIntent().getStringExtra("toFilePhone");
        String height =getIntent().getStringExtra("height");
        String weight = getIntent().getStringExtra("weight");

        /************************************************** 生理指标 **************************************************/
        OutArchivesInfo.OutPhysiologicalIndex physiological = outArchivesInfo.getPhysiologicalIndex();
        if (!TextUtils.isEmpty(height)) {
            // The height string is divided by 100 before it is stored, so "170" becomes 1.7. BMI
            // is later derived from this stored value.
            physiological.setHeight(StaticMethod.parseDouble(height) / 100.0);
        }
        if (!TextUtils.isEmpty(weight)) {
            physiological.setWeight(StaticMethod.parseDouble(weight));
        }
        // BMI is computed only when both values arrived. The analysis is added only when the sex
        // code is exactly "sex_01" or "sex_02"; any other value gets a BMI but no analysis.
        if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
            Double bim = StaticMethod.getBim(physiological.getWeight(), physiological.getHeight());
            physiological.setBmi(bim);
            if (peopleInfo != null && !TextUtils.isEmpty(peopleInfo.getSex())
                    && peopleInfo.getSex().contains("sex")
                    && ("sex_01".equals(peopleInfo.getSex())
                    || "sex_02".equals(peopleInfo.getSex()))) {
                physiological.setBmiAnalysis(StaticMethod.getBmiAnalysis(bim, peopleInfo.getSex()));
            }
        }
        outArchivesInfo.setPhysiologicalIndex(physiological);
        dog.i("outArchivesInfo==" + outArchivesInfo.getPeopleInfo().getName()
                + outArchivesInfo.getPeopleInfo().getMapValue());

        // 过敏史及暴露史
        OutArchivesInfo.OutAllergyExposed allergyExposed = outArchivesInfo.getAllergyExposed();
        // Default codes are preset for exposure, drug allergy, family history, genetic disability
        // and living environment, so these sections open with a value already chosen.
        allergyExposed.setExposed("exp_01");
        allergyExposed.setDrugAllergy("allergy_01");
        outArchivesInfo.setAllergyExposed(allergyExposed);

        OutArchivesInfo.OutFamilyHistory outFamilyHistory = outArchivesInfo.getFamilyHistory();
        outFamilyHistory.setFatherDisease("fh_01");
        outFamilyHistory.setMotherDisease("fh_01");
        outFamilyHistory.setBasDisease("fh_01");
        outFamilyHistory.setChildrenDisease("fh_01");
        outArchivesInfo.setFamilyHistory(outFamilyHistory);

        OutArchivesInfo.OutGeneticDisability outGeneticDisability = outArchivesInfo.getGeneticDisability();
        outGeneticDisability.setDisabilityContent("disability_01");
        outGeneticDisability.setGenetic(0);
        outArchivesInfo.setGeneticDisability(outGeneticDisability);

        OutArchivesInfo.OutLivingEnvironment outLivingEnvironment = outArchivesInfo.getLivingEnvironment();
        outLivingEnvironment.setKitchenExhaust("ke_02");
        outLivingEnvironment.setKitchenFuel("kf_03");
        outLivingEnvironment.setDrinkingWater("dw_01");
        outLivingEnvironment.setToilet("toilet_03");
        outArchivesInfo.setLivingEnvironment(outLivingEnvironment);

        // The logged-in doctor and the incoming phone are handed to the basic-info section in
        // "add" mode. onToolbarDo later takes the doctor name from this view and hideSoft uses its
        // edit text.
        OutDoctorUser outDoctorUser = LoginProxy.getInstance(this).getLoginUser();
        basicInfoView = new BasicInfoView(this, outDoctorUser, "", "", "", "add",toFilePhone);

        // The order of these additions fixes list positions 0 to 11 and must match the index
        // buttons, because onScroll, radioListener and onToolbarDo all treat a list position as a
        // radio child index.
        baseAdapterViews.add(basicInfoView);
        baseAdapterViews.add(new DrugView(mContext));
        baseAdapterViews.add(new ExposureView(mContext));
        baseAdapterViews.add(new HistoryView(mContext));
        baseAdapterViews.add(new FamilyView(mContext));
        baseAdapterViews.add(new GeneticView(mContext));
        baseAdapterViews.add(new DisabilitiesView(mContext));
        baseAdapterViews.add(new EnvironmentView(mContext));
        baseAdapterViews.add(new ClassificationView(mContext, "add"));
        baseAdapterViews.add(new PhysiologicalView(mContext));
        baseAdapterViews.add(new PguardianView(this, mContext));
        baseAdapterViews.add(new EmptyView(mContext));
        // Every section receives the same OutArchivesInfo instance to render from.
        for (BaseAdapterView baseAdapterView : baseAdapterViews) {
            baseAdapterView.setContent(outArchivesInfo);
        }
        TaskRecordNewAdapter recordNewAdapter = new TaskRecordNewAdapter(mContext);
        mTaskRecordNewListView.setAdapter(recordNewAdapter);
        recordNewAdapter.refreshData(baseAdapterViews);
        recordNewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onToolbarDo() {
        // Disabled so repeated taps cannot start a second save; every path that stops short of
        // creating the record re-enables it.
        toolbarDoTitle.setEnabled(false);
        // The button flagged red by the previous failed attempt is put back to its normal
        // background and text color before validation runs again.
        mIndexRadioGroup.getChildAt(lastNullItem).setBackgroundResource(R.drawable.selector_follow_index_radio_btn_bg);
        ((RadioButton) (mIndexRadioGroup.getChildAt(lastNullItem))).setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_follow_menu_radio_button));
        final InArchivesInfo archivesInfo = new InArchivesInfo();
        // Sections are checked in list order and the loop stops at the first one whose saveData
        // returns false. Later sections are not written for that attempt, the failing section is
        // flagged red and scrolled to, and the action is enabled again.
        for (BaseAdapterView baseAdapterView : baseAdapterViews) {
            if (!baseAdapterView.saveData(archivesInfo)) {
                lastNullItem = baseAdapterViews.indexOf(baseAdapterView);
                mIndexRadioGroup.getChildAt(lastNullItem).setBackgroundResource(R.drawable.icon_blue_left_btn_unnor9);
                ((RadioButton) (mIndexRadioGroup.getChildAt(lastNullItem))).setTextColor(ContextCompat.getColor(mContext, R.color.gxy_red));
                mTaskRecordNewListView.setSelection(lastNullItem);
                toolbarDoTitle.setEnabled(true);
                return;
            }
        }
        // 字段录入完整,保存数据
        String longitude = myLocationSharePreferences.getString("longitude", "");
        String latitude = myLocationSharePreferences.getString("latitude", "");
        dog.i("people1" + "longitude" + longitude + "latitude" + latitude);
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            // 经纬度
            Double[] location = {StaticMethod.parseDouble(longitude), StaticMethod.parseDouble(latitude)};
            archivesInfo.setLocation(location);
        }
        // The dialog stays up until a callback below dismisses it, on success or on failure.
        progressDialog = ProgressDialog.show(mContext, "提示", "正在创建...");
        // 建档前，验证手机号的唯一性

        ArchivesProxy.getInstance(mContext).checkOnlyNum(archivesInfo.getPeopleInfo().getPhone(), new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {
                toolbarDoTitle.setEnabled(true);
                if ("apply_00".equals(result)) {
                    // 居民可以建档
                    Double bim = StaticMethod.getBim(archivesInfo.getPhysiologicalIndex().getWeight(),
                            archivesInfo.getPhysiologicalIndex().getHeight());
                    archivesInfo.getPhysiologicalIndex().setBmi(bim);
                    if (!TextUtils.isEmpty(archivesInfo.getPeopleInfo().getSex())
                            && archivesInfo.getPeopleInfo().getSex().contains("sex")
                            && ("sex_01".equals(archivesInfo.getPeopleInfo().getSex())
                            || "sex_02".equals(archivesInfo.getPeopleInfo().getSex()))) {
                        archivesInfo.getPhysiologicalIndex().setBmiAnalysis(StaticMethod.getBmiAnalysis(bim, archivesInfo.getPeopleInfo().getSex()));
                    }
                    ArchivesProxy.getInstance(mContext).addArchivesInfo(archivesInfo, archivesInfo.getPeopleInfo().getLocalImagePath(), new CSCallback.ResultStringCallback() {
                        @Override
                        public void onResultStringSuccess(@NonNull String archivesID) {
                            dog.i("onToolbarDo:onArchivesAddSuccess" + archivesID);
                            progressDialog.dismiss();
                            ToastUtil.showShortToast(mContext, "居民建档成功");
                            archivesInfo.getPeopleInfo().setId(archivesID);
                            toServiceActivity(archivesInfo);
                        }

                        @Override
                        public void onFail(int errorCode, String msg, String... results) {
                            progressDialog.dismiss();
                            toolbarDoTitle.setEnabled(true);
                            ToastUtil.showShortToast(mContext, "居民建档不成功");
                            dog.i("onToolbarDo:onArchivesAddFail " + errorCode + "-------" + msg);
                        }
                    });
                } else {
                    progressDialog.dismiss();
                    toolbarDoTitle.setEnabled(true);
                    ToastUtil.showShortToast(mContext, R.string.person_info_edit_err_re);
                }
            }

            @Override
            public void onFail(int errorCode, String msg, String... args) {
                toolbarDoTitle.setEnabled(true);
                progressDialog.dismiss();
                ToastUtil.showShortToast(mContext, "居民建档不成功");
            }
        });
    }

    /**
     * 创建成功后携带建档信息跳转服务包
     */
    private void toServiceActivity(InArchivesInfo archivesInfo){
        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_new_resident",true);
        bundle.putSerializable("archivesInfo_info_key", archivesInfo);
        intent =  new Intent(mContext, AddServicePackageActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("doctorName",basicInfoView.getDoctorName());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOCAL_IMAGES: {
                    cropPhoto(data.getData());
                    break;
                }
                case REQUEST_CODE_CROP_IMAGE: {
                    if (data != null) {
                        Uri smallUri = data.getData();
                        // When the cropper returns no URI, the temp cropped file it was told to
                        // write to (see cropPhoto) is used instead.
                        if (smallUri == null) {
                            smallUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_CORP_IMG_FILE_NAME, false);
                        }
                        loadProtocolImage(smallUri);
                    }
                    break;
                }
                case REQUEST_CODE_COMPLETE: {
                    //建档完成关闭界面
                    finish();
                    break;
                }
                case GET_IMAGE_VIA_CAMERA:
                    // The camera result is read from the fixed temp photo file, not from the
                    // result intent.
                    Uri largeUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME);
                    cropPhoto(largeUri);
                    break;
                default:
                    break;
            }
        }
        // The base class is called for every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载头像
     */
    private void loadProtocolImage(Uri largeUri) {
        try {
            String selectPath = largeUri.getPath();
            for (BaseAdapterView adapterView : baseAdapterViews) {
                if (adapterView instanceof BasicInfoView) {
                    ((BasicInfoView) adapterView).loadPhotoImage(selectPath);
                    break;
                }
            }
        } catch (Exception e) {
            dog.e(e.toString());
        }
    }

    /**
     * 裁剪图片
     */
    private void cropPhoto(Uri data) {
        // The crop output goes to the temp cropped file; if that location cannot be found, a toast
        // is shown and no crop is started.
        Uri smallUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_CORP_IMG_FILE_NAME, false);
        if (smallUri == null) {
            ToastUtil.showLongToast(mContext.getApplicationContext(), "没有找到储存目录");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        // Asks for a square crop scaled to 200 by 200. With return-data false and EXTRA_OUTPUT
        // set, the image is written to smallUri rather than returned in the result intent. The
        // grant flags let the crop app read the source and write the output.
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, smallUri);
        intent.putExtra("noFaceDetection", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The result comes back in onActivityResult under REQUEST_CODE_CROP_IMAGE.
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }
}
