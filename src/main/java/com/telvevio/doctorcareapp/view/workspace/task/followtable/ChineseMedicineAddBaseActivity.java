/*
 * Runs a two-step questionnaire screen for one person, filed as form type "fft_04". In step one
 * the user sees header data and picks a follow date, a doctor and a follow-up way; the Start
 * button then switches to step two, where eleven fragment pages hold the questions. initData fills
 * the shared InChineseMedicineInfo bean from intent extras and stored location, then loads the
 * doctor team and, one request after another, the person's default info and the question list,
 * which builds the ViewPager. Pages unlock one at a time through showPageCount, driven by fragment
 * callbacks. A submit callback stores a resume flag, opens the result screen and finishes with
 * RESULT_OK.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InChineseMedicineInfo;
import com.telvevio.dhcontrol.model.InChineseQuestion;
import com.telvevio.dhcontrol.model.OutChineseQuestion;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleOtherInfo;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.common.VerticalViewPager;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加中医体质辨识表的Base页面
 */
@ActivityInject(contentViewId = R.layout.activity_chinese_medicine,
        toolbarTitle = R.string.chinese_medicine, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class ChineseMedicineAddBaseActivity extends BaseActivity implements View.OnClickListener {

    //当前页问题全部作答后的回调方式标识
    public static final String CALLBACK_WAY_ALL_CHECK = "callBackWayAllCheck";
    //提交的回调方法标识
    public static final String CALLBACK_WAY_SUBMIT = "callBackWaySubmit";
    /**
     * Views bound by ButterKnife.bind in initView; the network callbacks treat a null errNetworkRl
     * or errPageRl as a sign the views are gone and return early.
     */
    @BindView(R.id.chinese_medicine_base_ll)
    LinearLayout chineseMedicineBaseLl;
    /**
     * Strip of index buttons, one per question page; radioListener casts every child to
     * RadioButton, so the group must contain only RadioButtons.
     */
    @BindView(R.id.chinese_medicine_question_index_group)
    RadioGroup chineseMedicineQuestionIndexGroup;
    @BindView(R.id.chinese_medicine_question_ll)
    LinearLayout chineseMedicineQuestionLl;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    /**
     * Start button that moves from step one (header form) to step two (questions), guarded by the
     * checks in onClick.
     */
    @BindView(R.id.chinese_medicine_base_start_btn_id)
    Button chineseMedicineBaseStartBtnId;
    @BindView(R.id.follow_table_gxy_base_number_tv)
    TextView followTableGxyBaseNumberTv;
    @BindView(R.id.follow_table_gxy_base_name_tv)
    TextView followTableGxyBaseNameTv;
    @BindView(R.id.follow_table_gxy_base_last_day_tv)
    TextView followTableGxyBaseLastDayTv;
    @BindView(R.id.follow_table_gxy_base_this_day_tv)
    TextView followTableGxyBaseThisDayTv;
    @BindView(R.id.follow_table_gxy_base_this_day_ll)
    LinearLayout followTableGxyBaseThisDayLl;
    @BindView(R.id.follow_table_gxy_base_doctor_tv)
    TextView followTableGxyBaseDoctorTv;
    @BindView(R.id.follow_table_gxy_base_doctor_ll)
    LinearLayout followTableGxyBaseDoctorLl;
    @BindView(R.id.follow_table_gxy_base_way_tv)
    TextView followTableGxyBaseWayTv;
    @BindView(R.id.follow_table_gxy_base_way_ll)
    LinearLayout followTableGxyBaseWayLl;
    /**
     * Shows the pageCount question fragments; stays hidden until initViewPager runs after the
     * question list arrives.
     */
    @BindView(R.id.questions_viewpager)
    VerticalViewPager questionsViewpager;
    @BindView(R.id.questions_hint_tip_rl)
    RelativeLayout questionsHintTipRl;
    @BindView(R.id.questions_hint_del_iv)
    ImageView questionsHintDelIv;
    /**
     * Toolbar title that toggles the index strip; hidden in step one and shown only in step two.
     */
    @BindView(R.id.toolbar_do_title)
    TextView toolbarDoTitle;
    /**
     * Horizontal scroller around the index RadioGroup; radioListener and setRbLocation scroll it
     * so the chosen button stays away from the screen edges.
     */
    @BindView(R.id.chinese_medicine_question_sv)
    HorizontalScrollView mScrollView;
    private final Dog dog = Dog.getDog("doctorapp",
            ChineseMedicineAddBaseActivity.class);
    /**
     * Page name passed to both MobclickAgent.onPageStart and onPageEnd so the two calls pair up.
     */
    private final String mPageName = "/Home/Health/ServiceRecode/Chinese";
    /**
     * Created on first use in initData; cancelling it also finishes the activity.
     */
    private CommProgressDialog progressDialog = null;

    /**
     * Screen width in pixels, read in initView; the scroll logic splits it into thirds to decide
     * when to move the strip.
     */
    private int width;
    /**
     * Number of question pages; must match the eleven cases (0 to 10) in changeRadioGroupCheckId
     * and radioListener.
     */
    private final int pageCount = 11;
    /**
     * Highest page index the user may reach. It starts at 0, so only the first page and button are
     * open. It is raised only by the all-checked callback and never lowered here.
     */
    private int showPageCount = 0;
    /**
     * Set only when the question request returns a non-empty list, right before initViewPager uses
     * it.
     */
    private List<OutChineseQuestion> outChineseQList;
    /**
     * 1 while the header form is shown, 2 while the questions are shown; onBackPressed and the
     * Start button switch between them.
     */
    private int step = 1;

    /**
     * Form bean shared with every fragment through updatePressureReport. This activity writes
     * header fields into it, and initData needs it already created by initView.
     */
    private InChineseMedicineInfo inChineseMedicineInfo;
    private String peopleId, activityId, name, idCard, serviceProjectId, planServiceTime;
    /**
     * Maps doctor id (as text) to name, for doctors of type "dt_01" only. It stays null until a
     * team is loaded, and the doctor picker does nothing while it is null or empty.
     */
    private Map<String, String> doctorResults;
    private List<String> mFollowUpWayTerms;
    /**
     * Date for the picker, parsed from the follow-date text just before the dialog opens; the
     * month is zero-based, as DatePickerDialog expects.
     */
    private int mYear, mMonth, mDay;
    /**
     * Holds "longitude" and "latitude" strings read once in initData.
     */
    private SharedPreferences myLocationSharePreferences;
    /**
     * "backResume" preferences; writeData sets its "resume" flag on submit.
     */
    private SharedPreferences resumeSharePreferences;
    private OutServiceTeam mOutServiceTeam;

    /**
     * True while the index strip is expanded from the toolbar title.
     */
    private boolean isShowQuestionNo = false;
    /**
     * Becomes false once the hint is dismissed; after that the toolbar toggle never shows the hint
     * again.
     */
    private boolean isShowHintTipRl = true;
    private ArrayList<ChineseMedicineBaseFragment> fragments;

    /**
     * 点击问题序号选择每页展示内容
     */
    private final View.OnClickListener radioListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Page index to jump to; stays 0 for the first button and for any id not listed below.
            int clickPos = 0;
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // If the button's centre lies in the left third of the screen, scroll left by one
            // button width, clamped to the range 0 to group width. Example: width 1080 gives a
            // threshold of 360; a 120-wide button at x=200 has its centre at 260, so the strip
            // scrolls to scrollX minus 120.
            if (location[0] + (v.getWidth() / 2) < width / 3) {
                int leftLocation = mScrollView.getScrollX() - v.getWidth();
                if (leftLocation < 0) {
                    leftLocation = 0;
                }
                if (leftLocation > chineseMedicineQuestionIndexGroup.getWidth()) {
                    leftLocation = chineseMedicineQuestionIndexGroup.getWidth();
                }
                mScrollView.smoothScrollTo(leftLocation, 0);
            } else if (location[0] + v.getWidth() / 2 > width * 2 / 3) {
                int leftLocation = mScrollView.getScrollX() + v.getWidth();
                if (leftLocation < 0) {
                    leftLocation = 0;
                }
                if (leftLocation > chineseMedicineQuestionIndexGroup.getWidth()) {
                    leftLocation = chineseMedicineQuestionIndexGroup.getWidth();
                }
                mScrollView.smoothScrollTo(leftLocation, 0);
            }
            int id = v.getId();
            RadioButton rb = (RadioButton) v;
            // Disabled buttons get no clicks, so only pages up to showPageCount can be chosen
            // here. A checked button is mapped to its page index, then the group and pager are set
            // to match. setCurrentItem also fires onPageSelected, which keeps the two in step.
            if (rb.isChecked()) {
                switch (id) {
                    case R.id.chinese_medicine_question_no4_btn:
                        clickPos = 1;
                        break;
                    case R.id.chinese_medicine_question_no7_btn:
                        clickPos = 2;
                        break;
                    case R.id.chinese_medicine_question_no10_btn:
                        clickPos = 3;
                        break;
                    case R.id.chinese_medicine_question_no13_btn:
                        clickPos = 4;
                        break;
                    case R.id.chinese_medicine_question_no16_btn:
                        clickPos = 5;
                        break;
                    case R.id.chinese_medicine_question_no19_btn:
                        clickPos = 6;
                        break;
                    case R.id.chinese_medicine_question_no22_btn:
                        clickPos = 7;
                        break;
                    case R.id.chinese_medicine_question_no25_btn:
                        clickPos = 8;
                        break;
                    case R.id.chinese_medicine_question_no28_btn:
                        clickPos = 9;
                        break;
                    case R.id.chinese_medicine_question_no31_btn:
                        clickPos = 10;
                        break;
                    default:
                        clickPos = 0;
                }
                changeRadioGroupCheckId(clickPos);
                //此处是和上面RadioGroup相关联的展示问题的ViewPager
                questionsViewpager.setCurrentItem(clickPos);
            }
        }
    };

    @Override
    protected void initView() {
        //友盟统计设置
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Binding must happen before any bound view is touched below or in the listeners.
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();

        // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds are
        // set from its own size; the down arrow marks the strip as collapsed.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chinese_result_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        toolbarDoTitle.setCompoundDrawables(drawable, null, null, null);
        toolbarDoTitle.setVisibility(View.GONE);

        // The bean's question list is pre-filled with 33 empty entries (i runs 0 to 32 inclusive)
        // before any fragment receives it.
        inChineseMedicineInfo = new InChineseMedicineInfo();
        //初始化结构对应的实体bean
        for (int i = 0; i <= 32; i++) {
            InChineseQuestion inChineseQuestion = new InChineseQuestion();
            inChineseMedicineInfo.getChineseQuestions().add(inChineseQuestion);
        }
    }

    /**
     * 在这里初始化事件监听
     */
    @Override
    protected void initListener() {
        //问题序号监听
        int childCount = chineseMedicineQuestionIndexGroup.getChildCount();
        // Attaches the same listener to every index button; the listener works out the page from
        // the view id.
        for (int i = 0; i < childCount; i++) {
            View radioButton = chineseMedicineQuestionIndexGroup.getChildAt(i);
            radioButton.setOnClickListener(radioListener);
        }
        int childCount1 = chineseMedicineQuestionIndexGroup.getChildCount();
        // Enables buttons 0 through showPageCount and disables the rest; at start showPageCount is
        // 0, so only the first is enabled. The all-checked callback repeats this loop.
        for (int i = 0; i < childCount1; i++) {
            if (i <= showPageCount) {
                chineseMedicineQuestionIndexGroup.getChildAt(i).setEnabled(true);
            } else {
                chineseMedicineQuestionIndexGroup.getChildAt(i).setEnabled(false);
            }
        }
        followTableGxyBaseThisDayLl.setOnClickListener(this);
        questionsHintDelIv.setOnClickListener(this);
        toolbarDoTitle.setOnClickListener(this);
        chineseMedicineBaseStartBtnId.setOnClickListener(this);
        followTableGxyBaseDoctorLl.setOnClickListener(this);
        followTableGxyBaseWayLl.setOnClickListener(this);

        questionsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe past the unlocked range is undone: with showPageCount 2, selecting page
                // 3 jumps back to 2. Otherwise the strip is scrolled and checked to match the
                // page.
                if (questionsViewpager.getCurrentItem() > showPageCount) {
                    questionsViewpager.setCurrentItem(showPageCount);
                } else {
                    setRbLocation(position);
                    changeRadioGroupCheckId(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        resumeSharePreferences = getSharedPreferences("backResume", Context.MODE_PRIVATE);
        myLocationSharePreferences = getSharedPreferences("location", Context.MODE_PRIVATE);
        name = getIntent().getStringExtra("name");
        idCard = getIntent().getStringExtra("idCard");
        activityId = getIntent().getStringExtra("activityId");
        peopleId = getIntent().getStringExtra("peopleId");
        String serviceProjectItemId = getIntent().getStringExtra("serviceProjectItemId");
        serviceProjectId = getIntent().getStringExtra("serviceProjectId");
        planServiceTime = getIntent().getStringExtra("planServiceTime");
        // Location is set only when both stored strings are non-empty, in the order longitude then
        // latitude.
        String longitude = myLocationSharePreferences.getString("longitude", "");
        String latitude = myLocationSharePreferences.getString("latitude", "");
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            Double[] location = new Double[]{StaticMethod.parseDouble(longitude), StaticMethod.parseDouble(latitude)};
            inChineseMedicineInfo.setLocation(location);
        }
        inChineseMedicineInfo.setPeopleId(peopleId);
        inChineseMedicineInfo.setIdCard(idCard);
        inChineseMedicineInfo.setName(name);
        // The same form type string is sent in the default-info request in initListViewData.
        inChineseMedicineInfo.setFollowFormType("fft_04");
        inChineseMedicineInfo.setActivityId(activityId);
        inChineseMedicineInfo.setServiceProjectItemId(serviceProjectItemId);

        if (progressDialog == null) {
            progressDialog = new CommProgressDialog(mContext);
        }
        // The dialog stays up until the default-info request answers; cancelling it leaves the
        // screen.
        progressDialog.show();
        progressDialog.setOnCancelListener(dialog -> {
            progressDialog.dismiss();
            finish();
        });
        // Team loading runs on its own; the progress dialog does not wait for it, so the doctor
        // picker may stay empty for a while.
        selectDoctorsView();
        //初始化展示问题的viewPager数据
        initListViewData();
    }

    /**
     * 业务逻辑，判断回填的数据
     */
    private void setInitServiceTeam() {
        // 获取签约团队的团队成员（医生列表）
        List<OutDoctorUser> doctorUsers = mOutServiceTeam.getDoctorUsers();
        // 配置医生选项内容
        if (doctorUsers != null && doctorUsers.size() > 0) {
            doctorResults = new HashMap<>();
            for (OutDoctorUser outDoctorUser : doctorUsers) {
                if ("dt_01".equals(outDoctorUser.getDoctorType())) {
                    doctorResults.put(outDoctorUser.getId() + "", outDoctorUser.getName());
                }
            }
        }
    }

    /**
     * 选择默认签约团队与团队成员
     */
    private void selectDoctorsView() {
        // A team cached by LoginProxy is used as is; otherwise the team is requested over the
        // network.
        mOutServiceTeam = LoginProxy.getInstance(this).getLoginTeam();
        if (mOutServiceTeam != null) {
            // 如果LoginTeam不为空，就以它为初始化值，不再重新获取
            setInitServiceTeam();
        } else {
            // 如果没有最后一次登录的团队团队，默认获取签约团队
            PersonProxy.getInstance(this).getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {
                @Override
                public void onGetDataSuccess(OutServiceTeam outServiceTeam) {
                    dog.i("onDoctorTeamSuccess" + outServiceTeam);
                    mOutServiceTeam = outServiceTeam;

                    // 获取签约团队的团队成员（医生列表）
                    setInitServiceTeam();
                }

                @Override
                public void onFail(int flag, String msg, String... subCode) {
                    // Failure is only logged; doctorResults stays null, so no doctor can be picked
                    // and the Start button will refuse to continue.
                    dog.i("onDoctorTeamFail" + flag + msg);
                }
            });
        }
    }

    private void initListViewData() {
        // Requests are chained: default info first, then the question list inside its success,
        // then initViewPager. The pager never appears if the first request fails.
        ArchivesProxy.getInstance(ChineseMedicineAddBaseActivity.this).getUserDefaultInfo(
                peopleId, idCard, serviceProjectId, planServiceTime, "fft_04",
                new ResultBeanCallback<OutPeopleOtherInfo>() {
                    @Override
                    public void onGetDataSuccess(OutPeopleOtherInfo userInfoResult) {
                        dog.i("onUserDefaultInfoSuccess:" +
                                userInfoResult.getName() + userInfoResult.getLastServiceTime());
                        progressDialog.dismiss();
                        // Stops when the layout views are gone, so the callback does not touch a
                        // screen that no longer exists.
                        if (errNetworkRl == null || errPageRl == null) {
                            return;
                        }
                        //下面数据直接放在inChineseMedicineInfo里
                        inChineseMedicineInfo.setHealthRecordsId(userInfoResult.getHealthRecordsId());

                        // Shows only the last 8 characters of the health record id. For an
                        // 18-character id, substring(10, 18) is shown; ids of 8 or fewer
                        // characters show blank.
                        if (!TextUtils.isEmpty(userInfoResult.getHealthRecordsId()) && userInfoResult.getHealthRecordsId().length() > 8) {
                            followTableGxyBaseNumberTv.setText(userInfoResult.getHealthRecordsId().substring(userInfoResult.getHealthRecordsId().length() - 8,
                                    userInfoResult.getHealthRecordsId().length()));
                        } else {
                            followTableGxyBaseNumberTv.setText("");
                        }
                        followTableGxyBaseNameTv.setText(StaticMethod.nullToSpace(name));
                        inChineseMedicineInfo.setTeamId(userInfoResult.getTeamId());
                        // A last service time that is empty, or that StaticMethod.checkBoxStatus
                        // rejects for "-", shows a placeholder and stores an empty last follow
                        // time.
                        if (!TextUtils.isEmpty(userInfoResult.getLastServiceTime())
                                && StaticMethod.checkBoxStatus(userInfoResult.getLastServiceTime(), "-")) {
                            followTableGxyBaseLastDayTv.setText(StaticMethod.inNormalDateFormat
                                    .format(StaticMethod.getDateByStr(userInfoResult.getLastServiceTime())));
                            inChineseMedicineInfo.setLastFollowTime(userInfoResult.getLastServiceTime());
                        } else {
                            followTableGxyBaseLastDayTv.setText(mContext.getString(R.string.null_lasttime_date));
                            inChineseMedicineInfo.setLastFollowTime("");
                        }
                        // Today's date is the default follow time; the date picker in onClick can
                        // replace it.
                        String format = StaticMethod.inNormalDateFormat.format(new Date());
                        followTableGxyBaseThisDayTv.setText(format);
                        inChineseMedicineInfo.setFollowTime(format);
                        FollowProxy.getInstance(ChineseMedicineAddBaseActivity.this).getChineseMedicineQuestion
                                ("question_01", new ResultListCallback<OutChineseQuestion>() {
                            @Override
                            public void onResultListSuccess(List<OutChineseQuestion> datas) {
                                dog.i("onResultQuestionSuccess:" + datas);
                                // A null or empty list leaves the pager hidden and shows no
                                // message.
                                if (datas != null && datas.size() > 0) {
                                    outChineseQList = datas;
                                    initViewPager();
                                }
                            }

                            @Override
                            public void onFail(int flag, String msg, String... subCode) {
                                ToastUtil.showShortToast(ChineseMedicineAddBaseActivity.this, "获取题目失败");
                            }
                        });
                    }

                    @Override
                    public void onFail(int flag, String msg, String... subCode) {
                        // Unlike the success path, this guard comes before the dialog is
                        // dismissed. Flags 1 to 4 show the network-error layout; any other flag
                        // shows the page-error layout.
                        dog.i("onUserDefaultInfoFail:" + flag);
                        if (errNetworkRl == null || errPageRl == null) {
                            return;
                        }
                        progressDialog.dismiss();
                        if (flag == 1 || flag == 2 || flag == 3 || flag == 4) {
                            errNetworkRl.setVisibility(View.VISIBLE);
                            errPageRl.setVisibility(View.GONE);
                        } else {
                            errNetworkRl.setVisibility(View.GONE);
                            errPageRl.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    private void initViewPager() {
        questionsViewpager.setVisibility(View.VISIBLE);
        //设置ViewPager的数据
        fragments = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            ChineseMedicineQuestionFragment newsDetailFragment = ChineseMedicineQuestionFragment.newInstance(null, i);
            fragments.add(newsDetailFragment);
        }
        questionsViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        //传递数据想各个Fragment
        for (int i = 0; i < pageCount; i++) {
            // Every fragment gets the same bean and question list plus its own index, and reports
            // back through the lambda with a page number, an id and a callback kind.
            fragments.get(i).updatePressureReport(inChineseMedicineInfo, outChineseQList, i,
                    (pageNumber, id, callBackWay) -> {
                        //当前页问题答完后的回调处理
                        if (ChineseMedicineAddBaseActivity.CALLBACK_WAY_ALL_CHECK.equals(callBackWay)) {
                            // Completing the last page (index 10) unlocks nothing. An earlier page
                            // advances only when it is the current frontier: with showPageCount 3,
                            // finishing page 3 raises it to 4, enables buttons 0 to 4 and moves to
                            // page 4, while finishing page 1 again changes nothing.
                            if (pageNumber < pageCount - 1) {
                                if (showPageCount == pageNumber) {
                                    showPageCount = pageNumber + 1;
                                    int childCount = chineseMedicineQuestionIndexGroup.getChildCount();
                                    for (int i1 = 0; i1 < childCount; i1++) {
                                        if (i1 <= showPageCount) {
                                            chineseMedicineQuestionIndexGroup.getChildAt(i1).setEnabled(true);
                                        } else {
                                            chineseMedicineQuestionIndexGroup.getChildAt(i1).setEnabled(false);
                                        }
                                    }
                                    questionsViewpager.setCurrentItem(showPageCount);
                                }
                            }
                        } else if (ChineseMedicineAddBaseActivity.CALLBACK_WAY_SUBMIT.equals(callBackWay)) {
                            //保存数据
                            writeData();
                            // Opens the result screen with the id from the fragment, then finishes
                            // this one with RESULT_OK and addSuccess set to true in the result
                            // intent.
                            Intent intent = new Intent(ChineseMedicineAddBaseActivity.this, ChineseMedicineResultActivity.class);
                            intent.putExtra("peopleId", peopleId);
                            intent.putExtra("activityId", activityId);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            Intent intent1 = new Intent();
                            intent1.setClass(mContext, TaskResidentFileActivity.class);
                            intent1.putExtra("addSuccess", true);
                            setResult(Activity.RESULT_OK, intent1);
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back never closes the screen directly. Step one asks for
        // confirmation; step two returns to the header form, and the answers stay because the
        // question views are only hidden.
        if (step == 1) {
            abandonDialog();
        } else if (step == 2) {
            toolbarDoTitle.setVisibility(View.GONE);
            chineseMedicineBaseLl.setVisibility(View.VISIBLE);
            chineseMedicineQuestionLl.setVisibility(View.GONE);
            step = 1;
        }
    }

    private void abandonDialog() {
        // The negative button (abandon) closes the screen; the positive one (cancel) only closes
        // the dialog.
        new ExitDialog.Builder(mContext).setMessage(R.string.common_dialog_abandon_title)
                .setNegativeButton(R.string.common_dialog_abandon, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> dialog.dismiss()).create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        // Starts the analytics page and session that onPause ends.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever StaticMethod.enableClick returns false.
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.follow_table_gxy_base_this_day_ll:
                String followTableDate = followTableGxyBaseThisDayTv.getText().toString();
                // Reads the shown date as year, month and day split on "-"; month text 05 becomes
                // 4 because DatePickerDialog months start at 0. Text that fails the check leaves
                // mYear, mMonth and mDay from the last parse, or 0 before any.
                if (!"".equals(followTableDate) && StaticMethod.checkBoxStatus(followTableDate, "-")) {
                    String[] split = followTableDate.split("-");
                    mYear = Integer.valueOf(split[0]);
                    mMonth = Integer.valueOf(split[1]) - 1;
                    mDay = Integer.valueOf(split[2]);
                }
                new DatePickerDialog(mContext, (view, year, month, dayOfMonth) -> {
                    // Pads month and day to two digits: month index 2 and day 7 give "-03-07". The
                    // result is written both to the label and to the bean.
                    String format = year + "-"
                            + ((month + 1 < 10) ? "0" + (month + 1) : (month + 1)) + "-"
                            + ((dayOfMonth < 10) ? "0" + dayOfMonth : (dayOfMonth));
                    followTableGxyBaseThisDayTv.setText(format);
                    inChineseMedicineInfo.setFollowTime(format);
                }, mYear, mMonth, mDay).show();
                break;
            case R.id.follow_table_gxy_base_doctor_ll: {
                // The picker opens only after doctorResults is loaded; the chosen id is stored as
                // doctorId, which the Start button requires.
                if (doctorResults != null && doctorResults.size() > 0) {
                    PopUpSelectView popUpSelectView = new PopUpSelectView(mContext, doctorResults,
                            (pos, doctorId, doctorName) -> {
                                followTableGxyBaseDoctorTv.setText(doctorName);
                                inChineseMedicineInfo.setDoctorId(doctorId);
                            }, followTableGxyBaseDoctorLl.getId());
                    popUpSelectView.showAtLocation(followTableGxyBaseDoctorLl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
            break;
            case R.id.follow_table_gxy_base_way_ll:
                // Options come from the follow_up_way string array, reloaded on each click. The
                // chosen position becomes a code: position 0 gives "follow_01".
                mFollowUpWayTerms = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.follow_up_way)));
                if (mFollowUpWayTerms.size() > 0) {
                    PopUpSelectView popUpSelectView = new PopUpSelectView(this, mFollowUpWayTerms,
                            (pos, which) -> {
                                followTableGxyBaseWayTv.setText(mFollowUpWayTerms.get(pos));
                                inChineseMedicineInfo.setFollowUpWay("follow_0" + (pos + 1));
                            }, followTableGxyBaseWayLl.getId());
                    popUpSelectView.showAtLocation(followTableGxyBaseWayLl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.chinese_medicine_base_start_btn_id:
                // Start requires a follow-up way and then a doctor, each with its own toast; the
                // follow date is not checked.
                if (inChineseMedicineInfo.getFollowUpWay() == null) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_ffw_null);
                    return;
                }
                if (inChineseMedicineInfo.getDoctorId() == null) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_doctor_choose_null);
                    return;
                }
                step = 2;
                toolbarDoTitle.setVisibility(View.VISIBLE);
                chineseMedicineBaseLl.setVisibility(View.GONE);
                chineseMedicineQuestionLl.setVisibility(View.VISIBLE);
                break;
            // Dismissing the hint also collapses the index strip and sets isShowHintTipRl, so the
            // toolbar toggle never shows the hint again.
            case R.id.questions_hint_del_iv:
                questionsHintTipRl.setVisibility(View.GONE);
                isShowHintTipRl = false;
                mScrollView.setVisibility(View.GONE);
                break;
            case R.id.toolbar_do_title:
                // Expanding shows the strip, hides the hint and switches to the up arrow.
                // Collapsing hides the strip, brings the hint back only if it was never dismissed,
                // and restores the down arrow.
                if (!isShowQuestionNo) {
                    mScrollView.setVisibility(View.VISIBLE);
                    if (isShowHintTipRl) {
                        questionsHintTipRl.setVisibility(View.GONE);
                    }
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chinese_result_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    toolbarDoTitle.setCompoundDrawables(drawable, null, null, null);
                    isShowQuestionNo = true;
                } else {
                    mScrollView.setVisibility(View.GONE);
                    if (isShowHintTipRl) {
                        questionsHintTipRl.setVisibility(View.VISIBLE);
                    }
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chinese_result_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    toolbarDoTitle.setCompoundDrawables(drawable, null, null, null);
                    isShowQuestionNo = false;
                }
                break;
        }
    }

    /**
     * 设置RadioButton位置
     */
    private void setRbLocation(int value) {
        // Same thirds rule as radioListener, for the page reached by a swipe, but also handles a
        // button lying off-screen. Example: scrollX 0, width 1080, a 120-wide button at x=1200
        // gives 0 - 120 + 1200 = 1080, then clamped to the group width.
        View view = chineseMedicineQuestionIndexGroup.getChildAt(value);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        dog.i("location[0] " + location[0]);
        if (location[0] + view.getWidth() / 2 < width / 3) {
            int leftLocation = mScrollView.getScrollX() - view.getWidth();
            // A button partly off the left edge has a negative x, which is added so the scroll
            // also covers the hidden part.
            if (location[0] < 0) {
                leftLocation = mScrollView.getScrollX() - view.getWidth() + location[0];
            }
            if (leftLocation < 0) {
                leftLocation = 0;
            }
            if (leftLocation > chineseMedicineQuestionIndexGroup.getWidth()) {
                leftLocation = chineseMedicineQuestionIndexGroup.getWidth();
            }
            mScrollView.smoothScrollTo(leftLocation, 0);
        } else if (location[0] + view.getWidth() / 2 > width * 2 / 3) {
            int leftLocation = mScrollView.getScrollX() + view.getWidth();
            if (location[0] > width) {
                leftLocation = mScrollView.getScrollX() - view.getWidth() + location[0];
            }
            if (leftLocation < 0) {
                leftLocation = 0;
            }
            if (leftLocation > chineseMedicineQuestionIndexGroup.getWidth()) {
                leftLocation = chineseMedicineQuestionIndexGroup.getWidth();
            }
            mScrollView.smoothScrollTo(leftLocation, 0);
        }
    }

    /**
     * 切换问题序号（题目）选中状态
     */
    private void changeRadioGroupCheckId(int checkedId) {
        // Maps page index 0 to 10 to its index button id; any other value passes 0 to check.
        int id = 0;
        switch (checkedId) {
            case 0:
                id = R.id.chinese_medicine_question_no1_btn;
                break;
            case 1:
                id = R.id.chinese_medicine_question_no4_btn;
                break;
            case 2:
                id = R.id.chinese_medicine_question_no7_btn;
                break;
            case 3:
                id = R.id.chinese_medicine_question_no10_btn;
                break;
            case 4:
                id = R.id.chinese_medicine_question_no13_btn;
                break;
            case 5:
                id = R.id.chinese_medicine_question_no16_btn;
                break;
            case 6:
                id = R.id.chinese_medicine_question_no19_btn;
                break;
            case 7:
                id = R.id.chinese_medicine_question_no22_btn;
                break;
            case 8:
                id = R.id.chinese_medicine_question_no25_btn;
                break;
            case 9:
                id = R.id.chinese_medicine_question_no28_btn;
                break;
            case 10:
                id = R.id.chinese_medicine_question_no31_btn;
                break;
            default:
                id = 0;
        }

        // check fires no click, so calling this from onPageSelected does not re-enter
        // radioListener.
        chineseMedicineQuestionIndexGroup.check(id);

    }

    private void writeData() {
        // Sets "resume" to true in the backResume preferences; apply writes to disk in the
        // background, so the flag is set in memory before the result screen starts.
        SharedPreferences.Editor editor = resumeSharePreferences.edit();
        editor.putBoolean("resume", true);
        editor.apply();

    }

}
