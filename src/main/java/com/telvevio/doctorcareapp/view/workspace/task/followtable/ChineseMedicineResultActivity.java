/*
 * Shows a follow-up constitution result. initView shows a cancellable progress dialog. initData
 * then reads three ids from the launching Intent and asks FollowProxy for an
 * OutChineseMedicineInfo. On success, each ChineseMedicine is grouped by its result text into up
 * to three summary rows and also gets an expandable detail card; when there are no entries, a
 * fallback message and a nine-score table appear instead. On failure, one of two error panels is
 * shown. onDestroy nulls errNetworkRl and errPageRl, so late callbacks see them as null and return
 * without touching views.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.annotation.SuppressLint;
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
import com.telvevio.doctorcareapp.common.ButtonsDialog;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The content layout, toolbar back icon and toolbar title are declared in this annotation; the
 * class body never sets its own layout.
 */
@ActivityInject(contentViewId = R.layout.activity_medical_record_all_result,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.chinese_medicine_result_title)
public class ChineseMedicineResultActivity extends BaseActivity {

    /**
     * Logger used only for the success and failure messages of the form request.
     */
    private final Dog dog = Dog.getDog("doctorapp", ChineseMedicineResultActivity.class);
    /**
     * Page name passed to both onPageStart and onPageEnd; the two calls are matched by this
     * string, so it must stay identical in both.
     */
    private final String mPageName = "/Home/Health/ServiceRecode/Chinese/Result";

    /**
     * Two error panels, of which onFail shows exactly one; both are also set to null in onDestroy
     * so the request callbacks can tell the screen is gone.
     */
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;

    /**
     * Label beside the first summary row; hidden only in the no-entries fallback, where that row
     * carries a plain message instead.
     */
    @BindView(R.id.chinese_medicine_result_tv_left_id)
    TextView chineseMedicineResultTvLeftId;
    /**
     * Summary texts for the groups whose result is 基本是, 是 and 倾向是, in that order; each is paired
     * with the RelativeLayout of the same suffix below.
     */
    @BindView(R.id.chinese_medicine_result_tv_id)
    TextView chineseMedicineResultTvId;
    @BindView(R.id.chinese_medicine_result_tv_id2)
    TextView chineseMedicineResultTvId2;
    @BindView(R.id.chinese_medicine_result_tv_id3)
    TextView chineseMedicineResultTvId3;

    /**
     * Summary rows made visible only when their group collected at least one entry; otherwise
     * their visibility stays as the layout sets it.
     */
    @BindView(R.id.chinese_medicine_result_rl_id)
    RelativeLayout chineseMedicineResultRlId;
    @BindView(R.id.chinese_medicine_result_rl_id2)
    RelativeLayout chineseMedicineResultRlId2;
    @BindView(R.id.chinese_medicine_result_rl_id3)
    RelativeLayout chineseMedicineResultRlId3;
    /**
     * Hidden only in the no-entries fallback.
     */
    @BindView(R.id.chinese_medicine_result_iv_id)
    ImageView chineseMedicineResultIvId;

    /**
     * Container that receives one detail card per entry, or the single score table; views are only
     * appended here, never removed.
     */
    @BindView(R.id.chinese_medicine_result_physically_ll)
    LinearLayout chineseMedicineResultPhysicallyLl;

    /**
     * Created once in initView and dismissed on success, on failure, on cancel and in onDestroy.
     */
    private CommProgressDialog progressDialog;

    /**
     * Filled from Intent extras in initData and sent with peopleId and id in the form request;
     * getStringExtra yields null when an extra is absent.
     */
    private String activityId;
    private String peopleId;
    private String id;//随访记录的id

    @Override
    protected void initView() {
        //测试调试模式是否打开
        MobclickAgent.setDebugMode(true);
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        //然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Binds the @BindView fields; every later view access in this class depends on this having
        // run.
        ButterKnife.bind(this);
        // The null check reuses an existing dialog, so a repeated initView cannot stack a second
        // one.
        if (progressDialog == null) {
            progressDialog = new CommProgressDialog(mContext);
        }
        progressDialog.show();
        // Cancelling the dialog, for example with the back key, leaves the screen before the
        // response arrives; onDestroy then nulls the error panels so the pending callbacks return
        // early.
        progressDialog.setOnCancelListener(dialog -> {
            progressDialog.dismiss();
            finish();
        });
    }

    /**
     * Nothing to register here; the click listeners belong to each detail card and are set when it
     * is built.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityId = getIntent().getStringExtra("activityId");
        peopleId = getIntent().getStringExtra("peopleId");
        id = getIntent().getStringExtra("id");
        // Both callbacks dismiss the progress dialog first, so it closes whatever the outcome.
        FollowProxy.getInstance(ChineseMedicineResultActivity.this).getChineseMedicineFormInfo(id, peopleId, activityId, new ResultBeanCallback<OutChineseMedicineInfo>() {
            @Override
            public void onGetDataSuccess(OutChineseMedicineInfo outChineseMedicineInfo) {
                dog.i("onGetChineseMedicineFollowSuccess" + outChineseMedicineInfo.getFollowTime());
                progressDialog.dismiss();
                // A null panel means onDestroy has already run, so the response is dropped rather
                // than written into a finished activity.
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }

                //随访方式
                if (!"follow_02".equals(outChineseMedicineInfo.getFollowUpWay())) {
                    //进行签名
                    signatureDialog(id);
                }
                // A null or empty list sends control to the fallback branch instead of the summary
                // rows.
                List<ChineseMedicine> chineseMedicines = outChineseMedicineInfo.getChineseMedicines();
                // One accumulator per result label, joined with newlines; e.g. entries (A, 是, 30)
                // and (B, 是, 45) give 是 = "A  (30分)\nB  (45分)", with the first entry unprefixed
                // because the accumulator is still empty.
                String 基本是 = "";
                String 是 = "";
                String 倾向是 = "";
                if (chineseMedicines != null && chineseMedicines.size() > 0) {
                    for (ChineseMedicine chineseMedicine : chineseMedicines) {
                        // An entry whose result matches none of the three labels adds no summary
                        // line but still gets a detail card below.
                        if ("基本是".equals(chineseMedicine.getResult())) {
                            基本是 += TextUtils.isEmpty(基本是) ? chineseMedicine.getPhysicalType() + "  (" +
                                    chineseMedicine.getScore() + "分)" : "\n" + chineseMedicine.getPhysicalType()
                                    + "  (" + chineseMedicine.getScore() + "分)";
                        } else if ("是".equals(chineseMedicine.getResult())) {
                            是 += TextUtils.isEmpty(是) ? chineseMedicine.getPhysicalType() + "  (" +
                                    chineseMedicine.getScore() + "分)" : "\n" + chineseMedicine.getPhysicalType()
                                    + "  (" + chineseMedicine.getScore() + "分)";
                        } else if ("倾向是".equals(chineseMedicine.getResult())) {
                            倾向是 += TextUtils.isEmpty(倾向是) ? chineseMedicine.getPhysicalType() + "  (" +
                                    chineseMedicine.getScore() + "分)" : "\n" + chineseMedicine.getPhysicalType()
                                    + "  (" + chineseMedicine.getScore() + "分)";
                        }
                        // A card is appended for every entry, in list order, whatever its result.
                        addChineseMedicineView(chineseMedicine);
                    }
                    // The three rows are checked independently, so any combination of them can be
                    // shown.
                    if (!TextUtils.isEmpty(基本是)) {
                        chineseMedicineResultRlId.setVisibility(View.VISIBLE);
                        chineseMedicineResultTvId.setText(基本是);
                    }
                    if (!TextUtils.isEmpty(是)) {
                        chineseMedicineResultRlId2.setVisibility(View.VISIBLE);
                        chineseMedicineResultTvId2.setText(是);
                    }
                    if (!TextUtils.isEmpty(倾向是)) {
                        chineseMedicineResultRlId3.setVisibility(View.VISIBLE);
                        chineseMedicineResultTvId3.setText(倾向是);
                    }
                } else {

                    // Fallback for a null or empty list: the first row is reused to show a fixed
                    // message, with its icon and left label hidden, and the per-type score table
                    // is added below.
                    chineseMedicineResultIvId.setVisibility(View.GONE);
                    chineseMedicineResultRlId.setVisibility(View.VISIBLE);
                    chineseMedicineResultTvLeftId.setVisibility(View.GONE);
                    chineseMedicineResultTvId.setText("您的体质情况比较复杂\n请进一步咨询医生噢!");
                    addChineseMedicineNoView(outChineseMedicineInfo);

                }

            }

            // objects is not used; only the code decides which panel appears.
            @Override
            public void onFail(int errorCode, String errorMessageId, String... objects) {
                dog.i("onGetChineseMedicineFollowFail" + errorCode + errorMessageId);
                progressDialog.dismiss();
                // Same destroyed-screen guard as in onGetDataSuccess.
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                // 错误码 1~4 为网络相关错误
                if (errorCode == 1
                        || errorCode == 2
                        || errorCode == 3
                        || errorCode == 4) {
                    // Exactly one panel becomes visible and the other is set to GONE, so a later
                    // call cannot leave both showing.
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
     * 体质结果
     */
    private void addChineseMedicineNoView(OutChineseMedicineInfo outChineseMedicineInfo) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the layout's root parameters are not applied until addView
        // attaches it below.
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.content_chinese_medicine_result_physically2, null);

        TextView chineseMedicineResultPhysicalScore1Tv = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_score_1tv_id);
        TextView chineseMedicineResultPhysicalScore2Tv = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_score_2tv_id);
        TextView chineseMedicineResultPhysicalScore3Tv = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_score_3tv_id);
        TextView chineseMedicineResultPhysicalScore4Tv = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_score_4tv_id);
        TextView chineseMedicineResultPhysicalScore5Tv = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_score_5tv_id);
        TextView chineseMedicineResultPhysicalScore6Tv = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_score_6tv_id);
        TextView chineseMedicineResultPhysicalScore7Tv = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_score_7tv_id);
        TextView chineseMedicineResultPhysicalScore8Tv = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_score_8tv_id);
        TextView chineseMedicineResultPhysicalScore9Tv = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_score_9tv_id);

        // Appending "" makes each score a String, so setText treats it as text; a bare int would
        // be read as a string resource id.
        chineseMedicineResultPhysicalScore1Tv.setText(outChineseMedicineInfo.getScorePingHe() + "");
        chineseMedicineResultPhysicalScore2Tv.setText(outChineseMedicineInfo.getScoreQiXu() + "");
        chineseMedicineResultPhysicalScore3Tv.setText(outChineseMedicineInfo.getScoreYangXu() + "");
        chineseMedicineResultPhysicalScore4Tv.setText(outChineseMedicineInfo.getScoreYinXu() + "");
        chineseMedicineResultPhysicalScore5Tv.setText(outChineseMedicineInfo.getScoreTanShi() + "");
        chineseMedicineResultPhysicalScore6Tv.setText(outChineseMedicineInfo.getScoreShiRe() + "");
        chineseMedicineResultPhysicalScore7Tv.setText(outChineseMedicineInfo.getScoreXueYu() + "");
        chineseMedicineResultPhysicalScore8Tv.setText(outChineseMedicineInfo.getScoreQiYu() + "");
        chineseMedicineResultPhysicalScore9Tv.setText(outChineseMedicineInfo.getScoreTeBing() + "");

        // Each call appends one more table, so it relies on being reached once per response.
        chineseMedicineResultPhysicallyLl.addView(v);
    }

    /**
     * 添加中医体质内容
     */
    private void addChineseMedicineView(final ChineseMedicine chineseMedicine) {
        // One expanded flag per section, in the order characteristics, diet, meridian, sports,
        // announcements; an array is used because the click lambdas cannot reassign a local, and
        // each card gets its own array, so cards toggle separately.
        final boolean[] isMore = {false, false, false, false, false};
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, as in addChineseMedicineNoView, and attached by addView at
        // the end.
        @SuppressLint("InflateParams")
        View v = inflater.inflate(R.layout.content_chinese_medicine_result_physically, null);

        TextView chineseMedicineResultPhysicalTvId = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_tv_id);

        TextView chineseMedicineResultPhysicalCharacteristicsBtvId = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_characteristics_btv_id);
        TextView chineseMedicineResultDietHealthBtvId = (TextView) v.findViewById(R.id.chinese_medicine_result_diet_health_btv_id);
        TextView chineseMedicineResultMeridianHealthBtvId = (TextView) v.findViewById(R.id.chinese_medicine_result_meridian_health_btv_id);
        TextView chineseMedicineResultSportsHealthBtvId = (TextView) v.findViewById(R.id.chinese_medicine_result_sports_health_btv_id);
        TextView chineseMedicineResultAnnouncementsBtvId = (TextView) v.findViewById(R.id.chinese_medicine_result_announcements_btv_id);

        ImageView chineseMedicineResultPhysicalCharacteristicsIvId = (ImageView) v.findViewById(R.id.chinese_medicine_result_physical_characteristics_iv_id);
        ImageView chineseMedicineResultDietHealthIvId = (ImageView) v.findViewById(R.id.chinese_medicine_result_diet_health_iv_id);
        ImageView chineseMedicineResultMeridianHealthIvId = (ImageView) v.findViewById(R.id.chinese_medicine_result_meridian_health_iv_id);
        ImageView chineseMedicineResultSportsHealthIvId = (ImageView) v.findViewById(R.id.chinese_medicine_result_sports_health_iv_id);
        ImageView chineseMedicineResultAnnouncementsIvId = (ImageView) v.findViewById(R.id.chinese_medicine_result_announcements_iv_id);

        TextView chineseMedicineResultPhysicalCharacteristicsTvId = (TextView) v.findViewById(R.id.chinese_medicine_result_physical_characteristics_tv_id);
        TextView chineseMedicineResultDietHealthTvId = (TextView) v.findViewById(R.id.chinese_medicine_result_diet_health_tv_id);
        TextView chineseMedicineResultMeridianHealthTvId = (TextView) v.findViewById(R.id.chinese_medicine_result_meridian_health_tv_id);
        TextView chineseMedicineResultSportsHealthTvId = (TextView) v.findViewById(R.id.chinese_medicine_result_sports_health_tv_id);
        TextView chineseMedicineResultAnnouncementsTvId = (TextView) v.findViewById(R.id.chinese_medicine_result_announcements_tv_id);

        // Each tap flips the flag: an expanded section is hidden with the down icon, a collapsed
        // one is shown with the up icon; the first tap always expands because the flags start
        // false.
        chineseMedicineResultPhysicalCharacteristicsBtvId.setOnClickListener(view -> {
            if (isMore[0]) {
                isMore[0] = false;
                chineseMedicineResultPhysicalCharacteristicsTvId.setVisibility(View.GONE);
                chineseMedicineResultPhysicalCharacteristicsIvId.setBackgroundResource(R.mipmap.workspace_item_down_icon);
            } else {
                isMore[0] = true;
                chineseMedicineResultPhysicalCharacteristicsTvId.setVisibility(View.VISIBLE);
                chineseMedicineResultPhysicalCharacteristicsIvId.setBackgroundResource(R.mipmap.workspace_item_up_icon);
            }
        });


        // Same toggle for the diet section, using flag 1.
        chineseMedicineResultDietHealthBtvId.setOnClickListener(view -> {
            if (isMore[1]) {
                isMore[1] = false;
                chineseMedicineResultDietHealthTvId.setVisibility(View.GONE);
                chineseMedicineResultDietHealthIvId.setBackgroundResource(R.mipmap.workspace_item_down_icon);
            } else {
                isMore[1] = true;
                chineseMedicineResultDietHealthTvId.setVisibility(View.VISIBLE);
                chineseMedicineResultDietHealthIvId.setBackgroundResource(R.mipmap.workspace_item_up_icon);
            }
        });

        // Same toggle for the meridian section, using flag 2.
        chineseMedicineResultMeridianHealthBtvId.setOnClickListener(view -> {
            if (isMore[2]) {
                isMore[2] = false;
                chineseMedicineResultMeridianHealthTvId.setVisibility(View.GONE);
                chineseMedicineResultMeridianHealthIvId.setBackgroundResource(R.mipmap.workspace_item_down_icon);
            } else {
                isMore[2] = true;
                chineseMedicineResultMeridianHealthTvId.setVisibility(View.VISIBLE);
                chineseMedicineResultMeridianHealthIvId.setBackgroundResource(R.mipmap.workspace_item_up_icon);
            }
        });
        // Same toggle for the sports section, using flag 3.
        chineseMedicineResultSportsHealthBtvId.setOnClickListener(view -> {
            if (isMore[3]) {
                isMore[3] = false;
                chineseMedicineResultSportsHealthTvId.setVisibility(View.GONE);
                chineseMedicineResultSportsHealthIvId.setBackgroundResource(R.mipmap.workspace_item_down_icon);
            } else {
                isMore[3] = true;
                chineseMedicineResultSportsHealthTvId.setVisibility(View.VISIBLE);
                chineseMedicineResultSportsHealthIvId.setBackgroundResource(R.mipmap.workspace_item_up_icon);
            }
        });
        // Same toggle for the announcements section, using flag 4.
        chineseMedicineResultAnnouncementsBtvId.setOnClickListener(view -> {
            if (isMore[4]) {
                isMore[4] = false;
                chineseMedicineResultAnnouncementsTvId.setVisibility(View.GONE);
                chineseMedicineResultAnnouncementsIvId.setBackgroundResource(R.mipmap.workspace_item_down_icon);
            } else {
                isMore[4] = true;
                chineseMedicineResultAnnouncementsTvId.setVisibility(View.VISIBLE);
                chineseMedicineResultAnnouncementsIvId.setBackgroundResource(R.mipmap.workspace_item_up_icon);
            }
        });

        //datos
        chineseMedicineResultPhysicalTvId.setText(chineseMedicine.getPhysicalType().trim());

        // Texts are set once, while the sections are still collapsed, so expanding only changes
        // visibility and the up or down icon.
        chineseMedicineResultPhysicalCharacteristicsTvId.setText(chineseMedicine.getPhysicalFeature().trim());
        chineseMedicineResultDietHealthTvId.setText(chineseMedicine.getDietCare().trim());
        chineseMedicineResultMeridianHealthTvId.setText(chineseMedicine.getMeridianHealth().trim());
        chineseMedicineResultSportsHealthTvId.setText(chineseMedicine.getSportHealth().trim());
        chineseMedicineResultAnnouncementsTvId.setText(chineseMedicine.getAnnouncements().trim());

        // The card is appended after the cards built for earlier entries, so screen order follows
        // list order.
        chineseMedicineResultPhysicallyLl.addView(v);


    }


    /**
     * Ends the page timing started in onResumeView; the pair must stay balanced for the duration
     * to be counted.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving its activity when the screen closes
        // before a response.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Clearing these panels is the signal the request callbacks check to drop a late response.
        errNetworkRl = null;
        errPageRl = null;
        super.onDestroy();
    }

    /**
     * Starts page timing under mPageName, ended in onPause.
     */
    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    /**
     * 是否需要签名提示框
     */
    private void signatureDialog(final String followId) {
        ButtonsDialog dialog = new ButtonsDialog.Builder(ChineseMedicineResultActivity.this)
                .setNegativeButton(R.string.follow_table_signature_jump, (dialog1, which) -> {
                    dialog1.dismiss();
                    finish();
                })
                .setPositiveButton(R.string.follow_table_signature_user, (dialog12, which) -> {
                    dialog12.dismiss();
                    //需要签名
                    Intent intent1 = new Intent(ChineseMedicineResultActivity.this, FollowTableSignatureActivity.class);
                    intent1.putExtra("followId", followId);
                    // Fixed type code passed along with followId to the signature screen.
                    intent1.putExtra("type", "fft_04");
                    startActivity(intent1);
                })
                .create();
        // With both cancel paths off, the dialog closes only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

    }

}
