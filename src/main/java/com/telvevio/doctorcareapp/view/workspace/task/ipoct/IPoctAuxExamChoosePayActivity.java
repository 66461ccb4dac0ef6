/*
 * Shows the cost breakdown of the reagent projects chosen on the previous screen and lets the user
 * either submit them or pay for them. initData reads the person and reagent extras, adds a totals
 * footer to the list and asks PoctProxy for the projects. The success callback fills data, the
 * footer totals and the adapter; the failure callback shows one of three placeholder layouts. The
 * pay button does nothing until that success callback has created the adapter, and costPoctProject
 * then sends the totals exactly as the footer text shows them. Both the submit path and the pay
 * path end in finishChooseActivity, which returns RESULT_OK to the caller.
 */
package com.telvevio.doctorcareapp.view.workspace.task.ipoct;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.PoctCallback;
import com.telvevio.dhcontrol.model.InPoctTake;
import com.telvevio.dhcontrol.model.OutPoctPrice;
import com.telvevio.dhcontrol.model.OutPoctProject;
import com.telvevio.dhcontrol.proxy.PoctProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.ipoct.adapter.IPoctAuxExamChoosePayAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 智能终端-用户所见所检-选择检测项目-选择项目-支付
 */

@ActivityInject(contentViewId = R.layout.activity_ipoct_aux_exam_choose_pay,
        toolbarTitle = R.string.activity_ipoct_aux_exam_choose,
        toolbarIndicator = R.mipmap.title_bar_back_icon)
public class IPoctAuxExamChoosePayActivity extends BaseActivity implements View.OnClickListener {
    private final Dog dog = Dog.getDog("doctorapp", IPoctAuxExamChoosePayActivity.class);

    /**
     * Projects returned by listAllPoctProject, appended on success and handed to the adapter for
     * display.
     */
    private final List<OutPoctProject> data = new ArrayList<>();
    /**
     * The empty list is replaced in initData by the "reagents" extra, and that same list is sent
     * to listAllPoctProject, submitPoctProject and costPoctProject.
     */
    private ArrayList<String> reagents = new ArrayList<>();

    private RelativeLayout errNetworkRl, errPageRl, nullRl;
    private ListView mListView;
    /**
     * Stays null until the project list loads successfully; onClick checks for that null to ignore
     * the pay button before then.
     */
    private IPoctAuxExamChoosePayAdapter mPoctAuxExamAdapter;
    /**
     * The three footer views hold the formatted totals, and costPoctProject reads its amounts back
     * from their text.
     */
    private TextView mPayView, mIPoctView, totalPriceTv, totalGovernmentPayTv, totalPersonallyPayTv;
    private PoctProxy proxy;

    /**
     * 当前页面状态：
     * "new"-新建检测项目
     * "old"-原有检测项目
     */
    private String type;
    /**
     * 个人Id
     */
    private String peopleId;
    /**
     * 个人姓名
     */
    private String name;
    /**
     * 个人身份证Id
     */
    private String idCard;
    /**
     * 个人健康信息的Id
     */
    private String activityId;
    //原有检测项目“old”时需传入
    /**
     * 未支付订单Id
     */
    private String takeId;

    /**
     * Page name passed to MobclickAgent.onPageStart and onPageEnd, so both calls must use the same
     * value.
     */
    private final String mPageName = "/Home/Health/Poct/OpenChoose";
    /**
     * Always prints exactly one decimal and at least one integer digit, so 3 becomes "3.0" and
     * 12.34 becomes "12.3".
     */
    private final DecimalFormat df = new DecimalFormat("######0.0");

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        // Automatic activity duration tracking is turned off, so page time comes only from the
        // onPageStart and onPageEnd calls in onResumeView and onPause.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // The failure callback makes at most one of these three placeholders visible, and the
        // success callback hides all of them.
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        nullRl = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        mListView = (ListView) findViewById(R.id.content_ipoct_aux_exam_choose_pay_list_id);
        mPayView = (TextView) findViewById(R.id.content_ipoct_aux_exam_choose_pay_btn);
        mIPoctView = (TextView) findViewById(R.id.content_ipoct_aux_exam_choose_ipoct_btn);
    }

    @Override
    protected void initListener() {
        mPayView.setOnClickListener(this);
        mIPoctView.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page timing that onResumeView started.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        reagents = getIntent().getStringArrayListExtra("reagents");
        dog.i("onAllPoctProjectreagents-------------" + reagents);
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        peopleId = getIntent().getStringExtra("peopleId");
        idCard = getIntent().getStringExtra("idCard");
        activityId = getIntent().getStringExtra("activityId");
        proxy = PoctProxy.getInstance(this);
        // An "old" order already exists, so its takeId is read and the submit button is hidden.
        // For "new", takeId stays null and costPoctProject sends a null id.
        if ("old".equals(type)) {
            takeId = getIntent().getStringExtra("takeId");
            mIPoctView.setVisibility(View.GONE);
        }
        // The footer is added here, before the callback sets the adapter, because older Android
        // ListView versions reject footers added after setAdapter.
        LinearLayout footerLayout = (LinearLayout) View.inflate(this, R.layout.content_ipoct_aux_exam_choose_pay_list_footer, null);
        totalPriceTv = (TextView) footerLayout.findViewById(R.id.content_ipoct_aux_exam_choose_pay_footer_price);
        totalGovernmentPayTv = (TextView) footerLayout.findViewById(R.id.content_ipoct_aux_exam_choose_pay_footer_gov);
        totalPersonallyPayTv = (TextView) footerLayout.findViewById(R.id.content_ipoct_aux_exam_choose_pay_footer_person);
        mListView.addFooterView(footerLayout);
        proxy.listAllPoctProject(reagents, new PoctCallback.AllPoctProjectCallback() {
            @Override
            public void onAllPoctProjectSuccess(List<OutPoctProject> outPoctProjectList, OutPoctPrice price) {
                dog.i("onAllPoctProjectSuccess[" + outPoctProjectList.size() + "][" + price + "]" + outPoctProjectList);
                // If the placeholder layouts were not found, the result is dropped without
                // touching the list or the totals.
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                data.addAll(outPoctProjectList);
                // Each total passes through df, so the footer shows one decimal place, which is
                // also the form later sent for payment.
                totalPriceTv.setText("" + df.format(price.getTotalPrice()));
                totalGovernmentPayTv.setText("" + df.format(price.getTotalGovernmentPay()));
                totalPersonallyPayTv.setText("" + df.format(price.getTotalPersonallyPay()));
                nullRl.setVisibility(View.GONE);
                errNetworkRl.setVisibility(View.GONE);
                errPageRl.setVisibility(View.GONE);
                // A new adapter is built for every successful load, and it becomes the signal that
                // the pay button may act.
                mPoctAuxExamAdapter = new IPoctAuxExamChoosePayAdapter(mContext);
                mPoctAuxExamAdapter.refreshData(data);
                mListView.setAdapter(mPoctAuxExamAdapter);
            }

            @Override
            public void onAllPoctProjectFail(int errorCode) {
                dog.i("onAllPoctProjectFail" + errorCode);
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                if (errorCode == 200) {//空页面
                    nullRl.setVisibility(View.VISIBLE);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                } else if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {//网络错误
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);
                    nullRl.setVisibility(View.GONE);
                } else {//页面错误
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                    nullRl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.content_ipoct_aux_exam_choose_ipoct_btn:
                // A "new" selection closes the screen only after the server accepts the
                // submission. On failure a toast is shown and the screen stays open.
                if ("new".equals(type)) {
                    proxy.submitPoctProject(peopleId, idCard, activityId, reagents, new CSCallback.ResultStringCallback() {
                        @Override
                        public void onResultStringSuccess(@NonNull String healthId) {
                            dog.i("onSubmitPoctProjectSuccess");
                            // The returned healthId is not used; the caller only receives
                            // RESULT_OK.
                            finishChooseActivity();
                        }

                        @Override
                        public void onFail(int errorCode, String msg, String... args) {
                            dog.i("onSubmitPoctProjectFail:" + errorCode + msg);
                            if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {//网络错误
                                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                            } else {//页面错误
                                ToastUtil.showShortToast(mContext, R.string.ipoct_err);
                            }
                        }
                    });
                } else if ("old".equals(type)) {//原有检测项目
                    finishChooseActivity();
                }
                break;
            case R.id.content_ipoct_aux_exam_choose_pay_btn:
                // Paying needs a loaded project list; without it the footer would hold no real
                // totals.
                if (mPoctAuxExamAdapter == null) {
                    break;
                }
                costPoctProject();
                break;
            default:
                break;
        }
    }

    /**
     * 返回结果并关闭当前页面
     */
    private void finishChooseActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, IPoctAuxExamChooseActivity.class);
        setResult(RESULT_OK, intent);
        finish();
    }

    /***
     * 支付检测项目
     */
    private void costPoctProject() {
        // Builds the payment request from the person extras and the displayed totals, with takeId
        // null for a "new" selection.
        InPoctTake take = new InPoctTake();
        take.setId(takeId);
        take.setIdCard(idCard);
        take.setActivityId(activityId);
        take.setStatus("pts_02");
        take.setPeopleName(name);
        take.setPeopleId(peopleId);
        // The amounts are taken from the footer text, so a price of 12.34 is sent as the string
        // "12.3".
        take.setTotalCost(totalPriceTv.getText().toString());
        take.setGovernmentPay(totalGovernmentPayTv.getText().toString());
        take.setPersonallyPay(totalPersonallyPayTv.getText().toString());
        // On success the screen closes with RESULT_OK. On failure codes 1 to 4 show the connection
        // toast, any other code shows the payment error, and the screen stays open.
        proxy.costPoctProject(take, reagents, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {
                dog.i("onCostPoctProjectSuccess");
                finishChooseActivity();
            }

            @Override
            public void onFail(int code, String msg, String... args) {
                dog.i("onCostPoctProjectFail:" + code + msg);
                if (code == 1 || code == 2 || code == 3 || code == 4) {//网络错误
                    ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                } else {//页面错误
                    ToastUtil.showShortToast(mContext, R.string.ipoct_pay_err);
                }
            }
        });
    }

}
