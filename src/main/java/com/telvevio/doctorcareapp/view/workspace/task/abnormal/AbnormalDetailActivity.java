/*
 * Shows one resident's abnormal test records and lets the doctor mark them processed, either with
 * a plain follow-up or with written health guidance. The resident comes in as an OutPeopleInfo in
 * the Bundle given to initData. setViewInfo fills the header, then getProcessTime fetches the last
 * processing time before the first page of records loads. getAllRecord and getFollowRecord page
 * records into the adapter; both tabs and the refresh and load-more listeners share mCurPageIndex.
 * Submitting the suggestion overlay saves it through TestProxy, then sentMessage and
 * sentTxtMessage find the resident's chat account, build a text from the loaded records, store a
 * copy and send it before the activity finishes with RESULT_OK.
 */
package com.telvevio.doctorcareapp.view.workspace.task.abnormal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.MongoHxMessage;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutEscrowAccount;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutTestRecord;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.EaseProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.dhcontrol.proxy.TestProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.helper.EaseHelper;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.easechat.EaseChatDetailActivity;
import com.telvevio.doctorcareapp.view.workspace.task.abnormal.adapter.AbnormalDetailAdapter;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The annotation supplies the layout, the back icon and the toolbar titles, so this class never
 * calls setContentView itself. It handles every clickable header view and the record-type
 * RadioGroup through the two listener interfaces it implements.
 */
@ActivityInject(
        contentViewId = R.layout.activity_abnormal_detail,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.abnormal_detail_title,
        toolbarDoTitle = R.string.title_activity_null
)
public class AbnormalDetailActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Page key reported to MobclickAgent. onResumeView opens it and onPause closes it, so both
     * calls must use the same string.
     */
    private final String mPageName = "/Home/Abnormal/Detail";
    final Dog dog = Dog.getDog("doctorapp", AbnormalDetailActivity.class);
    private ImageView mHeadImg;
    private View mPhoneCallView;
    private View mDocView;
    private TextView mNameView;
    private TextView mCreateDocView;
    private ImageView mSexView;
    private TextView mAgeView;
    private TextView mStatusView;
    private TextView mTagDiseaseView;
    private View target1;
    private View target2;
    private View target3;
    private View target4;
    private View target5;
    private View target6;
    private View target7;
    private View target8;
    private View target9;
    private View target10;
    private View target11;
    private View target12;
    private RadioGroup mCheckTypeRadioGroup;
    private View mTopRlView;
    private RadioGroup suggestionRg;
    private LinearLayout frameLl;
    private RelativeLayout suggestionRl;
    private Button submitBtn;
    private EditText suggestionEt;
    private TextView suggestionCountTv;
    private ImageView closeView;
    Handler handler;
    /**
     * Snapshot of the first page of the "all" records. Only getAllRecord writes it, and only for
     * page 1. sentTxtMessage reads it to list the abnormal readings in the chat text, so records
     * from later pages or from the follow-up tab never reach the message.
     */
    final List<OutTestRecord> mViewInfos = new ArrayList<>();
    /**
     * Last processing time from getProcessTime, padded to a full date-time. It stays "" when that
     * request fails, and sentTxtMessage compares each record's creation date against it.
     */
    private String mAbnormalLastTime = "";
    private String mCardId = "";
    /**
     * Set by suggestionRg. It is sent as-is to saveAbnormalSuggest, and it decides whether the
     * overlay must contain text and which chat message sentTxtMessage builds.
     */
    private int type = 0;// 0回访1制定
    /**
     * Holds the trimmed guidance text, or "", for saveAbnormalSuggest. sentTxtMessage later
     * overwrites it with the full chat text before sending.
     */
    private String content = "";
    private String mPeopleId;
    /**
     * One-based page counter shared by both record tabs. Refresh and tab changes reset it to 1,
     * and load-more pre-increments it before requesting the next page.
     */
    int mCurPageIndex = 1;
    private String checkType = "all";
    private OutPeopleInfo mOutPeopleInfo = null;

    ZrcListView mHealthServiceListView;
    AbnormalDetailAdapter mHealthServiceDetailAdapter;
    PopUpSelectView phonePopUpSelectView;
    private TestProxy testProxy;

    @Override
    protected void initView() {
        // Sets up analytics before anything else. Activity duration tracking is turned off here,
        // so page timing comes only from the onPageStart/onPageEnd pair in onResumeView and
        // onPause.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        //参数：MobclickAgent.EScenarioType.E_UM_NORMAL表示默认普通统计场景类型
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Runs first so mHealthServiceListView exists before initAdapterData and the listeners in
        // initListener touch it.
        initListView();
        mHeadImg = (ImageView) findViewById(R.id.task_health_service_detail_pic_id);
        mPhoneCallView = findViewById(R.id.task_health_service_detail_list_item_phone_id);
        mDocView = findViewById(R.id.task_health_service_detail_list_item_abnormal_id);
        mNameView = (TextView) findViewById(R.id.task_health_service_detail_list_item_name);
        mCreateDocView = (TextView) findViewById(R.id.task_health_service_detail_list_item_create_doc_time);
        mSexView = (ImageView) findViewById(R.id.task_health_service_detail_list_item_sex);
        mAgeView = (TextView) findViewById(R.id.task_health_service_detail_list_item_age);
        mStatusView = (TextView) findViewById(R.id.task_health_service_detail_list_item_package_level);
        mTagDiseaseView = (TextView) findViewById(R.id.abnormal_tag_processed_disease_cb);

        // target1 through target12 are the resident's label badges. setViewInfo hides all of them,
        // then shows each one whose two-digit code appears in the people-type string.
        target1 = findViewById(R.id.task_health_service_detail_list_item_target_1);
        target2 = findViewById(R.id.task_health_service_detail_list_item_target_2);
        target3 = findViewById(R.id.task_health_service_detail_list_item_target_3);
        target4 = findViewById(R.id.task_health_service_detail_list_item_target_4);
        target5 = findViewById(R.id.task_health_service_detail_list_item_target_5);
        target6 = findViewById(R.id.task_health_service_detail_list_item_target_6);
        target7 = findViewById(R.id.task_health_service_detail_list_item_target_7);
        target8 = findViewById(R.id.task_health_service_detail_list_item_target_8);
        target9 = findViewById(R.id.task_health_service_detail_list_item_target_9);
        target10 = findViewById(R.id.task_health_service_detail_list_item_target_10);
        target11 = findViewById(R.id.task_health_service_detail_list_item_target_11);
        target12 = findViewById(R.id.task_health_service_detail_list_item_target_12);

        mCheckTypeRadioGroup = (RadioGroup) findViewById(R.id.abnormal_detail_radio_group_id);

        suggestionRg = (RadioGroup) findViewById(R.id.abnormal_suggestion_radio_group);
        mTopRlView = findViewById(R.id.task_health_service_detail_top_rl_id);
        frameLl = (LinearLayout) findViewById(R.id.abnormal_suggestion_ll_frame);
        suggestionRl = (RelativeLayout) findViewById(R.id.abnormal_suggestion_rl);
        submitBtn = (Button) findViewById(R.id.abnormal_suggestion_submit_btn);
        suggestionEt = (EditText) findViewById(R.id.abnormal_suggestion_et);
        suggestionCountTv = (TextView) findViewById(R.id.abnormal_suggestion_count_tv);
        closeView = (ImageView) findViewById(R.id.abnormal_suggestion_close_iv);

        // Created here, so it posts to the looper of the thread running initView. The paging
        // callbacks and finishLoad use it to run list-state changes after the current pass has
        // finished.
        handler = new Handler();
    }

    /**
     * Attaches the custom pull-to-refresh header and load-more footer, then enables load-more so
     * the footer is active from the start.
     */
    private void initListView() {
        mHealthServiceListView = (ZrcListView) findViewById(R.id.task_health_service_list_id);
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        mHealthServiceListView.setHeadable(header);

        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        mHealthServiceListView.setFootable(footer);

        mHealthServiceListView.startLoadMore();
    }

    /**
     * Wires every view to this activity's onClick except the text counter, the suggestion radio
     * group and the list, which get their own listeners below. It must run after initView, because
     * all the fields it uses are assigned there.
     */
    @Override
    protected void initListener() {
        frameLl.setOnClickListener(this);
        closeView.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        mTopRlView.setOnClickListener(this);
        mPhoneCallView.setOnClickListener(this);
        mDocView.setOnClickListener(this);
        mTagDiseaseView.setOnClickListener(this);
        mCheckTypeRadioGroup.setOnCheckedChangeListener(this);

        suggestionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the counter in step with the text. For example, 37 typed characters show
                // as "37/500".
                suggestionCountTv.setText(editable.length()+"/500");
            }
        });

        // Choosing "go on" hides the guidance editor and sets type 0. Choosing "formulate" shows
        // it and sets type 1. Any other id leaves both unchanged.
        suggestionRg.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.abnormal_suggestion_go_on:
                    suggestionRl.setVisibility(View.GONE);
                    type = 0;
                    break;
                case R.id.abnormal_suggestion_formulate:
                    suggestionRl.setVisibility(View.VISIBLE);
                    type = 1;
                    break;
                default:
                    break;
            }
        });

        // Pull-to-refresh restarts from page 1 on whichever tab is checked. Any tab other than
        // "all" is treated as follow-up.
        mHealthServiceListView.setOnRefreshStartListener(()->{
            dog.i("setOnRefreshStartListener-onStart");
            mCurPageIndex = 1;
            if (mCheckTypeRadioGroup.getCheckedRadioButtonId() == R.id.abnormal_detail_type_all)
                getAllRecord(mPeopleId, mCurPageIndex);
            else
                getFollowRecord(mPeopleId, mCurPageIndex);
            // Marks the refresh finished right away, without waiting for the request started
            // above. The request callback later sets the list state again.
            finishLoad(true);
        });

        // Asks for the next page on the checked tab. The counter is incremented before the call,
        // so from page 2 the request is for page 3.
        mHealthServiceListView.setOnLoadMoreStartListener(()->{
            dog.i("setOnLoadMoreStartListener-onStart");
            if (mCheckTypeRadioGroup.getCheckedRadioButtonId() == R.id.abnormal_detail_type_all)
                getAllRecord(mPeopleId, ++mCurPageIndex);
            else
                getFollowRecord(mPeopleId, ++mCurPageIndex);
        });

        // Turns load-more on again after the listeners are attached.
        mHealthServiceListView.startLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be assigned before getProcessTime, getAllRecord or the submit click use testProxy.
        testProxy = TestProxy.getInstance(this);

        //获取参数
        if (savedInstanceState != null && savedInstanceState.containsKey("out_people_info_key")) {
            if (savedInstanceState.getSerializable("out_people_info_key") != null) {
                mOutPeopleInfo = (OutPeopleInfo) savedInstanceState
                        .getSerializable("out_people_info_key");
                dog.i("initData:"+mOutPeopleInfo);
            } else {
                dog.e("null peopleInfo");
            }

            // Creates the adapter before any request is made. The getProcessTime and getAllRecord
            // callbacks return early while mHealthServiceDetailAdapter is null.
            initAdapterData();

            // A resident without an id card is not shown, and mCardId and mPeopleId stay unset.
            // With mCardId empty, the chat button and sentMessage do nothing.
            if (mOutPeopleInfo != null && mOutPeopleInfo.getIdCard() != null) {
                setViewInfo(mOutPeopleInfo);
                mCardId = mOutPeopleInfo.getIdCard();
                mPeopleId = mOutPeopleInfo.getId();
                // Refreshes the cached chat contact with the current name and avatar, so chat
                // screens show up-to-date details. Nothing is created when the resident is not
                // already a contact.
                EaseUser easeUser = EaseHelper.getInstance().getContactList().get(mOutPeopleInfo.getId());
                if (easeUser != null){
                    easeUser.setNickname(mOutPeopleInfo.getName());
                    easeUser.setAvatar(mOutPeopleInfo.getHeadImg());
                    EaseHelper.getInstance().saveContact(easeUser);
                }
                // Loading starts from here: the first records are requested only after the
                // processing time is known, from either callback below.
                getProcessTime(mOutPeopleInfo.getId());
            }
        }
    }

    /**
     * Fetches the date the resident's abnormal records were last processed, stores it, hands it to
     * the adapter, then loads page mCurPageIndex of all records. An empty peopleId makes no
     * request, so the list stays empty.
     */
    private void getProcessTime(String peopleId) {
        if (testProxy != null) {
            testProxy = TestProxy.getInstance(mContext);
        }
        if (!TextUtils.isEmpty(peopleId)) {
            testProxy.getProcessTime(peopleId, new CSCallback.ResultStringCallback() {
                @Override
                public void onResultStringSuccess(@NonNull String date) {
                    dog.i("onProcessTimeSuccess" + date);
                    if (mHealthServiceDetailAdapter == null) {
                        return;
                    }
                    // A 10-character value holds only a day, as in the form yyyy-MM-dd. Adding "
                    // 00:00:00" turns it into midnight of that day, so it has the same form as
                    // full timestamps. Longer values are kept unchanged.
                    if (!TextUtils.isEmpty(date) && date.length() == 10){
                        date = date + " 00:00:00";
                    }
                    mAbnormalLastTime = date;
                    mHealthServiceDetailAdapter.setAbnormalLastTime(date);
                    getAllRecord(peopleId, mCurPageIndex);
                }

                @Override
                public void onFail(int code, String message, String... extras) {
                    dog.i("onProcessTimeFail" + code);
                    if (mHealthServiceDetailAdapter == null) {
                        return;
                    }

                    // On failure the adapter gets an empty time, but the records are still loaded.
                    // mAbnormalLastTime keeps its earlier value.
                    mHealthServiceDetailAdapter.setAbnormalLastTime("");
                    getAllRecord(peopleId, mCurPageIndex);
                }

            });
        }
    }

    @Override
    public void onResumeView() {
        //友盟统计
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    //初始化adapter的数据
    private void initAdapterData() {
        if (mHealthServiceDetailAdapter == null || mHealthServiceDetailAdapter.getCount() == 0) {
            mHealthServiceDetailAdapter = new AbnormalDetailAdapter(this);
            mHealthServiceListView.setAdapter(mHealthServiceDetailAdapter);
        } else {
            mHealthServiceListView.setAdapter(mHealthServiceDetailAdapter);
        }
        mHealthServiceDetailAdapter.notifyDataSetChanged();

    }

    /**
     * Loads one page of all test records and appends it to the adapter. pageIndex 1 replaces the
     * current rows and the mViewInfos snapshot. An empty peopleId makes no request.
     */
    private void getAllRecord(String peopleId, int pageIndex) {
        if (testProxy != null) {
            testProxy = TestProxy.getInstance(mContext);
        }
        if (!TextUtils.isEmpty(peopleId)) {
            testProxy.getUserAllRecord(pageIndex, peopleId, new ResultPageListCallback<OutTestRecord>() {
                @Override
                public void onResultPageListSuccess(int totalPageCount, int totalDataCount, int showResult, int currentPage, List<OutTestRecord> outTestRecords) {

                    dog.i("onAllRecordSuccess:size:"+outTestRecords.size()+" curPage:"+currentPage+" totalPage:"+totalPageCount+" showResult:"+showResult+" TestRecords:"+outTestRecords);

                    // The response can arrive after the views or the adapter are gone. In that
                    // case it is dropped.
                    if (mHealthServiceDetailAdapter == null || mHealthServiceListView == null) {
                        return;
                    }

                    // Only page 1 resets the data. For later pages the rows are appended and
                    // mViewInfos keeps only the first page.
                    if (pageIndex == 1) {
                        mViewInfos.clear();
                        mViewInfos.addAll(outTestRecords);
                        mHealthServiceDetailAdapter.clearData();
                    }

                    mHealthServiceDetailAdapter.refreshData(outTestRecords);
                    mHealthServiceDetailAdapter.notifyDataSetChanged();

                    handler.post(() -> {
                        // Paging stops when the server returned fewer rows than its page size, or
                        // when this is the last page. For example, with showResult 10, a page of 7
                        // rows stops load-more, while 10 rows on page 2 of 3 keeps it on.
                        if (outTestRecords.size() < showResult || currentPage == totalPageCount) {
                            mHealthServiceListView.stopLoadMore();
                        } else {
                            mHealthServiceListView.startLoadMore();
                            mHealthServiceListView.setLoadMoreSuccess();
                        }
                        mHealthServiceListView.setRefreshSuccess();
                    });
                }

                @Override
                public void onFail(int code, String message, String... extras) {
                    if (mHealthServiceDetailAdapter == null) {
                        return;
                    }

                    // Ends both refresh and load-more right away, so the list indicators do not
                    // keep spinning.
                    finishLoad(false);

                    // A failure with code 200 empties the list instead of keeping the earlier
                    // rows.
                    if(code == 200){
                        mHealthServiceDetailAdapter.clearData();
                        mHealthServiceDetailAdapter.notifyDataSetChanged();
                    }
                }

            });
        }
    }

    /**
     * Same paging rules as getAllRecord, for the follow-up tab. It never touches mViewInfos, so
     * the chat text is always built from the "all" records.
     */
    private void getFollowRecord(String peopleId, int pageIndex) {
        if (testProxy != null) {
            testProxy = TestProxy.getInstance(mContext);
        }
        if (!TextUtils.isEmpty(peopleId)) {
            testProxy.getFollowRecord(pageIndex, peopleId, new ResultPageListCallback<OutTestRecord>() {
                @Override
                public void onResultPageListSuccess(int totalPageCount, int totalDataCount, int showResult, int currentPage, List<OutTestRecord> outTestRecords) {

                    dog.i("onAllRecordSuccess:size:"+outTestRecords.size()+"curPage:"+currentPage+"totalPage:"+totalPageCount+"showResult:"+showResult);

                    // Page 1 replaces the rows shown from the other tab or from an earlier
                    // refresh. Later pages are appended.
                    if (pageIndex == 1) {
                        mHealthServiceDetailAdapter.clearData();
                    }

                    mHealthServiceDetailAdapter.refreshData(outTestRecords);
                    mHealthServiceDetailAdapter.notifyDataSetChanged();

                    // Uses the same stop rule as getAllRecord: a short page or the last page ends
                    // load-more.
                    handler.post(() -> {
                        if (outTestRecords.size() < showResult || currentPage == totalPageCount) {
                            mHealthServiceListView.stopLoadMore();
                        } else {
                            mHealthServiceListView.startLoadMore();
                            mHealthServiceListView.setLoadMoreSuccess();
                        }
                        mHealthServiceListView.setRefreshSuccess();
                    });
                }

                @Override
                public void onFail(int code, String message, String... extras) {
                    finishLoad(false);
                    // As in getAllRecord, a code of 200 clears the rows.
                    if(code == 200){
                        mHealthServiceDetailAdapter.clearData();
                        mHealthServiceDetailAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * Fills the header from the resident record: name, archive date, sex icon, phone tag, age,
     * label badges, processing state and head image. initData calls it once the resident is known.
     */
    private void setViewInfo(OutPeopleInfo info) {
        mNameView.setText(info.getName());
        mCreateDocView.setText(info.getCreateArchivesTime());

        String bSex = info.getSex();
        if (!TextUtils.isEmpty(bSex)) {
            switch (bSex) {
                // Sex codes other than the two listed, and an empty value, all fall back to the
                // sex_09 icon.
                case "sex_01":
                    mSexView.setImageResource(R.mipmap.sex_01);
                    break;
                case "sex_02":
                    mSexView.setImageResource(R.mipmap.sex_02);
                    break;
                default:
                    mSexView.setImageResource(R.mipmap.sex_09);
                    break;
            }
        } else {
            mSexView.setImageResource(R.mipmap.sex_09);
        }

        // The phone number stored as a tag on the call view. The phone click does not read it; it
        // fetches fresh numbers from the archive instead.
        mPhoneCallView.setTag(info.getPhone());

        int age = StaticMethod.getAge(info.getBirthDate());
        mAgeView.setText(String.valueOf(age));

        // Every badge is hidden first, so a resident with no labels shows none.
        target1.setVisibility(View.GONE);
        target2.setVisibility(View.GONE);
        target3.setVisibility(View.GONE);
        target4.setVisibility(View.GONE);
        target5.setVisibility(View.GONE);
        target6.setVisibility(View.GONE);
        target7.setVisibility(View.GONE);
        target8.setVisibility(View.GONE);
        target9.setVisibility(View.GONE);
        target10.setVisibility(View.GONE);
        target11.setVisibility(View.GONE);
        target12.setVisibility(View.GONE);
        String mapValue = info.getPeopleTypeList();
        if (!TextUtils.isEmpty(mapValue)) { //标签
            // Matching is by substring of the whole list string. For example, "03,11" shows
            // target3 and target11 and hides the other ten.
            if (mapValue.contains("01"))
                target1.setVisibility(View.VISIBLE);
            if (mapValue.contains("02"))
                target2.setVisibility(View.VISIBLE);
            if (mapValue.contains("03"))
                target3.setVisibility(View.VISIBLE);
            if (mapValue.contains("04"))
                target4.setVisibility(View.VISIBLE);
            if (mapValue.contains("05"))
                target5.setVisibility(View.VISIBLE);
            if (mapValue.contains("06"))
                target6.setVisibility(View.VISIBLE);
            if (mapValue.contains("07"))
                target7.setVisibility(View.VISIBLE);
            if (mapValue.contains("08"))
                target8.setVisibility(View.VISIBLE);
            if (mapValue.contains("09"))
                target9.setVisibility(View.VISIBLE);
            if (mapValue.contains("10"))
                target10.setVisibility(View.VISIBLE);
            if (mapValue.contains("11"))
                target11.setVisibility(View.VISIBLE);
            if (mapValue.contains("12"))
                target12.setVisibility(View.VISIBLE);
        }

        // 异常状态：2 已处理，1 未处理
        long status = info.getAbnormalState();
        if (status == 2L) {
            mStatusView.setText("已处理");
            // Only an unprocessed resident can open the suggestion overlay. Once processed, or
            // with an unknown state, the tag view is disabled.
            mTagDiseaseView.setEnabled(false);
        } else if (status == 1L) {
            mStatusView.setText("未处理");
            mStatusView.setTextColor(0xfffa8059);
            mTagDiseaseView.setEnabled(true);
        }else{
            mStatusView.setText("");
            mTagDiseaseView.setEnabled(false);
        }


        if (!TextUtils.isEmpty(info.getHeadImg())) {
            // The head image is downloaded only when the resident has an image key. If the
            // download fails, the current image stays.
            ResidentProxy.getInstance(mContext).downResidentHeadImage(info.getHeadImg(), "w148_h148_q5",
                    new ResultBitmapCallback() {
                        @Override
                        public void onGetBitmapSuccess(Bitmap bitmap) {
                            mHeadImg.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onFail(int code, String message, String... extras) {
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early when StaticMethod.enableClick() is false, so every button here is covered
        // by that check.
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.abnormal_tag_processed_disease_cb:
                // Opens the suggestion overlay. The back key or the close icon hide it again.
                frameLl.setVisibility(View.VISIBLE);
                break;
            case R.id.abnormal_suggestion_submit_btn:
                // Guidance text is required only in "formulate" mode. In follow-up mode an empty
                // editor is allowed and the content sent is "".
                if (type == 1 && TextUtils.isEmpty(suggestionEt.getText().toString().trim())) {
                    ToastUtil.showShortToast(mContext, "健康指导意见不能为空");
                    return;
                }
                if (type == 1) {
                    content = suggestionEt.getText().toString().trim();
                } else {
                    content = "";
                }
                // Disabled while the save is pending and enabled again in both callbacks, so the
                // suggestion cannot be saved twice at once.
                submitBtn.setEnabled(false);
                //隐藏软键盘
                StaticMethod.hideSoft(mContext, suggestionEt);

                // With no records loaded, nothing is saved and the button is enabled again
                // straight away.
                if (mHealthServiceDetailAdapter.getCount() > 0) {
                    //保存建议
                    testProxy.saveAbnormalSuggest(mPeopleId, content, type, new CSCallback.ResultStringCallback() {
                        @Override
                        public void onResultStringSuccess(@NonNull String dataId) {
                            dog.i("onDoRecordSuccess");
                            // Sends the chat notice before finishing. sentMessage may finish its
                            // own account lookup after this screen has closed.
                            sentMessage();
                            submitBtn.setEnabled(true);
                            ToastUtil.showShortToast(mContext, R.string.abnormal_suggestion_add_success);
                            Intent intent = new Intent();
                            intent.setClass(mContext, AbnormalActivity.class);
                            // The result Intent names AbnormalActivity as its class and carries no
                            // extras. Only RESULT_OK tells the caller that a suggestion was saved.
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFail(int code, String message, String... extras) {
                            dog.i("onDoRecordFail" +code + message);
                            submitBtn.setEnabled(true);
                            ToastUtil.showShortToast(mContext, R.string.abnormal_suggestion_add_err);
                        }
                    });
                } else {
                    submitBtn.setEnabled(true);
                }

                break;
            case R.id.abnormal_suggestion_close_iv:
                frameLl.setVisibility(View.GONE);
                break;
            case R.id.task_health_service_detail_top_rl_id:
                // Opens the resident file, passing the whole resident record plus its id card
                // under "carId" and its id under "peopleId".
                if (mOutPeopleInfo != null && mOutPeopleInfo.getIdCard() != null) {
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("out_people_info_key", mOutPeopleInfo);
                    Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("carId", mOutPeopleInfo.getIdCard());
                    intent.putExtra("peopleId", mOutPeopleInfo.getId());
                    startActivity(intent);
                }
                break;
            case R.id.task_health_service_detail_list_item_abnormal_id:
                // Chat needs both the id card and the people id. If the cached contact already has
                // a health id, the chat opens at once; otherwise the escrow account is looked up
                // first.
                if (!TextUtils.isEmpty(mCardId) && mPeopleId != null) {
                    Bundle args = new Bundle();
                    args.putInt("chatType", 1);
                    EaseUser user = EaseHelper.getInstance().getContactList().get(mPeopleId);
                    if (user != null && !TextUtils.isEmpty(user.getHealthId())) {
                        args.putString("userId", user.getHealthId());
                        args.putString("accountId", user.getUsername());
                        startActivity(new Intent(mContext, EaseChatDetailActivity.class).putExtras(args));
                    }else {
                        // 查询托管账号（居民id，居民账号类型）
                        PersonProxy.getInstance(mContext).getEscrowAccount(mPeopleId,
                                "people", "01",
                                new ResultBeanCallback<OutEscrowAccount>() {
                                    @Override
                                    public void onGetDataSuccess(OutEscrowAccount data) {
                                        // The reply is used only when it belongs to this resident.
                                        // The contact is then cached with the escrow account id,
                                        // so the next click skips this lookup.
                                        if (mPeopleId.equals(data.getUserId())) {
                                            if (user != null) {
                                                user.setHealthId(data.getAccountId());
                                                user.setAvatar(mOutPeopleInfo.getHeadImg());
                                                user.setNickname(mOutPeopleInfo.getName());
                                                EaseHelper.getInstance().saveContact(user);
                                            } else {
                                                EaseUser newUser = StaticMethod.outPeopleInfo2EaseUser(mOutPeopleInfo);
                                                newUser.setHealthId(data.getAccountId());
                                                EaseHelper.getInstance().saveContact(newUser);
                                            }
                                            args.putString("userId", data.getAccountId());
                                            args.putString("accountId", data.getUserId());
                                            // Starts the chat only while mStatusView is still set.
                                            if (mStatusView != null) {
                                                mContext.startActivity(new Intent(mContext, EaseChatDetailActivity.class).putExtras(args));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, @Nullable String message, @Nullable String... extras) {
                                        dog.d(message);
                                    }
                                });
                    }
                }
                break;
            case R.id.task_health_service_detail_list_item_phone_id:
                if (!TextUtils.isEmpty(mPeopleId)) {
                    // Builds a phone menu from the archive. Numbers are map keys, so the
                    // resident's own number goes in first and a guardian sharing a number is
                    // skipped.
                    ArchivesProxy.getInstance(mContext).getArchiveDetail(mPeopleId, new ResultBeanCallback<OutArchivesInfo>() {
                        @Override
                        public void onGetDataSuccess(OutArchivesInfo info) {
                            if (info != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put(info.getPeopleInfo().getPhone(), String.format("%s %s:%s", "居民本人","", info.getPeopleInfo().getPhone()));
                                if (info.getGuardianInfo() != null && info.getGuardianInfo().size() > 0) {
                                    for (OutGuardianInfo opi : info.getGuardianInfo()) {
                                        if (!map.containsKey(opi.getPhone())) {
                                            map.put(opi.getPhone(), String.format("%s %s:%s", opi.getMapValue().get("contact"), opi.getName(), opi.getPhone()));
                                        }
                                    }
                                }
                                // With two or more distinct numbers the doctor picks one from a
                                // popup. For example, a resident plus one guardian with the same
                                // number leaves one entry, which is dialled directly.
                                if (map.size() > 1) {
                                    phonePopUpSelectView = new PopUpSelectView(mContext, map, (position, phoneNumber, i2) ->
                                            StaticMethod.callDial(mContext, phoneNumber), v.getId());
                                    phonePopUpSelectView.showAtLocation(v, Gravity.CENTER, 0, 0);
                                } else {
                                    StaticMethod.callDial(mContext, info.getPeopleInfo().getPhone());
                                }
                            }
                        }

                        @Override
                        public void onFail(int i, String s, String... strings) {
                        }
                    });
                }
                break;
        }
    }

    /**
     * Builds and sends the chat text to the account id passed in as chatType. In "formulate" mode
     * the text lists the resident's name, up to three loaded records and the guidance; in
     * follow-up mode it is a fixed line. The message is stored on the server first, then sent
     * through the chat SDK.
     */
    private void sentTxtMessage(String chatType) {
        if (this.type == 1) {
            Map<String, String> recordType = new HashMap<>();
            // Labels for the record test types. The codes testing_01 and testing_03 get the same
            // label.
            recordType.put("testing_00", "全部");
            recordType.put("testing_01", "自测");
            recordType.put("testing_02", "随访");

            recordType.put("testing_03", "自测");

            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (OutTestRecord record : mViewInfos) {
                // At most three matching records go into the message. For example, with five
                // records that all pass the date check, only the first three appear.
                if (i >= 3)
                    break;
                //时间格式比较转换
                int compareDate = StaticMethod.compareDate(record.getCreateDate(), mAbnormalLastTime);
                // A record is listed only when StaticMethod.compareDate of its creation date
                // against mAbnormalLastTime does not return -1. Records that fail this check do
                // not count toward the three.
                if (compareDate != -1) {
                    i++;
                    sb.append("--------------------\n");
                    sb.append(record.getTestTime());//检测时间
                    sb.append(" ");
                    sb.append(recordType.get(record.getTestType()));//检测类型
                    sb.append("\n");
                    List<OutTestRecord.OutTestRecordDetail> details = record.getDetails();
                    for (int j = 0, len = details.size(); j < len; j++) {
                        sb.append(details.get(j).getName());
                        sb.append("    ");
                        sb.append(details.get(j).getValue());
                        sb.append("    ");
                        // Each detail line shows the name, the value and the exception type, with
                        // the et_01 and et_02 codes swapped for their labels. Other codes are
                        // printed unchanged.
                        sb.append(details.get(j).getExceptionType().replace("et_01", "偏高").replace("et_02", "偏低"));
                        sb.append("\n");
                    }
                }
            }
            sb.append("--------------------\n");

            // Overwrites the content field. The text saved through saveAbnormalSuggest has already
            // been sent, so only the chat copy uses this longer text.
            this.content = mNameView.getText().toString()+"，你好！\n最近检测数据异常如下：\n" +
                    sb + suggestionEt.getText().toString().trim();
        } else {
            this.content = "请继续保持健康监测，医生会持续关注你的健康！";
        }
        EMMessage message = EMMessage.createTxtSendMessage(this.content, chatType);
        //设置当前用户信息到拓展字段中
        OutDoctorUser user = LoginProxy.getInstance(this).getLoginUser();

        // Sender details travel as message attributes, so the receiver can show the doctor's
        // avatar and name. Without a logged-in user the message goes out without them.
        if (user != null){
            message.setAttribute("avatar", user.getHeadImg());
            message.setAttribute("nick", user.getName());
            message.setAttribute("id", user.getId());
            message.setAttribute("userType", "doctor");
        }

        //设置用户当前消息的id,保证保存到数据库的id唯一
        String extId = UUID.randomUUID().toString();
        // The extId attribute must be set before sendMessageToServer, because that method copies
        // it into the stored record's msgId.
        message.setAttribute("extId", extId);

        // The server copy is saved before the SDK send is started.
        sendMessageToServer(message, chatType);

        // 发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Finds the resident's chat account and passes it to sentTxtMessage. A cached contact with a
     * health id is used directly; otherwise the escrow account is looked up. With mCardId empty,
     * nothing is sent.
     */
    private void sentMessage() {
        if (!TextUtils.isEmpty(mCardId) && mPeopleId != null) {
            EaseUser user = EaseHelper.getInstance().getContactList().get(mPeopleId);
            if (user != null && !TextUtils.isEmpty(user.getHealthId())) {
                sentTxtMessage(user.getHealthId());
            }else {
                // 查询托管账号（居民id，居民账号类型）
                PersonProxy.getInstance(mContext).getEscrowAccount(mPeopleId,
                        "people", "01",
                        new ResultBeanCallback<OutEscrowAccount>() {
                            @Override
                            public void onGetDataSuccess(OutEscrowAccount data) {
                                // The reply is used only when it belongs to this resident. The
                                // contact is cached with the new health id before sending, and on
                                // failure no message is sent.
                                if (mPeopleId.equals(data.getUserId())) {
                                    if (user != null) {
                                        user.setHealthId(data.getAccountId());
                                        user.setAvatar(mOutPeopleInfo.getHeadImg());
                                        user.setNickname(mOutPeopleInfo.getName());
                                        EaseHelper.getInstance().saveContact(user);
                                    } else {
                                        EaseUser newUser = StaticMethod.outPeopleInfo2EaseUser(mOutPeopleInfo);
                                        newUser.setHealthId(data.getAccountId());
                                        EaseHelper.getInstance().saveContact(newUser);
                                    }

                                    sentTxtMessage(data.getAccountId());
                                }
                            }

                            @Override
                            public void onFail(int code, @Nullable String message, @Nullable String... extras) {
                                dog.d(message);
                            }
                        });
            }
        }
    }

    /**
     * Mirrors a chat message to the server. The recipient, a numeric type code, the text or voice
     * length, any local file path and the whole message as JSON are stored, and the result of the
     * save is ignored.
     */
    private void sendMessageToServer(EMMessage message, String chatType) {
        String localUrl = "";
        //发送到服务器
        MongoHxMessage mongoHxMessage = new MongoHxMessage();
        // Uses the stored username of the contact known under that id, or falls back to the raw id
        // when no contact is found.
        EaseUser user = EaseUserUtils.getUserInfo(chatType);
        if (user != null) {
            mongoHxMessage.setToUserId(user.getUsername());
        } else {
            mongoHxMessage.setToUserId(chatType);
        }
        mongoHxMessage.setSource("1");
        mongoHxMessage.setContent("");//描述字段默认为空字符串
        // Type codes: text is "1" and keeps its body as content, image is "2", voice is "3" and
        // keeps its length, anything else is "4". Only image and voice set localUrl for upload;
        // calls from sentTxtMessage always take the text branch.
        switch (message.getType()) {
            case IMAGE:
                EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
                localUrl = imageBody.getLocalUrl();
                mongoHxMessage.setType("2");
                break;
            case TXT:
                //noinspection ConstantConditions
                mongoHxMessage.setType("1");
                EMTextMessageBody messageBody = (EMTextMessageBody) message.getBody();
                mongoHxMessage.setContent(messageBody.getMessage());
                break;
            case VOICE:
                EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
                localUrl = voiceBody.getLocalUrl();
                mongoHxMessage.setType("3");
                //设置语音时长
                mongoHxMessage.setDuration(voiceBody.getLength());
                break;
            default:
                mongoHxMessage.setType("4");
                break;
        }

        // The full message is serialized with fastjson. The SDK message id becomes the record id,
        // and the extId attribute, or "" when it is missing, becomes msgId.
        String hxJSON = JSON.toJSONString(message);
        mongoHxMessage.setHxJSON(hxJSON);
        mongoHxMessage.setId(message.getMsgId());
        mongoHxMessage.setMsgId(message.getStringAttribute("extId",""));
        //保存到服务器
        EaseProxy.getInstance(this).saveMessage(mongoHxMessage, localUrl, new CSCallback.ResultBooleanCallback() {
            @Override
            public void onResultBooleanSuccess(Boolean data) {
                //NO-OP
            }

            @Override
            public void onFail(int code, @Nullable String message, @Nullable String... extras) {
                //NO-OP
            }
        });
    }

    /**
     * Ends the list indicators. true posts refresh and load-more success to the handler; false
     * ends the refresh at once and switches load-more off.
     */
    final void finishLoad(boolean request) {
        if (request) {
            handler.post(() -> {
                mHealthServiceListView.setLoadMoreSuccess();
                mHealthServiceListView.setRefreshSuccess();
            });
        } else {
            mHealthServiceListView.setRefreshSuccess();
            mHealthServiceListView.stopLoadMore();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching tabs always restarts at page 1. The getAllRecord or getFollowRecord call for
        // page 1 then replaces the current rows.
        mCurPageIndex = 1;
        switch (checkedId) {
            case R.id.abnormal_detail_type_all:
                checkType = "all";
                getAllRecord(mPeopleId, mCurPageIndex);
                break;
            case R.id.abnormal_detail_type_follow_up:
                checkType = "follow";
                getFollowRecord(mPeopleId, mCurPageIndex);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the suggestion overlay is open, back only hides it and returns false, so the
        // activity stays open. Otherwise the key goes on to the normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && frameLl.getVisibility() == View.VISIBLE) {
            frameLl.setVisibility(View.GONE);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
