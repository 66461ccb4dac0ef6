/*
 * Shows one person's constitution-survey result, loaded from the server and drawn into bound
 * views. initView binds the views and shows a progress dialog; cancelling that dialog closes the
 * screen. initData reads the intent extras and requests the form through FollowProxy. The callback
 * fills the header rows, groups the entries into three summary blocks and inflates one expandable
 * advice card per entry, or a score grid when there are no entries. The loaded info is kept so the
 * questions row can hand it to ChineseMedicineResultQuestionActivity, and analytics page timing
 * runs from onResumeView to onPause.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.ChineseMedicine;
import com.telvevio.dhcontrol.model.OutChineseMedicineInfo;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskBaseTextView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @desc 中医体质调查表详情
 */
@ActivityInject(contentViewId = R.layout.activity_medical_record_all_result, toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.chinese_medicine)
public class ChineseMedicineResultAllActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these fields in initView, and they stay null before that. The server
     * callbacks test errNetworkRl and errPageRl for null and skip all view updates when either is
     * missing.
     */
    @BindView(R.id.chinese_medicine_base_ll)
    LinearLayout chineseMedicineResultBaseLl;
    @BindView(R.id.chinese_medicine_result_no_tv_id)
    ColumnInfoTaskBaseTextView chineseMedicineResultNoTvId;
    @BindView(R.id.chinese_medicine_result_name_tv_id)
    ColumnInfoTaskBaseTextView chineseMedicineResultNameTvId;
    @BindView(R.id.chinese_medicine_result_last_time_tv_id)
    ColumnInfoTaskBaseTextView chineseMedicineResultLastTimeTvId;
    @BindView(R.id.chinese_medicine_result_this_time_tv_id)
    ColumnInfoTaskBaseTextView chineseMedicineResultThisTimeTvId;
    @BindView(R.id.chinese_medicine_result_ffw_tv_id)
    ColumnInfoTaskBaseTextView chineseMedicineResultFfwTvId;
    @BindView(R.id.chinese_medicine_result_doctor_tv_id)
    ColumnInfoTaskBaseTextView chineseMedicineResultDoctorTvId;
    @BindView(R.id.chinese_medicine_result_questions_tv_id)
    ColumnInfoTaskBaseTextView chineseMedicineResultQuestionsTvId;
    /**
     * Hidden in the empty-result branch, together with the left label, so that only the fallback
     * message remains in the first block.
     */
    @BindView(R.id.chinese_medicine_result_iv_id)
    ImageView chineseMedicineResultIvId;
    /**
     * The three RelativeLayout/TextView pairs below are the summary blocks for the three result
     * values. The callback makes a block visible only after its text has received at least one
     * entry.
     */
    @BindView(R.id.chinese_medicine_result_tv_id)
    TextView chineseMedicineResultTvId;
    @BindView(R.id.chinese_medicine_result_rl_id)
    RelativeLayout chineseMedicineResultRlId;
    @BindView(R.id.chinese_medicine_result_tv_id2)
    TextView chineseMedicineResultTvId2;
    @BindView(R.id.chinese_medicine_result_rl_id2)
    RelativeLayout chineseMedicineResultRlId2;
    @BindView(R.id.chinese_medicine_result_tv_id3)
    TextView chineseMedicineResultTvId3;
    @BindView(R.id.chinese_medicine_result_rl_id3)
    RelativeLayout chineseMedicineResultRlId3;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.chinese_medicine_result_tv_left_id)
    TextView chineseMedicineResultTvLeftId;
    /**
     * Container that receives the inflated cards: one advice card per entry, or a single score
     * grid. Each view is appended after the existing children.
     */
    @BindView(R.id.chinese_medicine_result_physically_ll)
    LinearLayout chineseMedicineResultPhysicallyLl;

    private final Dog dog = Dog.getDog("doctorapp", ChineseMedicineResultAllActivity.class);
    /**
     * Filled from intent extras in initData. Each is null if the caller did not supply that extra.
     */
    private String activityId, peopleId, idCard, name,id;
    /**
     * Null until a successful response arrives. onClick relies on this to refuse navigation before
     * loading finishes or after a failure.
     */
    private OutChineseMedicineInfo mOutChineseMedicineInfo;

    /**
     * Page key for the analytics calls. onResumeView and onPause must use the same key so that
     * start and end are paired.
     */
    private final String mPageName = "/Home/Health/ServiceRecode/Chinese/Result/All";
    private CommProgressDialog progressDialog = null;

    @Override
    protected void initView() {
        // With automatic activity timing switched off, this screen is timed only by the manual
        // onPageStart/onPageEnd calls that use mPageName.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Must run before any bound field is touched, including the visibility change on the next
        // line.
        ButterKnife.bind(this);
        chineseMedicineResultBaseLl.setVisibility(View.VISIBLE);
        // The dialog must exist before the server callback runs, because both callback branches
        // dismiss it without a null check.
        if (progressDialog == null) {
            progressDialog = new CommProgressDialog(mContext);
        }
        progressDialog.show();
        // If the user cancels the spinner (for example with back) while loading, the screen
        // finishes instead of staying half filled. Any later callback then finds the views in
        // whatever state they are in.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // The questions row is the only view routed to this activity's onClick. The advice cards
        // register their own listeners.
        chineseMedicineResultQuestionsTvId.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityId = getIntent().getStringExtra("activityId");
        peopleId = getIntent().getStringExtra("peopleId");
        idCard = getIntent().getStringExtra("idCard");
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");

        // The name comes straight from the extras and is shown before the request returns. The
        // other header rows wait for the response.
        chineseMedicineResultNameTvId.setRightName(name);

        // The request is keyed by the record id, the person and the activity. Only one of the two
        // callback methods below runs for it.
        FollowProxy.getInstance(this).getChineseMedicineFormInfo(id, peopleId, activityId, new ResultBeanCallback<OutChineseMedicineInfo>() {
            @Override
            public void onGetDataSuccess(OutChineseMedicineInfo outChineseMedicineInfo) {
                dog.i("onGetChineseMedicineFollowSuccess" + outChineseMedicineInfo.getFollowTime());
                // The dialog is dismissed before the view guard, so the spinner closes even when
                // the views cannot be updated.
                progressDialog.dismiss();
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                // Cached for onClick, which forwards the whole object to the question screen.
                mOutChineseMedicineInfo = outChineseMedicineInfo;
                chineseMedicineResultNoTvId.setRightName(mOutChineseMedicineInfo.getHealthRecordsId());
                // The last follow-up date is shown only if it is non-empty, passes
                // StaticMethod.checkBoxStatus with "-", and parses to a non-null date. It is then
                // reformatted with inNormalDateFormat. If any of these checks fails, the
                // placeholder string resource is shown instead.
                if (!TextUtils.isEmpty(outChineseMedicineInfo.getLastFollowTime()) && StaticMethod.checkBoxStatus(outChineseMedicineInfo.getLastFollowTime(), "-") && StaticMethod.getDateByStr(outChineseMedicineInfo.getLastFollowTime()) != null) {
                    chineseMedicineResultLastTimeTvId.setRightName(StaticMethod.inNormalDateFormat.format(StaticMethod.getDateByStr(outChineseMedicineInfo.getLastFollowTime())));
                } else {
                    chineseMedicineResultLastTimeTvId.setRightName(mContext.getString(R.string.null_lasttime_date));
                }
                // This branch has no else. An empty or unparseable current date leaves the row
                // with whatever text the layout gives it.
                if (!TextUtils.isEmpty(outChineseMedicineInfo.getFollowTime()) && StaticMethod.getDateByStr(outChineseMedicineInfo.getFollowTime()) != null) {
                    chineseMedicineResultThisTimeTvId.setRightName(StaticMethod.inNormalDateFormat.format(StaticMethod.getDateByStr(outChineseMedicineInfo.getFollowTime())));
                }
                // Both values are cast to String from the map. A missing key yields null, but a
                // value of any other type would throw ClassCastException inside the callback.
                chineseMedicineResultFfwTvId.setRightName((String) outChineseMedicineInfo.getMapValue().get("followUpWay"));
                chineseMedicineResultDoctorTvId.setRightName((String) outChineseMedicineInfo.getMapValue().get("doctorId"));
                List<ChineseMedicine> chineseMedicines = outChineseMedicineInfo.getChineseMedicines();
                // Newline-separated accumulators, one per result value. Each starts empty so the
                // first entry can be added without a leading newline.
                String normal = "";
                String yes = "";
                String tend = "";
                if (chineseMedicines != null && chineseMedicines.size() > 0) {
                    for (ChineseMedicine chineseMedicine : chineseMedicines) {
                        // Each entry goes into the accumulator whose literal matches its result
                        // exactly. For example, two entries A (score 12) and B (score 30) with the
                        // same result give "A  (12分)\nB  (30分)". An entry whose result matches
                        // none of the three literals lands in no block but still gets a card.
                        if ("基本是".equals(chineseMedicine.getResult())) {
                            normal += (TextUtils.isEmpty(normal) == true) ? (chineseMedicine.getPhysicalType() + "  (" + chineseMedicine.getScore() + "分)") : ("\n" + chineseMedicine.getPhysicalType() + "  (" + chineseMedicine.getScore() + "分)");
                        } else if ("是".equals(chineseMedicine.getResult())) {
                            yes += (TextUtils.isEmpty(yes) == true) ? (chineseMedicine.getPhysicalType() + "  (" + chineseMedicine.getScore() + "分)") : ("\n" + chineseMedicine.getPhysicalType() + "  (" + chineseMedicine.getScore() + "分)");
                        } else if ("倾向是".equals(chineseMedicine.getResult())) {
                            tend += (TextUtils.isEmpty(tend) == true) ? (chineseMedicine.getPhysicalType() + "  (" + chineseMedicine.getScore() + "分)") : ("\n" + chineseMedicine.getPhysicalType() + "  (" + chineseMedicine.getScore() + "分)");
                        }
                        // A card is added for every entry, in list order, whatever its result
                        // value.
                        addChineseMedicineView(chineseMedicine);
                    }
                    // Each block is revealed only if its accumulator received text, so a block
                    // with no matching entries keeps its layout visibility.
                    if (!TextUtils.isEmpty(normal)) {
                        chineseMedicineResultRlId.setVisibility(View.VISIBLE);
                        chineseMedicineResultTvId.setText(normal);
                    }
                    if (!TextUtils.isEmpty(yes)) {
                        chineseMedicineResultRlId2.setVisibility(View.VISIBLE);
                        chineseMedicineResultTvId2.setText(yes);
                    }
                    if (!TextUtils.isEmpty(tend)) {
                        chineseMedicineResultRlId3.setVisibility(View.VISIBLE);
                        chineseMedicineResultTvId3.setText(tend);
                    }
                } else {
                    // Reached when the list is null or empty. The first summary block is reused
                    // for a fixed message, and the nine-score grid is added in place of the advice
                    // cards.
                    chineseMedicineResultIvId.setVisibility(View.GONE);
                    chineseMedicineResultRlId.setVisibility(View.VISIBLE);
                    chineseMedicineResultTvLeftId.setVisibility(View.GONE);
                    chineseMedicineResultTvId.setText("您的体质情况比较复杂" +
                            "\n" +
                            "请进一步咨询医生噢!");
                    addChineseMedicineNoView(outChineseMedicineInfo);
                }
            }

            @Override
            public void onFail(int errorCode, String desc, String... operation) {
                dog.i("onGetChineseMedicineFollowFail" + errorCode + desc);
                progressDialog.dismiss();
                // Same guard as in the success path: without the error layouts there is nothing to
                // show.
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                // Error codes 1 through 4 show the network-error layout. Any other code shows the
                // general page-error layout. Exactly one of the two is made visible.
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
     * Inflates the score-grid layout and writes the nine constitution scores from the info object
     * into its nine slots, in getter order. Then it appends the grid to the card container.
     */
    private void addChineseMedicineNoView(OutChineseMedicineInfo outChineseMedicineInfo) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        View contentView;
        // Inflated with a null parent, so the root layout parameters from the XML are not applied.
        // The LinearLayout gives default parameters when the view is added.
        contentView = layoutInflater.inflate(R.layout.content_chinese_medicine_all_result_physically2, null);
        TextView physicalPingHeTv, physicalQiXuTv, physicalYangXuTv, physicalYingXuTv, physicalTanShiTv, physicalShiReTv, physicalXueYuTv, physicalQiYuTv, physicalTeBingTv;
        physicalPingHeTv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_score_1tv_id);
        physicalQiXuTv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_score_2tv_id);
        physicalYangXuTv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_score_3tv_id);
        physicalYingXuTv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_score_4tv_id);
        physicalTanShiTv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_score_5tv_id);
        physicalShiReTv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_score_6tv_id);
        physicalXueYuTv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_score_7tv_id);
        physicalQiYuTv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_score_8tv_id);
        physicalTeBingTv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_score_9tv_id);
        // The null test matters because String.valueOf on a null object returns the text "null". A
        // missing score therefore clears the slot instead of displaying that word.
        physicalPingHeTv.setText(outChineseMedicineInfo.getScorePingHe() == null ? null : String.valueOf(outChineseMedicineInfo.getScorePingHe()));
        physicalQiXuTv.setText(outChineseMedicineInfo.getScoreQiXu() == null ? null : String.valueOf(outChineseMedicineInfo.getScoreQiXu()));
        physicalYangXuTv.setText(outChineseMedicineInfo.getScoreYangXu() == null ? null : String.valueOf(outChineseMedicineInfo.getScoreYangXu()));
        physicalYingXuTv.setText(outChineseMedicineInfo.getScoreYinXu() == null ? null : String.valueOf(outChineseMedicineInfo.getScoreYinXu()));
        physicalTanShiTv.setText(outChineseMedicineInfo.getScoreTanShi() == null ? null : String.valueOf(outChineseMedicineInfo.getScoreTanShi()));
        physicalShiReTv.setText(outChineseMedicineInfo.getScoreShiRe() == null ? null : String.valueOf(outChineseMedicineInfo.getScoreShiRe()));
        physicalXueYuTv.setText(outChineseMedicineInfo.getScoreXueYu() == null ? null : String.valueOf(outChineseMedicineInfo.getScoreXueYu()));
        physicalQiYuTv.setText(outChineseMedicineInfo.getScoreQiYu() == null ? null : String.valueOf(outChineseMedicineInfo.getScoreQiYu()));
        physicalTeBingTv.setText(outChineseMedicineInfo.getScoreTeBing() == null ? null : String.valueOf(outChineseMedicineInfo.getScoreTeBing()));
        chineseMedicineResultPhysicallyLl.addView(contentView);
    }

    /**
     * 动态添加医学建议view
     */
    private void addChineseMedicineView(ChineseMedicine chineseMedicine) {
        // Builds one card for the given entry with five collapsible sections: characteristics,
        // diet, meridian, sports and announcements. Each section has a header, an arrow icon and a
        // body text. The card is appended to the container.
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        View contentView;
        // One expanded flag per section, indexed 0 to 4 in the order above, all starting false. An
        // array is used because the anonymous listeners can only capture effectively final locals
        // but still need to change the flag. Each card has its own array, so cards toggle
        // independently.
        final boolean[] check = new boolean[5];
        contentView = layoutInflater.inflate(R.layout.content_chinese_medicine_all_result_physically1, null);
        TextView physicaltv, physicalCtv, dietHCtv, meridianHCtv, sportHCtv, announceCtv;
        physicaltv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_tv_id);
        physicalCtv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_characteristics_btv_id);
        dietHCtv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_diet_health_btv_id);
        meridianHCtv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_meridian_health_btv_id);
        sportHCtv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_sports_health_btv_id);
        announceCtv = (TextView) contentView.findViewById(R.id.chinese_medicine_result_announcements_btv_id);
        final ImageView physicalCIv, dietHCIv, meridianHCIv, sportHCIv, announceCIv;
        physicalCIv = (ImageView) contentView.findViewById(R.id.chinese_medicine_result_physical_characteristics_iv_id);
        dietHCIv = (ImageView) contentView.findViewById(R.id.chinese_medicine_result_diet_health_iv_id);
        meridianHCIv = (ImageView) contentView.findViewById(R.id.chinese_medicine_result_meridian_health_iv_id);
        sportHCIv = (ImageView) contentView.findViewById(R.id.chinese_medicine_result_sports_health_iv_id);
        announceCIv = (ImageView) contentView.findViewById(R.id.chinese_medicine_result_announcements_iv_id);
        final TextView physicalCIg, dietHCIg, meridianHCIg, sportHCIg, announceCIg;
        physicalCIg = (TextView) contentView.findViewById(R.id.chinese_medicine_result_physical_characteristics_tv_id);
        dietHCIg = (TextView) contentView.findViewById(R.id.chinese_medicine_result_diet_health_tv_id);
        meridianHCIg = (TextView) contentView.findViewById(R.id.chinese_medicine_result_meridian_health_tv_id);
        sportHCIg = (TextView) contentView.findViewById(R.id.chinese_medicine_result_sports_health_tv_id);
        announceCIg = (TextView) contentView.findViewById(R.id.chinese_medicine_result_announcements_tv_id);
        // Each tap flips the section's flag. On the first tap, false becomes true, the body is set
        // VISIBLE and the arrow switches to the up icon. The second tap hides the body and
        // restores the down icon. The flag assumes the body starts hidden in the layout.
        physicalCtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check[0] == true) {
                    check[0] = false;
                    physicalCIg.setVisibility(View.GONE);
                    physicalCIv.setBackgroundResource(R.mipmap.workspace_item_down_icon);
                } else {
                    check[0] = true;
                    physicalCIg.setVisibility(View.VISIBLE);
                    physicalCIv.setBackgroundResource(R.mipmap.workspace_item_up_icon);
                }
            }
        }
        );
        // Same toggle as above for the diet section, using flag index 1.
        dietHCtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check[1] == true) {
                    check[1] = false;
                    dietHCIg.setVisibility(View.GONE);
                    dietHCIv.setBackgroundResource(R.mipmap.workspace_item_down_icon);
                } else {
                    check[1] = true;
                    dietHCIg.setVisibility(View.VISIBLE);
                    dietHCIv.setBackgroundResource(R.mipmap.workspace_item_up_icon);
                }
            }
        }
        );
        // Same toggle for the meridian section, using flag index 2.
        meridianHCtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check[2] == true) {
                    check[2] = false;
                    meridianHCIg.setVisibility(View.GONE);
                    meridianHCIv.setBackgroundResource(R.mipmap.workspace_item_down_icon);
                } else {
                    check[2] = true;
                    meridianHCIg.setVisibility(View.VISIBLE);
                    meridianHCIv.setBackgroundResource(R.mipmap.workspace_item_up_icon);
                }
            }
        }
        );
        // Same toggle for the sports section, using flag index 3.
        sportHCtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check[3] == true) {
                    check[3] = false;
                    sportHCIg.setVisibility(View.GONE);
                    sportHCIv.setBackgroundResource(R.mipmap.workspace_item_down_icon);
                } else {
                    check[3] = true;
                    sportHCIg.setVisibility(View.VISIBLE);
                    sportHCIv.setBackgroundResource(R.mipmap.workspace_item_up_icon);
                }
            }
        }
        );
        // Same toggle for the announcements section, using flag index 4.
        announceCtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check[4] == true) {
                    check[4] = false;
                    announceCIg.setVisibility(View.GONE);
                    announceCIv.setBackgroundResource(R.mipmap.workspace_item_down_icon);
                } else {
                    check[4] = true;
                    announceCIg.setVisibility(View.VISIBLE);
                    announceCIv.setBackgroundResource(R.mipmap.workspace_item_up_icon);
                }
            }
        }
        );
        // Every text is trimmed before display, so a null field in the entry throws
        // NullPointerException here and the card is not added.
        physicaltv.setText(chineseMedicine.getPhysicalType().trim());
        physicalCIg.setText(chineseMedicine.getPhysicalFeature().trim());
        dietHCIg.setText(chineseMedicine.getDietCare().trim());
        meridianHCIg.setText(chineseMedicine.getMeridianHealth().trim());
        sportHCIg.setText(chineseMedicine.getSportHealth().trim());
        announceCIg.setText(chineseMedicine.getAnnouncements().trim());
        chineseMedicineResultPhysicallyLl.addView(contentView);
    }

    @Override
    public void onClick(View v) {
        // This check runs before the switch, so a tap it rejects is ignored for every view.
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.chinese_medicine_result_questions_tv_id:
                // Navigation needs a loaded result with at least one question. Before loading,
                // after a failure, or with an empty question list, only the toast is shown.
                if (mOutChineseMedicineInfo != null && mOutChineseMedicineInfo.getChineseQuestions() != null && mOutChineseMedicineInfo.getChineseQuestions().size() > 0) {
                    Bundle bundle = new Bundle();
                    // The receiving activity must read the object back as a Serializable under
                    // this same key.
                    bundle.putSerializable("out_chinese_form_info", mOutChineseMedicineInfo);
                    Intent intent = new Intent(this.mContext, ChineseMedicineResultQuestionActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast(this, R.string.chinese_medicine_question_record_err);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing begun in onResumeView. The two calls must keep the same mPageName.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before the superclass teardown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResumeView() {
        // Starts page timing under mPageName. onPause closes it with onPageEnd using the same
        // name.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}
