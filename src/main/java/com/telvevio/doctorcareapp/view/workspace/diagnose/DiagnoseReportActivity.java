/*
 * Shows one diagnosis report passed in the launching bundle: it fills the application and
 * consultation fields and three voice-clip buttons, and lets the user play those clips or open the
 * patient's details. initData reads the OutDiagnosisData, and setUpView copies it into the views
 * that ButterKnife binds in initView. setUpView also stores each clip's content string as its
 * button's tag and widens the button by clip length. A click resets all three button animations,
 * then either downloads and plays the tagged record through FollowProxy and VoicerManager or stops
 * the playback already running. Page analytics start in onResumeView and end in onPause under the
 * same page name.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultDownloadFileCallback;
import com.telvevio.dhcontrol.model.OutDiagnosisData;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.voiceinputmanager.VoicerManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

/**
 * 诊断-page- 诊断报告<br>
 */

@ActivityInject(
        contentViewId = R.layout.activity_diagnose_report,
        toolbarTitle = R.string.diagnose_report,
        toolbarIndicator = R.mipmap.title_bar_back_icon
)
public class DiagnoseReportActivity extends BaseActivity {
    @BindView(R.id.diagnose_report_apply_people)
    ColumnInfoTextView diagnoseReportApplyPeople;
    @BindView(R.id.diagnose_report_apply_hospital)
    ColumnInfoView diagnoseReportApplyHospital;
    @BindView(R.id.diagnose_report_apply_doctor)
    ColumnInfoView diagnoseReportApplyDoctor;
    @BindView(R.id.diagnose_report_apply_time)
    ColumnInfoView diagnoseReportApplyTime;
    @BindView(R.id.diagnose_report_apply_result)
    TextView diagnoseReportApplyResult;
    @BindView(R.id.diagnose_report_apply_reason)
    TextView diagnoseReportApplyReason;
    @BindView(R.id.diagnose_report_apply_emergency)
    ColumnInfoView diagnoseReportApplyEmergency;

    @BindView(R.id.diagnose_report_con_doctor)
    ColumnInfoView diagnoseReportConDoctor;
    @BindView(R.id.diagnose_report_con_result)
    TextView diagnoseReportConResult;
    @BindView(R.id.diagnose_report_con_suggest)
    TextView diagnoseReportConSuggest;
    @BindView(R.id.diagnose_report_con_need_referral)
    ColumnInfoView diagnoseReportConNeedReferral;
    @BindView(R.id.diagnose_frame)
    LinearLayout diagnoseFrame;

    @BindView(R.id.btn_chief_complain)
    Button btnChiefComplain;
    @BindView(R.id.btn_past_history)
    Button btnPastHistory;
    @BindView(R.id.btn_present_history)
    Button btnPresentHistory;

    @BindView(R.id.txt_chief_complain_time)
    TextView txtChiefComplainTime;

    @BindView(R.id.txt_past_history_time)
    TextView txtPastHistoryTime;
    @BindView(R.id.txt_present_history_time)
    TextView txtPresentHistoryTime;

    /**
     * Obtained lazily in initListener; onStop and onViewClicked use it without a null check, so
     * initListener has to run before either of them.
     */
    private VoicerManager mVoicer;

    /*页面友盟统计名称*/
    private final String mPageName = "/Diagnose/Report";

    /**
     * Kept after initData so the click handler can still reach the people id and the map values
     * when the applicant row is tapped.
     */
    private OutDiagnosisData outDiagnosisData;

    /**
     * Logger used for the downloaded file path and the computed button widths.
     */
    private final Dog dog = Dog.getDog("doctorapp", DiagnoseReportActivity.class);

    @Override
    protected void initView() {
        /***************************友盟*****************************/
        MobclickAgent.setDebugMode(true);
        // Turns off automatic per-activity duration tracking, so the page is timed only by the
        // manual onPageStart/onPageEnd pair in onResumeView and onPause.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        /***************************友盟*****************************/
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        if (null == mVoicer)
            mVoicer = VoicerManager.getInstance(mContext);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The bundle key is the class's simple name; a missing entry leaves the field null, and
        // setUpView then returns without filling any view.
        outDiagnosisData = (OutDiagnosisData) bundle.get(OutDiagnosisData.class.getSimpleName());
        setUpView(outDiagnosisData);
    }

    @Override
    protected void onResumeView() {
        /*********************页面统计**************************/
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        /*********************页面统计**************************/
    }


    @Override
    protected void onStop() {

        mVoicer.releaseCallback();
        super.onStop();
    }

    /**
     * 根据DiagnosisData 里边的mapvalue来显示不同数据
     */
    private void setUpView(OutDiagnosisData outDiagnosisData) {
        if (outDiagnosisData == null) return;
        // Applicant, hospital and applying doctor come from the map values rather than from
        // getters; a missing key yields null text on the row.
        diagnoseReportApplyPeople.setRightName(getMapValueString("peopleId", outDiagnosisData.getMapValue()));
        diagnoseReportApplyHospital.setRightName(getMapValueString("applyHospitalId", outDiagnosisData.getMapValue()));
        diagnoseReportApplyDoctor.setRightName(getMapValueString("applyDoctor", outDiagnosisData.getMapValue()));
        diagnoseReportApplyTime.setRightName(outDiagnosisData.getApplyTime());
        diagnoseReportApplyResult.setText(outDiagnosisData.getPreliminaryDiagnosis());
        diagnoseReportApplyReason.setText(outDiagnosisData.getDiagnosisReason());
        // Empty or null flag gives no text, exactly "true" gives the yes label, and any other
        // value, including "TRUE", gives the no label.
        diagnoseReportApplyEmergency.setRightName(TextUtils.isEmpty(outDiagnosisData.getEmergencyDiagnosis()) ? null :
                "true".equals(outDiagnosisData.getEmergencyDiagnosis()) ? "是" : "否");

        diagnoseReportConDoctor.setRightName(getMapValueString("diagnosisDoctor", outDiagnosisData.getMapValue()));
        diagnoseReportConResult.setText(outDiagnosisData.getDiagnosisResult());
        diagnoseReportConSuggest.setText(outDiagnosisData.getDiagnosisRecommendations());
        diagnoseReportConNeedReferral.setRightName(TextUtils.isEmpty(outDiagnosisData.getTransferDiagnosis()) ? null :
                "true".equals(outDiagnosisData.getTransferDiagnosis()) ? "是" : "否");
        // The consultation frame stays visible only when the state equals "state_04" exactly; any
        // other state, including null, hides it.
        if(!"state_04".equals(outDiagnosisData.getState()))
        diagnoseFrame.setVisibility(View.GONE);
        // Each call pairs a button with its duration label; the content string becomes the
        // button's tag and later the record id to download.
        setVoiceTime(btnChiefComplain, txtChiefComplainTime, outDiagnosisData.getDiagnosisDeclareTime(), outDiagnosisData.getDiagnosisDeclare());
        setVoiceTime(btnPastHistory, txtPastHistoryTime, outDiagnosisData.getDiagnosisMedicalHistoryTime(), outDiagnosisData.getDiagnosisMedicalHistory());
        setVoiceTime(btnPresentHistory, txtPresentHistoryTime, outDiagnosisData.getDiagnosisHpiTime(), outDiagnosisData.getDiagnosisHpi());
    }

    @OnClick({R.id.btn_present_history, R.id.btn_past_history, R.id.btn_chief_complain, R.id.diagnose_report_apply_people})
    public void onViewClicked(View view) {
        // Resetting all three animations first keeps at most one button animated, since only the
        // clicked button is restarted when its download succeeds.
        stopAllAnimation();
        if (view.getId() == R.id.diagnose_report_apply_people) {
            getPeopleInfo(outDiagnosisData);
        } else {
            // A click while something is playing only stops playback; a further click is needed to
            // start the tapped clip.
            if (!mVoicer.isPlaying())
                playVoice((Button) view);
            else
                mVoicer.stopPlayRecord();
        }

    }

    /**
     * 播放语音
     */
    private void playVoice(final Button btnView) {
        Object tag = btnView.getTag();
        if (tag != null) {
            // The tag is the content string set by setVoiceTime; an empty string means there is no
            // recording, so no download is requested.
            String recordId = (String) tag;
            if (!"".equals(recordId)) {
                FollowProxy.getInstance(mContext).downRecordSuggest(recordId, new ResultDownloadFileCallback() {
                    @Override
                    public void onDownloadFileSuccess(File file) {
                        dog.i("playVoice " + file);
                        // Stops whatever is playing before starting the newly downloaded file, so
                        // two downloads finishing close together do not play at once.
                        mVoicer.stopPlayRecord();
                        // Index 0 of getCompoundDrawables is the left drawable; it must be an
                        // AnimationDrawable or this cast throws.
                        AnimationDrawable animationDrawable = (AnimationDrawable) btnView.getCompoundDrawables()[0];

                        animationDrawable.start();
                        // The completion callback stops the animation and selects frame 0, so the
                        // button returns to its idle image when the clip ends.
                        mVoicer.playRecord(file, () -> {
                            AnimationDrawable animationDrawable1 = (AnimationDrawable) btnView.getCompoundDrawables()[0];
                            animationDrawable1.stop();
                            animationDrawable1.selectDrawable(0);
                        });
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage, String... messageInfo) {

                    }
                });
            }
        }

    }

    /**
     * 停止三个正在播放的动画
     */
    private void stopAllAnimation() {
        // Each button's left drawable is cast as in playVoice; selecting frame 0 after stop
        // returns the image to its first frame even if it stopped mid-cycle.
        AnimationDrawable animationDrawable1 = (AnimationDrawable) btnChiefComplain.getCompoundDrawables()[0];
        AnimationDrawable animationDrawable2 = (AnimationDrawable) btnPastHistory.getCompoundDrawables()[0];
        AnimationDrawable animationDrawable3 = (AnimationDrawable) btnPresentHistory.getCompoundDrawables()[0];
        animationDrawable1.stop();
        animationDrawable2.stop();
        animationDrawable3.stop();
        animationDrawable1.selectDrawable(0);
        animationDrawable2.selectDrawable(0);
        animationDrawable3.selectDrawable(0);
    }

    /**
     * Returns null when the key is absent or mapped to null; otherwise String.valueOf is used, so
     * an Integer 42 becomes "42".
     */
    private String getMapValueString(String key, HashMap<String, Object> map) {
        if (map.get(key) == null)
            return null;
        else
            return String.valueOf(map.get(key));
    }

    private void getPeopleInfo(OutDiagnosisData outDiagnosisData) {
        // An apply_state of "apply_03" opens the resident file with only the people id; any other
        // state opens the people info page and forwards all of this activity's intent extras along
        // with the id.
        if ("apply_03".equals(outDiagnosisData.getMapValue().get("apply_state")))
            startActivity(new Intent(this, TaskResidentFileActivity.class).putExtra("peopleId", outDiagnosisData.getPeopleId()));
        else
            startActivity(new Intent(this, DiagnosePeopleInfoActivity.class).putExtra("peopleId", outDiagnosisData.getPeopleId()).putExtras(getIntent().getExtras()));
    }

    /**
     * 设置音频的时长及设置界面显示
     */
    private void setVoiceTime(Button btnVoice, TextView txtTime, String timeStr, String content) {

        // Empty or null content hides the button and shows the fallback text "无" instead of a
        // duration.
        btnVoice.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        btnVoice.setTag(content);
        txtTime.setText(TextUtils.isEmpty(content) ? "无" : null);
        if (!TextUtils.isEmpty(timeStr)) {
            //设置录音长度
            if (TextUtils.isDigitsOnly(timeStr)) {
                int time = Integer.parseInt(timeStr);
                int originWidth = mContext.getResources().getDimensionPixelSize(R.dimen.content_health_prescription_voice_basic_width);
                int addPerWidthSize = mContext.getResources().getDimensionPixelSize(R.dimen.content_health_prescription_voice_add_per_width);
                ViewGroup.LayoutParams params = btnVoice.getLayoutParams();
                // Width grows with clip length, capped at 15 steps: "8" gives originWidth + 8 ×
                // addPerWidthSize, while "40" is clamped and gives originWidth + 15 ×
                // addPerWidthSize. A value such as "3.5" fails isDigitsOnly, so it skips resizing
                // but is still shown as "3.5秒".
                time = time > 15 ? 15 : time;
                int newWidth = originWidth + time * addPerWidthSize;
                // The logged width is the current measured one, which can be 0 before layout, next
                // to the newly computed width.
                dog.i("originWidth:" + btnVoice.getWidth() + " newWidth:" + newWidth);
                params.width = newWidth;
                btnVoice.setLayoutParams(params);
            }
            // When timeStr is non-empty this overwrites the text set above, including the fallback
            // shown for empty content.
            txtTime.setText(timeStr + "秒");
        }
    }

    @Override
    public void onPause() {
        // Closes the page timing that onResumeView opened with the same page name.
        super.onPause();
        /*********************页面统计**************************/
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
        /*********************页面统计**************************/
    }
}
