package com.telvevio.doctorcareapp.view.workspace.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.InProblemFeedback;
import com.telvevio.dhcontrol.proxy.ProblemFeedbackProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * Lets the user pick a feedback type, write a message and submit it through ProblemFeedbackProxy.
 * Choosing a type shows the text box and the submit button, and the button is enabled once the
 * text has at least two characters. Submitting locks the inputs and shows a progress dialog. The
 * result callback turns it into a success or error dialog, and ProgressHandler closes that dialog
 * after a delay. Closing the success dialog finishes the activity; on failure the inputs are
 * unlocked so the user can try again.
 */
@ActivityInject(contentViewId = R.layout.activity_feedback, toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.setting_feedback)
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.feedback_type_radio_group)
    RadioGroup feedbackTypeRadioGroup;
    @BindView(R.id.feedback_text)
    EditText feedbackText;
    @BindView(R.id.feedback_submit_btn)
    Button feedbackSubmitBtn;
    @BindView(R.id.feedback_tip_id)
    TextView feedbackTipId;
    final Dog dog = Dog.getDog("doctorapp", FeedbackActivity.class);
    SweetAlertDialog pDialog;

    /**
     * Static, and holds the activity only weakly, so dismiss messages delayed by up to two seconds
     * do not keep a finished activity alive.
     */
    static class ProgressHandler extends Handler {
        final WeakReference<FeedbackActivity> mActivityReference;

        ProgressHandler(FeedbackActivity activity) {
            super();
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FeedbackActivity activity = mActivityReference.get();
            // Stops when the activity has been collected or no dialog has been shown yet.
            if (activity == null || activity.pDialog == null) {
                return;
            }
            if (msg.what == MSG_DISMISS) {
                activity.pDialog.dismissWithAnimation();
            }

        }
    }

    /**
     * Shared by both callbacks. MSG_DISMISS is the only message it handles, so
     * removeMessages(MSG_DISMISS) cancels any pending auto-dismiss.
     */
    final ProgressHandler mProgressHandler = new ProgressHandler(this);
    private static final int MSG_DISMISS = 0;

    /**
     * 反馈类型
     */
    private interface FeedType {
        /**
         * 类型二
         */
        String TYPE_TWO = "type_bug";
        /**
         * 类型三
         */
        String TYPE_THREE = "type_suggest";
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        // 禁止默认的页面统计方式
        MobclickAgent.openActivityDurationTrack(false);
        // 设置统计场景类型
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void initListener() {

        // A checked type shows the input and the submit button and switches the tip text.
        feedbackTypeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            feedbackText.setVisibility(View.VISIBLE);
            feedbackSubmitBtn.setVisibility(View.VISIBLE);
            feedbackTipId.setText(R.string.setting_feedback_second_tip);
        });
        feedbackText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only for two or more characters: "a" keeps it disabled and
                // "ab" enables it.
                if (s.length() > 1) {
                    feedbackSubmitBtn.setEnabled(true);
                } else {
                    feedbackSubmitBtn.setEnabled(false);
                }
            }
        });


    }

    private final String mPageName = "/Person/Feedback";

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @OnClick(R.id.feedback_submit_btn)
    public void onClick() {
        // When StaticMethod.enableClick() returns false, the tap is ignored.
        if (!StaticMethod.enableClick()) {
            return;
        }
        String feedbacktype = "";
        String feedbackcontent = feedbackText.getText().toString();
        // If no matching button is checked, the type stays the empty string and is still
        // submitted.
        switch (feedbackTypeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.feed_type_2:
                feedbacktype = FeedType.TYPE_TWO;
                break;
            case R.id.feed_type_3:
                feedbacktype = FeedType.TYPE_THREE;
                break;
        }
        submitFeedback(feedbacktype, feedbackcontent);
    }

    /**
     * 提交反馈
     *
     * @param feedbacktype
     * @param feedbackcontent
     */
    private void submitFeedback(String feedbacktype, String feedbackcontent) {
        // Inputs stay disabled until onFail enables them again; the success path ends with finish
        // instead.
        feedbackSubmitBtn.setEnabled(false);
        feedbackText.setEnabled(false);
        InProblemFeedback inProblemFeedback = new InProblemFeedback();
        inProblemFeedback.setFeedbackType(feedbacktype);
        inProblemFeedback.setFeedbackContent(feedbackcontent);

        // Only one dialog is kept: an earlier one is closed before pDialog is replaced.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        pDialog = new SweetAlertDialog(mContext);
        pDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // Not cancelable, so the user cannot close the progress state before a result arrives.
        pDialog.setTitleText("").setCancelable(false);
        pDialog.show();
        ProblemFeedbackProxy.getInstance(this).problemFeedback(inProblemFeedback, new CSCallback.ResultStringCallback() {

            @Override
            public void onResultStringSuccess(@NonNull String jsonData) {
                // A null field means the view bindings were cleared, so the result is dropped and
                // the released views are not touched.
                if (feedbackSubmitBtn == null) {
                    return;
                }
                pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText("感谢您的反馈！")
                        .setContentText("小汇正在努力中... ...")
                        .setConfirmText("确定");
                // Reached by a tap or by the delayed MSG_DISMISS. The pending message is removed
                // so it cannot fire against a closed dialog, then the activity closes.
                pDialog.setOnDismissListener(dialog -> {
                    mProgressHandler.removeMessages(MSG_DISMISS);
                    finish();
                });
                // Auto-dismiss after 1300 ms, which triggers the dismiss listener above and so
                // finish().
                mProgressHandler.sendEmptyMessageDelayed(MSG_DISMISS, 1300);
            }


            @Override
            public void onFail(int errorType, String errorMsg, String... errorDescription) {
                if (feedbackText == null) {
                    return;
                }
                feedbackSubmitBtn.setEnabled(true);
                feedbackText.setEnabled(true);
                pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                feedbackSubmitBtn.setEnabled(true);
                feedbackText.setEnabled(true);
                // Error types 1 and 3 add the connection-failure text under the title; other types
                // show the title only.
                if (errorType == 1 || errorType == 3) {
                    pDialog.setTitleText(mContext.getString(R.string.feed_back_fail));
                    pDialog.setContentText(mContext.getString(R.string.toast_connect_fail));

                } else {
                    pDialog.setTitleText(mContext.getString(R.string.feed_back_fail));
                }
                // Confirm cancels the pending auto-dismiss and closes the dialog. No dismiss
                // listener is set on this path, so the activity stays open for another attempt.
                pDialog.setConfirmClickListener(dialog -> {
                    mProgressHandler.removeMessages(MSG_DISMISS);
                    pDialog.dismissWithAnimation();
                });
                pDialog.setConfirmText(getString(R.string.ok));
                // Auto-dismiss after 2000 ms if the user does not confirm first.
                mProgressHandler.sendEmptyMessageDelayed(MSG_DISMISS, 2000);
                dog.i("onAddProblemFeedbackFail:" + errorType + errorMsg);
            }


        });
    }

}
