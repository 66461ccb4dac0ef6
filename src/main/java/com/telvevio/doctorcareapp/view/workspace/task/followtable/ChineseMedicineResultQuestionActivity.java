/*
 * Shows the question record of a Chinese medicine result. It reads a serialized
 * OutChineseMedicineInfo from the bundle given to initData and lists its questions in a ListView.
 * It then requests question list "question_01" through FollowProxy and swaps in the fetched
 * questions only when their count matches the stored ones; otherwise it shows an error view.
 * initView must bind the views before initData uses them. A progress dialog covers the request,
 * and cancelling it closes the screen. onPause and onResumeView report page end and page start to
 * MobclickAgent under mPageName.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutChineseMedicineInfo;
import com.telvevio.dhcontrol.model.OutChineseQuestion;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.ChineseMedicineResultQuestionsAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_chinese_medicine_questions,
        toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.chinese_medicine_questions_record)
public class ChineseMedicineResultQuestionActivity extends BaseActivity {

    private final Dog dog = Dog.getDog("doctorapp", ChineseMedicineResultQuestionActivity.class);

    /**
     * Filled by ButterKnife.bind in initView; the view binding's unbind sets it back to null.
     */
    @BindView(R.id.chinese_medicine_questions_lv)
    ListView chineseMedicineQuestionsLv;

    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;

    //友盟相关配置
    private final String mPageName = "/Home/Health/ServiceRecode/Chinese/Result/Question";

    /**
     * Created lazily on first use and then reused, so repeated initData calls do not stack
     * dialogs.
     */
    private CommProgressDialog progressDialog = null;

    private ChineseMedicineResultQuestionsAdapter adapter;

    /**
     * Stays null unless the bundle holds a non-null value under "out_chinese_form_info". The
     * success callback relies on it to compare question counts.
     */
    private OutChineseMedicineInfo mOutChineseMedicineInfo = null;

    @Override
    protected void initView() {
        // Automatic activity tracking is turned off, so page statistics come only from the manual
        // onPageStart and onPageEnd calls below.
        MobclickAgent.setDebugMode(true);
        // 关闭Activity自带的页面统计
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Must run before initData, which dereferences chineseMedicineQuestionsLv.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no bundle or no key, the list stays empty and no message or error view is shown.
        if (savedInstanceState == null || !savedInstanceState.containsKey("out_chinese_form_info")) {
            return;
        }

        //获取已检详情
        if (savedInstanceState.getSerializable("out_chinese_form_info") != null) {
            mOutChineseMedicineInfo = (OutChineseMedicineInfo) savedInstanceState.getSerializable("out_chinese_form_info");
            dog.i("onResultQuestionSuccess:" + mOutChineseMedicineInfo);

            // A null or empty question list shows a toast and stops before any adapter is set or
            // any request is sent.
            if (mOutChineseMedicineInfo.getChineseQuestions() == null) {
                ToastUtil.showShortToast(ChineseMedicineResultQuestionActivity.this, R.string.chinese_medicine_question_record_err);
                return;
            }

            if (mOutChineseMedicineInfo.getChineseQuestions().size() <= 0) {
                ToastUtil.showShortToast(ChineseMedicineResultQuestionActivity.this, R.string.chinese_medicine_question_record_err);
                return;
            }

            //刷新已检问题题目
            adapter = new ChineseMedicineResultQuestionsAdapter(ChineseMedicineResultQuestionActivity.this, mOutChineseMedicineInfo.getChineseQuestions());
            // The adapter first shows the stored questions; a successful fetch below may replace
            // them with the server's list.
            chineseMedicineQuestionsLv.setAdapter(adapter);

            if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            // Cancelling the dialog finishes the activity, so the network callback may still
            // arrive afterwards. The null checks in both callbacks guard that case.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    progressDialog.dismiss();
                    finish();
                }
            });

            //获取未检题目列表
            FollowProxy.getInstance(ChineseMedicineResultQuestionActivity.this).getChineseMedicineQuestion("question_01", new ResultListCallback<OutChineseQuestion>() {
                // The fetched list replaces the stored one only when it is non-empty and has the
                // same size. A null or empty result leaves the stored questions on screen and
                // shows no error.
                @Override
                public void onResultListSuccess(List<OutChineseQuestion> result) {
                    dog.i("onResultQuestionSuccess:" + result);
                    progressDialog.dismiss();

                    // If the views were cleared, for example by unbind after the screen closed,
                    // the method returns instead of throwing.
                    if (null == errNetworkRl || null == errPageRl) {
                        return;
                    }

                    if (result != null && result.size() > 0) {
                        if (mOutChineseMedicineInfo == null) {
                            return;
                        }

                        // Worked example: 10 stored questions against 10 fetched ones refreshes
                        // the list, while 10 against 12 hides the network view and shows the page
                        // error view.
                        if (mOutChineseMedicineInfo != null
                                && mOutChineseMedicineInfo.getChineseQuestions().size() == result.size()) {
                            // notifyDataSetChanged makes the ListView redraw with the data just
                            // passed to refreshData.
                            adapter.refreshData(result);
                            adapter.notifyDataSetChanged();
                        } else {
                            errNetworkRl.setVisibility(View.GONE);
                            errPageRl.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg, String... params) {
                    progressDialog.dismiss();
                    if (null == errNetworkRl || null == errPageRl) {
                        return;
                    }

                    // Error codes 1 to 4 show errNetworkRl; any other code shows errPageRl.
                    // Exactly one of the two views is visible after a failure.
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
    }

    @Override
    public void onPause() {
        // onPageEnd here pairs with onPageStart in onResumeView, so every resume should be
        // followed by a pause for the page duration to be recorded.
        super.onPause();
        // 手动调用页面统计接口
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}
