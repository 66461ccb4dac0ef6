/*
 * Lets the user pick one of three preset termination reasons or type their own, then submits it
 * through ResidentProxy.disssolutionAgreement with peopleId and code. onClick keeps the four radio
 * buttons mutually exclusive by hand, stores the chosen reason in note and decides whether the
 * submit view is enabled. A TextWatcher keeps note in step with the free-text field while the
 * fourth option is checked. Submitting shows a progress dialog and disables the button. Success
 * finishes the activity; failure re-enables the button for another try.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * The layout, toolbar back icon and title come from this annotation; the class itself never calls
 * setContentView.
 */
@ActivityInject(contentViewId = R.layout.activity_dissolution_agreement, toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.activity_dissolution_agreement_title)
public class DisssolutionAgreementActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Logger used only for the submit callbacks' results.
     */
    private static final Dog dog = Dog.getDog("doctorapp", DisssolutionAgreementActivity.class);
    private final String mPageName = "/Home/Health/ServicePackage/Disssolution";
    /**
     * Sent with the request; set in this class only from the saved-state bundle.
     */
    private String code;
    @BindView(R.id.dissolution_agreement_result1_ll_id)
    LinearLayout dissolutionAgreementResult1LlId;
    @BindView(R.id.dissolution_agreement_result1_rb_id)
    RadioButton dissolutionAgreementResult1RbId;
    @BindView(R.id.dissolution_agreement_result2_ll_id)
    LinearLayout dissolutionAgreementResult2LlId;
    @BindView(R.id.dissolution_agreement_result2_rb_id)
    RadioButton dissolutionAgreementResult2RbId;
    @BindView(R.id.dissolution_agreement_result3_ll_id)
    LinearLayout dissolutionAgreementResult3LlId;
    @BindView(R.id.dissolution_agreement_result3_rb_id)
    RadioButton dissolutionAgreementResult3RbId;
    @BindView(R.id.dissolution_agreement_result4_et_id)
    EditText dissolutionAgreementResult4EtId;
    @BindView(R.id.dissolution_agreement_result4_ll_id)
    LinearLayout dissolutionAgreementResult4LlId;
    @BindView(R.id.dissolution_agreement_result4_rb_id)
    RadioButton dissolutionAgreementResult4RbId;
    private ResidentProxy mResidentProxy;
    @BindView(R.id.dissolution_agreement_btn)
    TextView mSubmitButtonView;
    /**
     * The reason text that is submitted: either the tag of the chosen preset row or the contents
     * of the free-text field.
     */
    private String note;
    private String peopleId;
    /**
     * Created on each submit and dismissed by whichever callback answers.
     */
    private ProgressDialog submitProgressDialog;

    protected void initView() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this.mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        ButterKnife.bind(this);
    }

    protected void initListener() {
        this.mSubmitButtonView.setOnClickListener(this);
        this.dissolutionAgreementResult1RbId.setOnClickListener(this);
        this.dissolutionAgreementResult2RbId.setOnClickListener(this);
        this.dissolutionAgreementResult3RbId.setOnClickListener(this);
        this.dissolutionAgreementResult4RbId.setOnClickListener(this);
        this.dissolutionAgreementResult1LlId.setOnClickListener(this);
        this.dissolutionAgreementResult2LlId.setOnClickListener(this);
        this.dissolutionAgreementResult3LlId.setOnClickListener(this);
        this.dissolutionAgreementResult4LlId.setOnClickListener(this);
        // The watcher also fires when another option clears the field with setText(""). onClick
        // unchecks the fourth button before that clear, so this check makes that clear leave note
        // and the button alone.
        this.dissolutionAgreementResult4EtId.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (DisssolutionAgreementActivity.this.dissolutionAgreementResult4RbId.isChecked()) {
                    DisssolutionAgreementActivity.this.note = DisssolutionAgreementActivity.this.dissolutionAgreementResult4EtId.getText().toString();
                    // Needs at least two characters: "ab" enables the button, while "a" or an
                    // empty field disables it.
                    if (s.length() > 1) {
                        DisssolutionAgreementActivity.this.mSubmitButtonView.setEnabled(true);
                    } else {
                        DisssolutionAgreementActivity.this.mSubmitButtonView.setEnabled(false);
                    }
                }
            }
        });
    }

    public void onPause() {
        super.onPause();
        // Ends the page-view timing that onResumeView starts, using the same page path.
        MobclickAgent.onPageEnd("/Home/Health/ServicePackage/Disssolution");
        MobclickAgent.onPause(this.mContext);
    }

    public void onResumeView() {
        MobclickAgent.onPageStart("/Home/Health/ServicePackage/Disssolution");
        MobclickAgent.onResume(this.mContext);
    }

    /**
     * The proxy is fetched on every start. peopleId and code are only restored from a non-null
     * bundle; on a fresh start this method leaves both null.
     */
    protected void initData(Bundle savedInstanceState) {
        this.mResidentProxy = ResidentProxy.getInstance(this.mContext);
        if (savedInstanceState != null) {
            this.peopleId = savedInstanceState.getString("peopleId");
            this.code = savedInstanceState.getString("code");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dissolution_agreement_btn:
                // When StaticMethod.enableClick() reports false, the tap is ignored and nothing is
                // submitted.
                if (!StaticMethod.enableClick()) {
                    return;
                }
                disssolutionAgreement();
                break;
            // The row layout and its radio button share one case, so tapping either selects the
            // same option.
            case R.id.dissolution_agreement_result1_ll_id:
            case R.id.dissolution_agreement_result1_rb_id:
                this.dissolutionAgreementResult1RbId.setChecked(true);
                this.dissolutionAgreementResult2RbId.setChecked(false);
                this.dissolutionAgreementResult3RbId.setChecked(false);
                this.dissolutionAgreementResult4RbId.setChecked(false);
                // 8 is View.GONE. The free-text field is hidden and emptied whenever a preset
                // reason is chosen.
                this.dissolutionAgreementResult4EtId.setVisibility(8);
                this.dissolutionAgreementResult4EtId.setText("");
                // The reason is the row's tag text, so each preset row must carry a tag in the
                // layout or toString fails on null.
                this.note = this.dissolutionAgreementResult1LlId.getTag().toString();
                this.mSubmitButtonView.setEnabled(true);
                return;
            case R.id.dissolution_agreement_result2_ll_id:
            case R.id.dissolution_agreement_result2_rb_id:
                this.dissolutionAgreementResult1RbId.setChecked(false);
                this.dissolutionAgreementResult2RbId.setChecked(true);
                this.dissolutionAgreementResult3RbId.setChecked(false);
                this.dissolutionAgreementResult4RbId.setChecked(false);
                this.dissolutionAgreementResult4EtId.setVisibility(8);
                this.dissolutionAgreementResult4EtId.setText("");
                this.note = this.dissolutionAgreementResult2LlId.getTag().toString();
                this.mSubmitButtonView.setEnabled(true);
                return;
            case R.id.dissolution_agreement_result3_ll_id:
            case R.id.dissolution_agreement_result3_rb_id:
                this.dissolutionAgreementResult1RbId.setChecked(false);
                this.dissolutionAgreementResult2RbId.setChecked(false);
                this.dissolutionAgreementResult3RbId.setChecked(true);
                this.dissolutionAgreementResult4RbId.setChecked(false);
                this.dissolutionAgreementResult4EtId.setVisibility(8);
                this.dissolutionAgreementResult4EtId.setText("");
                this.note = this.dissolutionAgreementResult3LlId.getTag().toString();
                this.mSubmitButtonView.setEnabled(true);
                return;
            case R.id.dissolution_agreement_result4_ll_id:
            case R.id.dissolution_agreement_result4_rb_id:
                this.dissolutionAgreementResult1RbId.setChecked(false);
                this.dissolutionAgreementResult2RbId.setChecked(false);
                this.dissolutionAgreementResult3RbId.setChecked(false);
                this.dissolutionAgreementResult4RbId.setChecked(true);
                // 0 is View.VISIBLE. note takes whatever the free-text field holds at this moment.
                this.dissolutionAgreementResult4EtId.setVisibility(0);
                this.note = this.dissolutionAgreementResult4EtId.getText().toString();
                // An empty field disables submit. A non-empty one leaves the button's current
                // enabled state unchanged, and the watcher takes over from the next edit.
                if (TextUtils.isEmpty(this.note)) {
                    this.mSubmitButtonView.setEnabled(false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void disssolutionAgreement() {
        // Guards the case where nothing usable was chosen: a short toast is shown and no request
        // is sent.
        if (TextUtils.isEmpty(this.note)) {
            ToastUtil.showShortToast(this.mContext, "解约原因不能为空");
            return;
        }
        this.submitProgressDialog = ProgressDialog.show(this.mContext, "提示", "正在提交...");
        // Disabled while the request is in flight so a second tap cannot send a duplicate request.
        this.mSubmitButtonView.setEnabled(false);
        this.mResidentProxy.disssolutionAgreement(this.peopleId, this.note, this.code, new CSCallback.ResultStringCallback() {
            public void onResultStringSuccess(@NonNull String response) {
                DisssolutionAgreementActivity.dog.i("onUploadProtocolDeleteSuccess:" + response);
                // Both callbacks act only while mSubmitButtonView is still non-null.
                if (DisssolutionAgreementActivity.this.mSubmitButtonView != null) {
                    DisssolutionAgreementActivity.this.submitProgressDialog.dismiss();
                    ToastUtil.showShortToast(DisssolutionAgreementActivity.this.mContext, "解约成功");
                    // On success the dialog is closed, a toast is shown and the activity finishes,
                    // so the user does not stay on this screen.
                    DisssolutionAgreementActivity.this.finish();
                }
            }

            public void onFail(int errorCode, String errorMessage, String... exceptionCode) {
                DisssolutionAgreementActivity.dog.i("onUploadProtocolDeleteFail");
                if (DisssolutionAgreementActivity.this.mSubmitButtonView != null) {
                    // On failure the button is re-enabled with the same note kept, so the user can
                    // resubmit without choosing again.
                    DisssolutionAgreementActivity.this.mSubmitButtonView.setEnabled(true);
                    DisssolutionAgreementActivity.this.submitProgressDialog.dismiss();
                    ToastUtil.showShortToast(DisssolutionAgreementActivity.this.mContext, "解约不成功");
                }
            }
        });
    }
}
