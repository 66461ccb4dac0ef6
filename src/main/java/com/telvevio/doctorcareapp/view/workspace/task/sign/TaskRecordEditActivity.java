/*
 * Lets a doctor edit a resident's health archive as one scrolling list of section views with a
 * radio-button index beside it, then submit the changes. initData reads the resident from the
 * bundle, builds eleven section views in a fixed order, fetches the archive detail and feeds it to
 * every view before attaching the adapter. The radio index and the list stay in step both ways:
 * tapping a button scrolls the list to the matching row, and scrolling checks the button for the
 * first visible row, so the list order must match the order of the radio children. Submitting asks
 * each view to save into a fresh InArchivesInfo, stops at the first view that refuses, and
 * otherwise uploads and either opens the project page or finishes. A text snapshot of the fetched
 * detail lets both back and submit tell whether anything was edited, and a camera or gallery image
 * is cropped and handed to the basic-info view.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.common.SoftKeyBoardListener;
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
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view.PhysiologicalView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的档案编辑
 */
@ActivityInject(contentViewId = R.layout.activity_task_record2, toolbarTitle = R.string.task_recode_new,
        toolbarDoTitle = R.string.title_activity_submit, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class TaskRecordEditActivity extends BaseActivity implements BaseActivity.ToolbarListener, AbsListView.OnScrollListener {

    final Dog dog = Dog.getDog("doctorapp", TaskRecordEditActivity.class);
    /**
     * Banner shown for SHOW_TIME_MINI after a successful submit that leads to the project page,
     * and hidden again just before that page opens.
     */
    LinearLayout projectToastFrameLl;
    TextView toolbarDoTitle;  //标题右侧提交
    /**
     * Shown while the archive detail loads; cancelling it closes the whole screen, because nothing
     * can be edited without the detail.
     */
    private CommProgressDialog progressDialog = null;
    private ListView mTaskRecordNewListView;
    ProgressDialog submitProgressDialog;
    private RadioGroup mIndexRadioGroup;
    private ScrollView mLeftSv;
    private RelativeLayout errPageRl, errNetworkRl;

    /**
     * Section views in list order; position i here is both ListView row i and radio child i, which
     * onToolbarDo relies on when it uses indexOf as a radio index.
     */
    private final List<BaseAdapterView> baseAdapterViews = new ArrayList<>();
    private TaskRecordNewAdapter mTaskRecordNewAdapter;
    /**
     * Kept so that onBackPressed can read the photo path.
     */
    private BasicInfoView basicInfoView;
    /**
     * Kept so that history data can be flushed before the change check on back and on submit.
     */
    private HistoryView historyView;

    /**
     * The fetched detail's toString with every "null" removed, taken before any view is filled; it
     * is compared later against the same object's current text to detect edits.
     */
    private String mOutToStr;
    private OutArchivesInfo mOutArchivesInfo;
    OutPeopleInfo mOutPeopleInfo;


    /**
     * lastItem is the first visible row last seen by onScroll, so the index is only updated when
     * it changes; lastNullItem is the radio child last marked red by a failed save, and it is
     * reset to the normal style at the start of the next submit.
     */
    private int lastItem = 0, lastNullItem = 0;
    private InputMethodManager imm;

    /**
     * Delay in milliseconds before leaving for the project page, so the banner stays visible that
     * long.
     */
    private final int SHOW_TIME_MINI = 1200;

    /**
     * Coordinates from the fetched detail, copied into the submission so that saving keeps them.
     */
    private Double[] mLocation = null;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        // Page durations are tracked by hand through onResumeView and onPause with mPageName, so
        // automatic activity tracking is switched off.
        MobclickAgent.openActivityDurationTrack(false);//设置是否对onResume/onPasue的手动埋点进行采集，默认采集
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);//设置支持普通统计、游戏统计两种场景

        // When the soft keyboard closes, focus is cleared so the focused field does not keep its
        // cursor; keyBoardShow needs no action.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //显示键盘时执行
            }

            @Override
            public void keyBoardHide(int height) {
                //隐藏键盘时执行
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();
                }
            }
        });

        final TextView tvToastText = (TextView) findViewById(R.id.tvTextToast);
        projectToastFrameLl = (LinearLayout) findViewById(R.id.project_toast_frame);
        tvToastText.setText("该居民有专项档案，即将进入专案页面!");

        toolbarDoTitle = (TextView) findViewById(R.id.toolbar_do_title);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mLeftSv = (ScrollView) findViewById(R.id.task_record_new_left_sv);
        mTaskRecordNewListView = (ListView) findViewById(R.id.task_record_new_right_listview_id);
        mIndexRadioGroup = (RadioGroup) findViewById(R.id.task_record_new_index_group);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  //隐藏键盘
    }

    //隐藏键盘
    private void hideKeyboard() {
        // Does nothing when the window's soft input mode is the hidden state or no view has focus;
        // otherwise it hides the keyboard for the focused view's window and drops that focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {//层级高的当前焦点
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //隐藏键盘
                getCurrentFocus().clearFocus();
            }
        }
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);

        // Every child, including the last, gets radioListener, and then the last child is hidden;
        // getChildAt(count - 1) assumes the group has at least one child.
        int count = mIndexRadioGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            mIndexRadioGroup.getChildAt(i).setOnClickListener(radioListener); // 遍历radioGroup中的项目为其设置点击监听
        }

        mIndexRadioGroup.getChildAt(count - 1).setVisibility(View.GONE);
        //listview滑动监听
        mTaskRecordNewListView.setOnScrollListener(this);
    }

    /**
     * Maps each index button to the ListView row of its section; the basic-info button has no
     * case, so it keeps row 0. Example: the history button gives selection 3, which scrolls
     * HistoryView to the top, and onScroll then checks that same button.
     */
    private final View.OnClickListener radioListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            hideKeyboard();
            // Acts only if the click left the button checked.
            if (((RadioButton) v).isChecked()) {
                int selection = 0;
                switch (id) {
                    case R.id.task_recode_new_drug_index_btn:
                        selection = 1;
                        break;
                    case R.id.task_recode_new_exposure_index_btn:
                        selection = 2;
                        break;
                    case R.id.task_recode_new_history_btn:
                        selection = 3;
                        break;
                    case R.id.task_recode_new_family_btn:
                        selection = 4;
                        break;
                    case R.id.task_recode_new_genetic_btn:
                        selection = 5;
                        break;
                    case R.id.task_recode_new_disabilities_btn:
                        selection = 6;
                        break;
                    case R.id.task_recode_new_environment_btn:
                        selection = 7;
                        break;
                    case R.id.task_recode_new_classification_btn:
                        selection = 8;
                        break;
                    case R.id.task_recode_new_physiological_index_btn:
                        selection = 9;
                        break;
                }
                mTaskRecordNewListView.setSelection(selection);
            }

        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any drag or fling hides the keyboard, so an open field does not stay focused while its
        // row scrolls away.
        if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            hideKeyboard();//滑动列表隐藏键盘
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a change of the first visible row updates the index, so repeated onScroll calls for
        // the same row do nothing.
        if (firstVisibleItem != lastItem) {
            lastItem = firstVisibleItem;
            btnListChangeBg(firstVisibleItem);
            //标签根据listview滑动时滚动
            if (lastItem < 7) {
                mLeftSv.fullScroll(ScrollView.FOCUS_UP);
            } else {
                mLeftSv.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    }

    //listview滑动切换对应标签背景变化
    private void btnListChangeBg(int index) {
        hideKeyboard();
        int checkedRadio = 0;
        switch (index) {
            case 0:
                checkedRadio = R.id.task_recode_new_base_btn;
                break;
            case 1:
                checkedRadio = R.id.task_recode_new_drug_index_btn;
                break;
            case 2:
                checkedRadio = R.id.task_recode_new_exposure_index_btn;
                break;
            case 3:
                checkedRadio = R.id.task_recode_new_history_btn;
                break;
            case 4:
                checkedRadio = R.id.task_recode_new_family_btn;
                break;
            case 5:
                checkedRadio = R.id.task_recode_new_genetic_btn;
                break;
            case 6:
                checkedRadio = R.id.task_recode_new_disabilities_btn;
                break;
            case 7:
                checkedRadio = R.id.task_recode_new_environment_btn;
                break;
            case 8:
                checkedRadio = R.id.task_recode_new_classification_btn;
                break;
            case 9:
                checkedRadio = R.id.task_recode_new_physiological_index_btn;
                break;
        }
        mIndexRadioGroup.check(checkedRadio);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the manual page record started in onResumeView, before the session pause.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Page name reported to analytics; the same string is used for page start and page end.
     */
    private final String mPageName = "/Home/Health/File/Edit";

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The resident comes from the saved-state bundle under out_people_info_key; a null value
        // there is only logged.
        if (savedInstanceState != null && savedInstanceState.containsKey("out_people_info_key")) {
            if (savedInstanceState.getSerializable("out_people_info_key") != null) {
                mOutPeopleInfo = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
                dog.i("InPeople:" + mOutPeopleInfo);
            } else {
                dog.e("null peopleInfo");
            }
        }

        OutDoctorUser outDoctorUser = LoginProxy.getInstance(this).getLoginUser();
        // The basic-info view gets the logged-in doctor, the resident's phone (passed twice), ID
        // card and birth date, and the "edit" mode.
        basicInfoView = new BasicInfoView(this, outDoctorUser, mOutPeopleInfo.getPhone(), mOutPeopleInfo.getIdCard(), mOutPeopleInfo.getBirthDate(), "edit", mOutPeopleInfo.getPhone());
        // Order here fixes both list rows and radio positions: basic 0, drug 1, exposure 2,
        // history 3, family 4, genetic 5, disabilities 6, environment 7, classification 8,
        // physiological 9, and an EmptyView at 10.
        baseAdapterViews.add(basicInfoView);
        baseAdapterViews.add(new DrugView(mContext));
        baseAdapterViews.add(new ExposureView(mContext));
        historyView = new HistoryView(mContext);
        baseAdapterViews.add(historyView);
        baseAdapterViews.add(new FamilyView(mContext));
        baseAdapterViews.add(new GeneticView(mContext));
        baseAdapterViews.add(new DisabilitiesView(mContext));
        baseAdapterViews.add(new EnvironmentView(mContext));
        baseAdapterViews.add(new ClassificationView(mContext, "edit"));
        baseAdapterViews.add(new PhysiologicalView(mContext));
        baseAdapterViews.add(new EmptyView(mContext));

        // The dialog is created once and reused; cancelling it dismisses it and finishes the
        // activity.
        if (null == progressDialog) {
            progressDialog = new CommProgressDialog(mContext);
        }
        progressDialog.show();
        progressDialog.setOnCancelListener((dialog) -> {
            progressDialog.dismiss();
            finish();
        });

        // The detail is requested by resident id; the views are filled and the adapter attached
        // only on success, so the list stays empty when the request fails.
        ArchivesProxy.getInstance(mContext).getArchiveDetail(mOutPeopleInfo.getId(), new ResultBeanCallback<OutArchivesInfo>() {
            @Override
            public void onGetDataSuccess(final OutArchivesInfo outArchivesInfo) {
                dog.i("onArchiveDetailSuccess:" + outArchivesInfo);
            if (null == errNetworkRl || null == errPageRl) {
                return;
            }
            // The snapshot is taken before setContent so that later comparisons see the detail as
            // fetched; removing "null" makes unset and empty fields compare equal, e.g.
            // "phone=null" and "phone=" both become "phone=".
            mOutToStr = outArchivesInfo.toString().replace("null", "");
            mOutArchivesInfo = outArchivesInfo;

            progressDialog.dismiss();
            // Submit is only enabled once a detail has loaded.
            toolbarDoTitle.setEnabled(true);
            errNetworkRl.setVisibility(View.GONE);
            errPageRl.setVisibility(View.GONE);

            // These flags are not edited here; they are forwarded to the project page after a
            // successful submit.
            diabetes = outArchivesInfo.getPeopleInfo().getDiabetes();
            hypertension = outArchivesInfo.getPeopleInfo().getHypertension();
            old = outArchivesInfo.getPeopleInfo().getOld();

            mLocation = outArchivesInfo.getLocation();

            //显示详情
            for (BaseAdapterView baseAdapterView : baseAdapterViews) {
                baseAdapterView.setContent(outArchivesInfo);
            }

            // A new adapter is built on each success, given the full view list, and then notified.
            mTaskRecordNewAdapter = new TaskRecordNewAdapter(mContext);
            mTaskRecordNewListView.setAdapter(mTaskRecordNewAdapter);
            mTaskRecordNewAdapter.refreshData(baseAdapterViews);
            mTaskRecordNewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... errItems) {
                dog.i("onToolbarDo:onArchiveDetailFail" + errorCode);
                if (null == errNetworkRl || null == errPageRl) {
                    return;
                }
                progressDialog.dismiss();
                toolbarDoTitle.setEnabled(false);

                // Codes 1 to 4 show the network error panel, and every other code shows the page
                // error panel; submit stays disabled in both cases.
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

    @Override
    public void onBackPressed() {
        // History is flushed first so that the comparison sees its latest state. Leaving asks for
        // confirmation when the basic view has a photo path or the detail text differs from the
        // snapshot; otherwise, or when no detail was loaded, the screen closes directly.
        hideKeyboard(); //按返回键隐藏键盘

        if (historyView != null) {
            historyView.updateHistoryData();
        }

        if (mOutToStr != null && mOutArchivesInfo != null) {
            // The comparison uses the same object that was passed to setContent, so it reflects
            // whatever changes the views make to that object.
            if ((basicInfoView != null && !TextUtils.isEmpty(basicInfoView.getPhotoPath())) || !mOutToStr.equals(mOutArchivesInfo.toString().replace("null", ""))) {
                abandonDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The negative button abandons the edits and finishes; the positive button only closes the
     * dialog, so the user stays on the screen.
     */
    private void abandonDialog() {
        new ExitDialog.Builder(mContext)
                .setMessage(R.string.common_dialog_abandon_title)
                .setNegativeButton(R.string.common_dialog_abandon, (dialog, which) -> {
                    dialog.dismiss();
                    TaskRecordEditActivity.this.finish();
                })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void onToolbarDo() {
        // Submit is disabled for the attempt and re-enabled on a failed save, on no change, or
        // when the server replies.
        toolbarDoTitle.setEnabled(false);
        //初始化
        mIndexRadioGroup.getChildAt(lastNullItem).setBackgroundResource(R.drawable.selector_follow_index_radio_btn_bg);
        ((RadioButton) mIndexRadioGroup.getChildAt(lastNullItem)).setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_follow_menu_radio_button));
        InArchivesInfo inArchivesInfo = new InArchivesInfo();

        // Each view copies its fields into inArchivesInfo in list order. The first view that
        // returns false stops the loop, is marked red and is scrolled into view, and nothing is
        // sent. Example: if FamilyView fails, indexOf gives 4, so radio child 4 turns red and row
        // 4 is shown.
        for (BaseAdapterView baseAdapterView : baseAdapterViews) {
            if (!baseAdapterView.saveData(inArchivesInfo)) {
                lastNullItem = baseAdapterViews.indexOf(baseAdapterView);
                mIndexRadioGroup.getChildAt(lastNullItem).setBackgroundResource(R.drawable.icon_blue_left_btn_unnor9);
                ((RadioButton) mIndexRadioGroup.getChildAt(lastNullItem)).setTextColor(ContextCompat.getColor(mContext, R.color.gxy_red));
                mTaskRecordNewListView.setSelection(lastNullItem);
                toolbarDoTitle.setEnabled(true);
                return;
            }
        }

        // History data is flushed after saving and before the change check.
        if (historyView != null) {
            historyView.updateHistoryData();
        }

        if (mOutToStr == null || mOutArchivesInfo == null) {
            ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_without_info);
            return;
        }

        // No new local image and a detail text equal to the snapshot mean nothing changed, so only
        // a toast is shown.
        if (TextUtils.isEmpty(inArchivesInfo.getPeopleInfo().getLocalImagePath()) && mOutToStr.equals(mOutArchivesInfo.toString().replace("null", ""))) {
            ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_without_change);
            toolbarDoTitle.setEnabled(true);
            return;
        }

        // The team id and location come from the loaded data rather than from the views; an empty
        // team id leaves whatever the views saved.
        if (!TextUtils.isEmpty(mOutPeopleInfo.getTeamId())) {
            inArchivesInfo.getPeopleInfo().setTeamId(mOutPeopleInfo.getTeamId());
        }
        //保留原有坐标
        if (mLocation != null) {
            inArchivesInfo.setLocation(mLocation);
        }

        // An empty household community is replaced with a fixed placeholder text before upload.
        if (TextUtils.isEmpty(inArchivesInfo.getPeopleInfo().getHouseholdCommunity())) {  //居民住址所在小区
            inArchivesInfo.getPeopleInfo().setHouseholdCommunity("暂无");
        }
        submitProgressDialog = ProgressDialog.show(mContext, "提示", "正在提交...");

        // BMI is derived from the saved weight and height through StaticMethod.getBim and stored
        // before the analysis that reads it.
        Double bmi = StaticMethod.getBim(inArchivesInfo.getPhysiologicalIndex().getWeight(), inArchivesInfo.getPhysiologicalIndex().getHeight());
        inArchivesInfo.getPhysiologicalIndex().setBmi(bmi);

        // The BMI analysis is only set for the sex codes sex_01 and sex_02; any other code, or an
        // empty one, leaves it unset.
        if (!TextUtils.isEmpty(inArchivesInfo.getPeopleInfo().getSex()) && inArchivesInfo.getPeopleInfo().getSex().contains("sex")) {
            if ("sex_01".equals(inArchivesInfo.getPeopleInfo().getSex()) || "sex_02".equals(inArchivesInfo.getPeopleInfo().getSex())) {
                String bmiAnalysis = StaticMethod.getBmiAnalysis(bmi, inArchivesInfo.getPeopleInfo().getSex());
                inArchivesInfo.getPhysiologicalIndex().setBmiAnalysis(bmiAnalysis);
            }
        }
        dog.i("onArchivesChangeSuccess00=" + inArchivesInfo.getPeopleInfo().getIdCard());
        // The resident id, the assembled record and the local image path are sent together.
        ArchivesProxy.getInstance(this).changeArchivesInfo(mOutPeopleInfo.getId(), inArchivesInfo, inArchivesInfo.getPeopleInfo().getLocalImagePath(), new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String resultString) {
                dog.i("onArchivesChangeSuccess11==" + inArchivesInfo.getPeopleInfo().getIdCard());
                submitProgressDialog.dismiss();
                toolbarDoTitle.setEnabled(true);

                LoginProxy loginProxy = LoginProxy.getInstance(mContext);
                // The saved people types are copied onto mOutPeopleInfo before the project check
                // reads them.
                mOutPeopleInfo.setPeopleTypeList(inArchivesInfo.getPeopleInfo().getPeopleTypeList());

                // The project page opens only when the login team exists, its project value is 1,
                // and StaticMethod.checkBoxStatus reports people_01, people_02 or people_04 in the
                // people types; otherwise a success toast is shown and the screen closes.
                if (loginProxy.getLoginTeam() != null && loginProxy.getLoginTeam().getProject() != null && loginProxy.getLoginTeam().getProject() == 1 && (StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_01") || StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_02") || StaticMethod.checkBoxStatus(mOutPeopleInfo.getPeopleTypeList(), "people_04"))) {
                    projectToastFrameLl.setVisibility(View.VISIBLE);

                    final Handler handler = new Handler();
                    // After SHOW_TIME_MINI ms the banner hides and TaskProjectActivity starts with
                    // the resident, a physiological index built from the submitted values, and the
                    // three flags from the fetched detail; this activity then finishes.
                    handler.postDelayed(() -> {
                        projectToastFrameLl.setVisibility(View.GONE);
                        mOutPeopleInfo.setPeopleTypeList(inArchivesInfo.getPeopleInfo().getPeopleTypeList());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("out_people_info_key", mOutPeopleInfo);
                        // A fresh OutArchivesInfo supplies the index object, and only height,
                        // weight, BMI, BMI analysis, blood sugar and blood pressure are copied
                        // onto it.
                        OutArchivesInfo.OutPhysiologicalIndex physiologicalIndex = new OutArchivesInfo().getPhysiologicalIndex();
                        physiologicalIndex.setHeight(inArchivesInfo.getPhysiologicalIndex().getHeight());
                        physiologicalIndex.setWeight(inArchivesInfo.getPhysiologicalIndex().getWeight());
                        physiologicalIndex.setBmi(inArchivesInfo.getPhysiologicalIndex().getBmi());
                        physiologicalIndex.setBmiAnalysis(inArchivesInfo.getPhysiologicalIndex().getBmiAnalysis());
                        physiologicalIndex.setBloodSugar(inArchivesInfo.getPhysiologicalIndex().getBloodSugar());
                        physiologicalIndex.setDiastolic(inArchivesInfo.getPhysiologicalIndex().getDiastolic());
                        physiologicalIndex.setSystolic(inArchivesInfo.getPhysiologicalIndex().getSystolic());
                        dog.i("fromNew:diastolic=" + inArchivesInfo.getPhysiologicalIndex().getDiastolic() + "Systolic=" + inArchivesInfo.getPhysiologicalIndex().getSystolic());
                        bundle.putSerializable("physiological_key", physiologicalIndex);
                        Intent intent = new Intent(mContext, TaskProjectActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("hypertension", hypertension);
                        intent.putExtra("diabetes", diabetes);
                        intent.putExtra("old", old);
                        startActivity(intent);

                        TaskRecordEditActivity.this.finish();
                    }, SHOW_TIME_MINI);
                } else {
                    ToastUtil.showShortToast(mContext, R.string.task_record_edit_success);
                    TaskRecordEditActivity.this.finish();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... errItems) {
                dog.i("onArchivesChangeFail:" + errorCode);
            // The record stays on screen and submit is re-enabled so the user can try again.
            submitProgressDialog.dismiss();
            toolbarDoTitle.setEnabled(true);
            ToastUtil.showShortToast(mContext, R.string.task_record_edit_error);
            }
        });
    }

    /**
     * Flags read from the fetched detail; they stay 0 until the detail loads.
     */
    Integer diabetes = 0;
    Integer hypertension = 0;
    Integer old = 0;

    //*******************************************拍照逻辑开始*******************************************************//
    private static final String LOCAL_TEMP_IMG_FILE_NAME = "photo.jpg"; //存临时图片
    /**
     * The camera image and the crop output share this directory, and every crop writes to the same
     * crop file.
     */
    private static final String LOCAL_TEMP_IMG_DIR = "telvevio";  //存放图片文件夹
    private static final String LOCAL_TEMP_CORP_IMG_FILE_NAME = "smallPhoto.jpg"; //存临时剪切的图片
    /**
     * Request codes that onActivityResult uses to tell camera, gallery and crop results apart.
     */
    private static final int GET_IMAGE_VIA_CAMERA = 11;
    private static final int REQUEST_CODE_LOCAL_IMAGES = 1;
    private static final int REQUEST_CODE_CROP_IMAGE = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; cancelled or failed requests only reach super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GET_IMAGE_VIA_CAMERA: // 拍照取得原始图片
                    // The camera writes to a known temp file, so its URI is rebuilt from that path
                    // rather than read from data.
                    Uri uri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME);
                    cropPhoto(uri);
                    break;
                case REQUEST_CODE_LOCAL_IMAGES: // 从图库中选取图片
                    Uri imgUri = data.getData();
                    cropPhoto(imgUri);
                    break;
                case REQUEST_CODE_CROP_IMAGE://处理获取的裁剪图片
                    // The crop result uses the returned URI when there is one, and otherwise falls
                    // back to the temp crop file, which is the same file cropPhoto set as
                    // EXTRA_OUTPUT.
                    if (data != null) {
                        Uri dataUri = data.getData();
                        if (dataUri == null) {  //未返回data时从临时裁剪文件取
                            dataUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_CORP_IMG_FILE_NAME, false);
                        }
                        loadProtocolImage(dataUri);
                    }
                    break;
                default:
                    break;
            }

        }

        // super is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示协议图片
     *
     */
    private void loadProtocolImage(Uri mUri) {
        try {
            String imgPath = mUri.getPath();
            for (BaseAdapterView baseAdapterView : baseAdapterViews) {
                if (baseAdapterView instanceof BasicInfoView) {
                    ((BasicInfoView) baseAdapterView).loadPhotoImage(imgPath);
                    break;
                }
            }
        } catch (Exception e) {
            dog.e(e.toString());
        }
    }

    /**
     * Returns with a long toast if the temp crop file URI cannot be built. Otherwise it starts the
     * CROP intent with a 1:1 aspect and a 200 by 200 output written to that file; return-data
     * false keeps the bitmap out of the result intent, and the grant flags let the crop app read
     * the source and write the output.
     */
    private void cropPhoto(Uri imgUri) {
        Uri mOutPutFileUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_CORP_IMG_FILE_NAME, false);
        if (mOutPutFileUri == null) {
            //没有找到储存目录
            ToastUtil.showLongToast(mContext.getApplicationContext(), "没有找到储存目录");
            return;
        }
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(imgUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 200);
        cropIntent.putExtra("outputY", 200);
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
        cropIntent.putExtra("noFaceDetection", false);
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(cropIntent, REQUEST_CODE_CROP_IMAGE);
    }
    //***************************************拍照逻辑结束*******************************************************//
}
