/*
 * Lets a doctor apply for a consultation: patient and consulting doctor come from the start
 * bundle, while the preliminary diagnosis, reason and emergency choice are copied into one
 * OutDiagnosisData as they change. Up to three hold-to-talk voice clips (chief complaint, past
 * history, present history) are recorded through VoicerManager. A press sets status to the
 * section, the recorder callbacks store the file in the matching mAudioFile field, and messages to
 * the main-thread handler then size that section's playback bar or restore its add button.
 * Submitting sends the data and file paths through DiagnoseProxy and, on success, finishes with
 * RESULT_OK.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.OutDiagnosisData;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.DiagnoseProxy;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.window.VoiceWindow;
import com.telvevio.voiceinputmanager.VoicerManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 申请会诊
 */
@ActivityInject(contentViewId = R.layout.activity_add_diagnose_data,
        toolbarTitle = R.string.diagnose_apply,
        toolbarIndicator = R.mipmap.title_bar_back_icon)
public class AddDiagnoseDataActivity extends BaseActivity implements
        VoicerManager.RecordCallback {
    /**
     * Delay for the posted indicator runnable in onRecordPreparing; zero means it runs on the next
     * main-loop pass.
     */
    private static final int SHOW_INDICATOR_DELAY_MILLIS = 0;
    private static final Dog dog = Dog.getDog("doctorapp",
            AddDiagnoseDataActivity.class);
    /**
     * Page name reported to the analytics agent; onResumeView starts timing it and onPause ends
     * it, so both must use the same string.
     */
    private final String mPageName = "/Diagnose/Add/Data";
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.add_diagnose_people)
    ColumnInfoTextView addDiagnosePeople;
    @BindView(R.id.add_diagnose_doctor)
    ColumnInfoTextView addDiagnoseDoctor;
    @BindView(R.id.add_diagnose_chief_complaint_ll)
    RelativeLayout addDiagnoseChiefComplaintLl;
    @BindView(R.id.add_diagnose_chief_complaint_add_tv)
    TextView addDiagnoseChiefComplaintAddTv;
    @BindView(R.id.add_diagnose_chief_complaint_voice_play_anim_iv)
    ImageView addDiagnoseChiefComplaintVoicePlayAnimIv;
    @BindView(R.id.add_diagnose_chief_complaint_voice_length_tv)
    TextView addDiagnoseChiefComplaintVoiceLengthTv;

    @BindView(R.id.add_diagnose_chief_complaint_voice_play_btn)
    LinearLayout addDiagnoseChiefComplaintVoicePlayBtn;
    @BindView(R.id.add_diagnose_past_history_ll)
    RelativeLayout addDiagnosePastHistoryLl;
    @BindView(R.id.add_diagnose_past_history_add_tv)
    TextView addDiagnosePastHistoryAddTv;
    @BindView(R.id.add_diagnose_past_history_voice_play_anim_iv)
    ImageView addDiagnosePastHistoryVoicePlayAnimIv;
    @BindView(R.id.add_diagnose_past_history_voice_length_tv)
    TextView addDiagnosePastHistoryVoiceLengthTv;
    @BindView(R.id.add_diagnose_past_history_voice_play_btn)
    LinearLayout addDiagnosePastHistoryVoicePlayBtn;
    @BindView(R.id.add_diagnose_present_history_ll)
    RelativeLayout addDiagnosePresentHistoryLl;
    @BindView(R.id.add_diagnose_present_history_add_tv)
    TextView addDiagnosePresentHistoryAddTv;
    @BindView(R.id.add_diagnose_present_history_voice_play_anim_iv)
    ImageView addDiagnosePresentHistoryVoicePlayAnimIv;
    @BindView(R.id.add_diagnose_present_history_voice_length_tv)
    TextView addDiagnosePresentHistoryVoiceLengthTv;
    @BindView(R.id.add_diagnose_present_history_voice_play_btn)
    LinearLayout addDiagnosePresentHistoryVoicePlayBtn;
    @BindView(R.id.rg_emergency_consultation)
    RadioGroup rgEmergencyConsultation;
    @BindView(R.id.txt_primary_result)
    EditText txtPrimaryResult;
    @BindView(R.id.txt_reason)
    EditText txtReason;
    /**
     * 录音提示窗口
     */
    private VoiceWindow mVoiceWindow;
    /**
     * Shared recorder and player; this activity registers itself as the record callback in
     * press2Record, and onStop releases that callback.
     */
    private VoicerManager mVoicer;
    /**
     * 是否授权了audio permission
     */
    private boolean havePermission = false;
    /**
     * Chief complaint clip; set by onRecordSend or onGetVoicerManagerAudioFile when status is 1,
     * and nulled on clear, on a zero-size file or on a too-short recording.
     */
    private File mAudioFile1;
    /**
     * Length in seconds of the most recent recording, whichever section it was for; resetView
     * reads it for the label and bar width, and voiceClear sets it back to 0.
     */
    private int mDuration = 0;
    /**
     * Nonzero only between onRecordSend storing a duration and the next onRecordStopped, which
     * then skips the too-short check and resets it to 0.
     */
    private int tempTime = 0;
    //帧动画
    private AnimationDrawable frameAnimation1;
    private AnimationDrawable frameAnimation2;
    private AnimationDrawable frameAnimation3;
    /**
     * 当前选择的是那条录音1主诉，2既往史，3现病史
     */
    private int status = 0;

    /**
     * Form data built up field by field by the listeners, initData and the handler, then sent as a
     * whole by addDiagnoseData.
     */
    private OutDiagnosisData outDiagnosisData = new OutDiagnosisData();
    /**
     * Past history clip, handled the same way as mAudioFile1 but for status 2.
     */
    private File mAudioFile2;
    /**
     * Present history clip, handled the same way as mAudioFile1 but for status 3.
     */
    private File mAudioFile3;

    @Override
    protected void initView() {
        //在调用统计接口之前初始化SDK
        MobclickAgent.setDebugMode(true);     // SDK debug模式
        MobclickAgent.openActivityDurationTrack(false);  // 禁止默认的页面统计方式，这样将不会再自动统计Activity。
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Binding must come before any use of the bound views, including the background set next
        // and the casts in initAnimation.
        ButterKnife.bind(this);
        mVoiceWindow = new VoiceWindow(mContext);
        mVoicer = VoicerManager.getInstance(mContext);
        // Only the chief complaint icon gets its animation background here; initAnimation casts
        // all three backgrounds to AnimationDrawable, so the other two must already carry one or
        // the cast throws.
        addDiagnoseChiefComplaintVoicePlayAnimIv.setBackgroundResource(R.drawable.voice_play_anim);
        initAnimation();


    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        // 通过ImageView对象拿到背景显示的AnimationDrawable
        frameAnimation1 = (AnimationDrawable) addDiagnoseChiefComplaintVoicePlayAnimIv.getBackground();
        //设置此Drawable动画资源的播放或停止的状态
        frameAnimation1.setVisible(true, true);
        //设置Drawable图片的当前索引
        frameAnimation1.selectDrawable(0);
        //设置停止当前动画
        frameAnimation1.stop();

        // Past history animation, parked on frame 0 and stopped in the same way as the first.
        frameAnimation2 = (AnimationDrawable) addDiagnosePastHistoryVoicePlayAnimIv.getBackground();
        //设置此Drawable动画资源的播放或停止的状态
        frameAnimation2.setVisible(true, true);
        //设置Drawable图片的当前索引
        frameAnimation2.selectDrawable(0);
        //设置停止当前动画
        frameAnimation2.stop();

        // Present history animation, parked on frame 0 and stopped in the same way; all three are
        // set together, and resetFrameAnimation relies on that.
        frameAnimation3 = (AnimationDrawable) addDiagnosePresentHistoryVoicePlayAnimIv.getBackground();
        //设置此Drawable动画资源的播放或停止的状态
        frameAnimation3.setVisible(true, true);
        //设置Drawable图片的当前索引
        frameAnimation3.selectDrawable(0);
        //设置停止当前动画
        frameAnimation3.stop();
    }

    @Override
    protected void initListener() {

        // Any touch on the scroll area hides the keyboard. Returning false leaves the event
        // unconsumed, so scrolling and child touches still work.
        scrollView.setOnTouchListener((view, motionEvent) -> {
            hideSoftKeyboard();
            return false;
        });
        txtPrimaryResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole current text is stored on every edit, so the data object always holds
                // exactly what the field shows, including an empty string after the field is
                // cleared.
                outDiagnosisData.setPreliminaryDiagnosis(editable.toString());
            }
        });
        txtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same full-text copy as above, for the consultation reason.
                outDiagnosisData.setDiagnosisReason(editable.toString());
            }
        });

        // The flag is stored as the string "true" or "false"; an id matching neither button leaves
        // the stored value unchanged.
        rgEmergencyConsultation.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.rb_check_yes) {
                outDiagnosisData.setEmergencyDiagnosis(String.valueOf(true));
            } else if (id == R.id.rb_check_no) {
                outDiagnosisData.setEmergencyDiagnosis(String.valueOf(false));
            }
        });

        // The number given to each section is the status value that routes that section's recorded
        // file, stored duration and view updates.
        setVoiceViewListener(addDiagnoseChiefComplaintAddTv, 1);
        setVoiceViewListener(addDiagnosePastHistoryAddTv, 2);
        setVoiceViewListener(addDiagnosePresentHistoryAddTv, 3);

    }

    /**
     * Hold-to-talk handler for one section's add button. The press runs the checks and starts
     * recording, and the release or cancel stops it. Returning true claims the whole gesture, so
     * the matching ACTION_UP or ACTION_CANCEL reaches this listener.
     */
    private void setVoiceViewListener(TextView textView, int status) {
        textView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:         // 手指按下，开始录音
                    // All three animations are parked first, so a clip that is playing does not
                    // keep animating while a new one is recorded.
                    resetFrameAnimation();
                    if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
                        ToastUtil.showShortToast(mContext, "未找到录音模块，无法使用语音");
                    } else {
                        // Recording needs a positive figure for available external storage; zero
                        // or less only shows a toast.
                        if (FileSizeUtil.getAvailableExternalMemorySize() > 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(mContext,
                                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                    // Only a missing permission with no rationale to show stops
                                    // here with the settings dialog; in every other case the code
                                    // goes on and starts recording.
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.RECORD_AUDIO)) {
                                        showPermissionDialog();
                                        return true;
                                    }
                                }
                            }
                            textView.setText("松开结束录音");
                            // The section is recorded here before recording starts, so every later
                            // recorder callback and handler message applies to this section.
                            this.status = status;
                            mVoiceWindow.show(textView);
                            press2Record();
                        } else {
                            ToastUtil.showShortToast(mContext, "不存在sdcard或存储空间不足");
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:             // 手指松开，停止录音
                case MotionEvent.ACTION_CANCEL:
                    resetFrameAnimation();
                    textView.setText("按住说话");
                    mVoiceWindow.hidden();
                    // Both release and cancel end the recording, so a touch stolen by scrolling
                    // still stops it.
                    release2Send();
                    break;
            }
            return true;
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // The field initializer has already created the object, so this only matters if the field
        // is nulled before initData runs.
        if (outDiagnosisData == null) {
            outDiagnosisData = new OutDiagnosisData();
        }
        // The doctor's id is stored for submission and the name is shown; if the key is missing or
        // the value is null, the doctor stays empty and submission is refused.
        if (bundle.containsKey("out_doctor_info_key")) {
            OutDoctorUser outDoctorUser = (OutDoctorUser) bundle.get("out_doctor_info_key");
            if (outDoctorUser != null) {
                outDiagnosisData.setDiagnosisDoctor(outDoctorUser.getId());
                addDiagnoseDoctor.setRightName(outDoctorUser.getName());
            }
        }
        // The patient's id and name are handled the same way; an empty id also blocks submission.
        if (bundle.containsKey("out_people_info_key")) {
            OutPeopleInfo outPeopleInfo = (OutPeopleInfo) bundle.get("out_people_info_key");
            if (outPeopleInfo != null) {
                outDiagnosisData.setPeopleId(outPeopleInfo.getId());
                addDiagnosePeople.setRightName(outPeopleInfo.getName());
            }
        }
    }

    @Override
    protected void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // onStop nulls the animations, so a page that comes back rebuilds them here before any
        // playback or reset uses them.
        if (frameAnimation1 == null) {
            initAnimation();
        }
        if (outDiagnosisData != null) {
            // The emergency flag is stored on every resume from the radio group's current
            // selection; a later change in the radio group overwrites it.
            outDiagnosisData.setEmergencyDiagnosis(String.valueOf(
                    rgEmergencyConsultation.getCheckedRadioButtonId() == R.id.rb_check_yes));
        }
    }

    @OnClick({R.id.add_diagnose_chief_complaint_voice_play_btn,
            R.id.add_diagnose_chief_complaint_voice_clear_btn,
            R.id.add_diagnose_past_history_voice_play_btn,
            R.id.add_diagnose_past_history_voice_clear_btn,
            R.id.add_diagnose_present_history_voice_play_btn,
            R.id.add_diagnose_present_history_voice_clear_btn,
            R.id.btn_apply})
    public void onViewClicked(View view) {
        // Play buttons toggle playback of their section's clip. Clear buttons reset the section's
        // views and drop the file reference (the file itself is not deleted here). The apply
        // button submits.
        switch (view.getId()) {
            case R.id.add_diagnose_chief_complaint_voice_play_btn:
                playVoiceView(mAudioFile1, frameAnimation1);
                break;
            case R.id.add_diagnose_past_history_voice_play_btn:
                playVoiceView(mAudioFile2, frameAnimation2);
                break;
            case R.id.add_diagnose_present_history_voice_play_btn:
                playVoiceView(mAudioFile3, frameAnimation3);
                break;
            case R.id.add_diagnose_chief_complaint_voice_clear_btn:
                voiceClear(frameAnimation1, addDiagnoseChiefComplaintVoiceLengthTv,
                        addDiagnoseChiefComplaintLl, addDiagnoseChiefComplaintAddTv,
                        addDiagnoseChiefComplaintVoicePlayBtn);
                // Without this null the cleared clip would still be put into the upload map.
                mAudioFile1 = null;
                break;
            case R.id.add_diagnose_past_history_voice_clear_btn:
                voiceClear(frameAnimation2, addDiagnosePastHistoryVoiceLengthTv,
                        addDiagnosePastHistoryLl, addDiagnosePastHistoryAddTv,
                        addDiagnosePastHistoryVoicePlayBtn);
                mAudioFile2 = null;
                break;
            case R.id.add_diagnose_present_history_voice_clear_btn:
                voiceClear(frameAnimation3, addDiagnosePresentHistoryVoiceLengthTv,
                        addDiagnosePresentHistoryLl, addDiagnosePresentHistoryAddTv,
                        addDiagnosePresentHistoryVoicePlayBtn);
                mAudioFile3 = null;
                break;
            case R.id.btn_apply:
                addDiagnoseData(outDiagnosisData, view);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the required ids, collects the recorded clip paths and sends the request. The button
     * is disabled while the request runs, to block duplicate submissions, and is enabled again on
     * both success and failure.
     */
    private void addDiagnoseData(final OutDiagnosisData outDiagnosisData, final View view) {
        // A missing patient id and a missing doctor id both show the same toast and stop
        // submission.
        if (TextUtils.isEmpty(outDiagnosisData.getPeopleId())
                || TextUtils.isEmpty(outDiagnosisData.getDiagnosisDoctor())) {
            ToastUtil.showShortToast(mContext, "就诊人必填");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Each clip is added under its own key (f1 chief complaint, f2 past history, f3 present
        // history) only when it exists and has a non-empty path, so sections with no recording are
        // simply left out of the map.
        if (mAudioFile1 != null && !TextUtils.isEmpty(mAudioFile1.getPath())) {
            map.put("f1", mAudioFile1.getPath());
        }
        if (mAudioFile2 != null && !TextUtils.isEmpty(mAudioFile2.getPath())) {
            map.put("f2", mAudioFile2.getPath());
        }
        if (mAudioFile3 != null && !TextUtils.isEmpty(mAudioFile3.getPath())) {
            map.put("f3", mAudioFile3.getPath());
        }
        view.setEnabled(false);
        DiagnoseProxy.getInstance(mContext).addDiagnoseData(outDiagnosisData, map, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String s) {
                ToastUtil.showShortToast(mContext, "申请成功，等待医生助理与您联系");
                // The result code lets the opening screen know the application was created before
                // this page closes.
                setResult(Activity.RESULT_OK);
                view.setEnabled(true);
                finish();
            }

            @Override
            public void onFail(int i, String s, String... strings) {
                view.setEnabled(true);
                ToastUtil.showShortToast(mContext, "添加会诊申请失败");
            }
        });
    }

    @Override
    protected void onStop() {
        // Pending UI messages are dropped so they do not run against a stopped page. The nulled
        // animations are rebuilt in onResumeView when the page comes back.
        handler.removeMessages(1);
        handler.removeMessages(2);
        frameAnimation1 = null;
        frameAnimation2 = null;
        frameAnimation3 = null;
        mVoicer.releaseCallback();
        super.onStop();
    }

    /**
     * Non-cancelable dialog asking the user to allow the microphone in system settings; its only
     * button just dismisses it.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(mContext).setTitle("权限设置")
                .setMessage("请在[设置-权限管理]选项中允许App访问你的话筒")
                .setNegativeButton("确定", null).setCancelable(false).show();
    }

    /**
     * Starts recording with this activity as the callback. Any exception is logged and shown as a
     * toast, so a failed start leaves the page usable.
     */
    private void press2Record() {
        try {
            mVoicer.startRecord(this);
        } catch (Exception e) {
            dog.e(e.getMessage());
            ToastUtil.showShortToast(mContext, "无法录音");
        }
    }

    private void release2Send() {
        // The recorder is stopped only while havePermission is true, and that flag changes only in
        // onRecordError.
        if (havePermission) {
            mVoicer.stopRecord();
            mVoiceWindow.hidden();
        }
    }

    @Override
    public void onRecordPreparing() {
        dog.i("mAudioFile[ " + mAudioFile1 + " ]onRecordPreparing()");
        // The start sound uses the application context, so playback does not hold on to this
        // activity.
        mVoicer.playRecord(mContext.getApplicationContext(),
                R.raw.audio_record_start);
        addDiagnoseChiefComplaintAddTv.postDelayed(() -> {

        }, SHOW_INDICATOR_DELAY_MILLIS);
    }

    @Override
    public void onRecordPrepared() {
        // Plays the ready sound once the recorder reports it is prepared.
        dog.i("mAudioFile[ " + mAudioFile1 + " ]onRecordPrepared()");
        mVoicer.playRecord(mContext.getApplicationContext(),
                R.raw.audio_record_ready);
    }

    @Override
    public void onRecordStopped(int paramInt) {
        dog.i("mAudioFile[ " + mAudioFile1 + " ]onRecordStopped(),time:" + paramInt);
        mVoicer.playRecord(mContext.getApplicationContext(), R.raw.audio_record_end);
        // If onRecordSend has already stored a nonzero duration, the too-short check is skipped
        // and tempTime is cleared for the next recording. Otherwise the stopped time is checked:
        // for example, a time of 0 with permission granted drops the clip.
        if (tempTime == 0) {
            checkoutRecordTime(paramInt);
        } else if (tempTime > 0) {
            tempTime = 0;
        }
    }

    @Override
    public void onRecordSend(File file, int duration) {
        // A zero-length result is ignored entirely, so no file is stored and no view changes.
        if (duration == 0) {
            return;
        }
        // The file goes to the section chosen at press time; status 0 (nothing pressed yet) stores
        // nothing.
        switch (status) {
            case 1:
                mAudioFile1 = file;
                break;
            case 2:
                mAudioFile2 = file;
                break;
            case 3:
                mAudioFile3 = file;
                break;
        }
        tempTime = duration;
        mDuration = duration;
        // View changes are sent as message 1 to the main-thread handler, which sizes the bar and
        // checks the file's size.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
        dog.i("onRecordSend[" + file.getPath() + "]duration[" + duration + "]status:[" + status + "]");
    }

    @Override
    public void onRecordAmplitudeChanged(int paramInt) {
        addDiagnoseChiefComplaintAddTv.post(() -> {
        });
    }

    @Override
    public void onRecordExpireCountdown(int paramInt) {
        addDiagnoseChiefComplaintAddTv.post(() -> {
        });
    }

    @Override
    public void onRecordError(int paramInt) {
        dog.i("mAudioFile[ " + mAudioFile1 + " ]onRecordError() i[ " + paramInt + " ]");
        // Error code 2 marks permission as missing and sends message 2 to restore the section's
        // add button; -2 also clears the flag; any other code sets it, for example 5 makes
        // havePermission true.
        if (paramInt == 2) {
            Message message = new Message();
            message.what = 2;
            havePermission = false;
            handler.sendMessage(message);
        } else {
            havePermission = paramInt != -2;
        }
    }

    @Override
    public void onGetVoicerManagerAudioFile(File paramFile) {
        dog.i("mAudioFile[ " + mAudioFile1 + " ]onGetVoicerManagerAudioFile()");
        // Stores the recorder's file for the current section, then sends message 2, which shows
        // the permission dialog only if that file is missing or reported as zero size.
        switch (status) {
            case 1:
                mAudioFile1 = paramFile;
                break;
            case 2:
                mAudioFile2 = paramFile;
                break;
            case 3:
                mAudioFile3 = paramFile;
                break;
        }
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    @Override
    public void onGetVoicerRecordTime(int paramInt) {
        // Posting through a view runs the countdown update on the main thread, where the window
        // may be touched.
        addDiagnoseChiefComplaintAddTv.post(() -> mVoiceWindow.showExpire(paramInt));
    }

    /**
     * The Handler is built in a field initializer, so it is bound to the thread that creates the
     * activity and its messages run there. Message 1 means a recording was delivered and message 2
     * means a recording problem; each applies only to the current status section.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message paramAnonymousMessage) {
            switch (paramAnonymousMessage.what) {
                case 1:
                    mVoiceWindow.hidden();
                    switch (status) {
                        case 1:
                            // The duration string goes to the field for this section; voiceClear
                            // does not reset it later.
                            outDiagnosisData.setDiagnosisDeclareTime(String.valueOf(mDuration));
                            resetView(addDiagnoseChiefComplaintVoiceLengthTv, addDiagnoseChiefComplaintVoicePlayBtn);
                            if (mAudioFile1 != null) {
                                // A file reported as zero size is deleted and dropped, so the
                                // section keeps its add button. Otherwise the player view replaces
                                // the add button.
                                if (FileSizeUtil.getFileOrFilesSize(mAudioFile1.getPath(), 1) == 0) {
                                    FileSizeUtil.deleteFiles(mAudioFile1);
                                    mAudioFile1 = null;
                                } else {
                                    addDiagnoseChiefComplaintLl.setVisibility(View.VISIBLE);
                                    addDiagnoseChiefComplaintAddTv.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 2:
                            outDiagnosisData.setDiagnosisMedicalHistoryTime(String.valueOf(mDuration));
                            resetView(addDiagnosePastHistoryVoiceLengthTv, addDiagnosePastHistoryVoicePlayBtn);
                            if (mAudioFile2 != null) {
                                if (FileSizeUtil.getFileOrFilesSize(mAudioFile2.getPath(), 1) == 0) {
                                    FileSizeUtil.deleteFiles(mAudioFile2);
                                    mAudioFile2 = null;
                                } else {
                                    addDiagnosePastHistoryLl.setVisibility(View.VISIBLE);
                                    addDiagnosePastHistoryAddTv.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 3:
                            outDiagnosisData.setDiagnosisHpiTime(String.valueOf(mDuration));
                            resetView(addDiagnosePresentHistoryVoiceLengthTv, addDiagnosePresentHistoryVoicePlayBtn);
                            if (mAudioFile3 != null) {
                                if (FileSizeUtil.getFileOrFilesSize(mAudioFile3.getPath(), 1) == 0) {
                                    FileSizeUtil.deleteFiles(mAudioFile3);
                                    mAudioFile3 = null;
                                } else {
                                    addDiagnosePresentHistoryLl.setVisibility(View.VISIBLE);
                                    addDiagnosePresentHistoryAddTv.setVisibility(View.GONE);
                                }
                            }
                            break;
                    }
                    break;
                case 2:
                    switch (status) {
                        case 1:
                            // Each case passes its own section's file and views, so a problem in
                            // one section leaves the other two untouched.
                            resetViewError(mAudioFile1, addDiagnoseChiefComplaintLl, addDiagnoseChiefComplaintAddTv);
                            break;
                        case 2:
                            resetViewError(mAudioFile2, addDiagnosePastHistoryLl, addDiagnosePastHistoryAddTv);
                            break;
                        case 3:
                            resetViewError(mAudioFile3, addDiagnosePresentHistoryLl, addDiagnosePresentHistoryAddTv);
                            break;
                    }


            }
            super.handleMessage(paramAnonymousMessage);
        }
    };

    /**
     * Shows the permission dialog and restores the add button when the clip is missing or reported
     * as zero size; a file with content leaves the views as they are.
     */
    private void resetViewError(File audioFile, RelativeLayout ll, TextView addTv) {
        if (audioFile != null) {
            if (FileSizeUtil.getFileOrFilesSize(audioFile.getPath(), 1) == 0) {
                showPermissionDialog();
                ll.setVisibility(View.GONE);
                addTv.setVisibility(View.VISIBLE);
            }
        } else {
            showPermissionDialog();
            ll.setVisibility(View.GONE);
            addTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the length label and widens the play bar by one step per second, capped at 15 steps.
     * For example, 4 seconds gives the base width plus 4 steps, and 20 seconds gives the base
     * width plus 15 steps.
     */
    private void resetView(TextView voiceLengthTv, LinearLayout voicePlayBtn) {
        voiceLengthTv.setText(mDuration + "秒");
        int voiceViewWidth = this.mContext.getResources().getDimensionPixelSize(R.dimen.content_health_prescription_voice_basic_width);
        int voiceViewItemWidth = this.mContext.getResources().getDimensionPixelSize(R.dimen.content_health_prescription_voice_add_per_width);
        int len = mDuration > 15 ? 15 : mDuration;
        int width = voiceViewWidth + len * voiceViewItemWidth;
        RelativeLayout.LayoutParams voicePlayBtnParams = (RelativeLayout.LayoutParams) voicePlayBtn.getLayoutParams();
        voicePlayBtnParams.width = width;
        voicePlayBtn.setLayoutParams(voicePlayBtnParams);
    }

    /**
     * A time below 1 second drops the current section's clip and restores its add button, but only
     * while havePermission is true. The toast and window hiding are posted to the handler so they
     * run on the main thread.
     */
    private void checkoutRecordTime(int paramInt) {
        if (paramInt < 1) {
            if (havePermission) {
                dog.i("checkoutRecordTime:mAudioFile:" + mAudioFile1 + " time: " + paramInt);
                switch (status) {
                    case 1:
                        addDiagnoseChiefComplaintLl.setVisibility(View.GONE);
                        addDiagnoseChiefComplaintAddTv.setVisibility(View.VISIBLE);
                        mAudioFile1 = null;
                        break;
                    case 2:
                        addDiagnosePastHistoryLl.setVisibility(View.GONE);
                        addDiagnosePastHistoryAddTv.setVisibility(View.VISIBLE);
                        mAudioFile2 = null;
                        break;
                    case 3:
                        addDiagnosePresentHistoryLl.setVisibility(View.GONE);
                        addDiagnosePresentHistoryAddTv.setVisibility(View.VISIBLE);
                        mAudioFile3 = null;
                        break;
                }
                handler.post(() -> {
                    ToastUtil.showShortToast(mContext, "录音时间过短，请重新录音");
                    mVoiceWindow.hidden();
                });
            }
        }
    }

    private void playVoice(File file) {
        // The completion callback parks all animations when playback ends on its own.
        mVoicer.playRecord(file, () -> resetFrameAnimation());
    }


    /**
     * Acts as a toggle: if any clip is playing, a press on any play button stops it and resets all
     * three animations. Otherwise the given clip starts with its own animation, and a section with
     * no file does nothing.
     */
    private void playVoiceView(File file, AnimationDrawable frameAnimation) {
        if (mVoicer.isPlaying()) {
            mVoicer.stopPlayRecord();
            resetFrameAnimation();
        } else {
            if (file != null) {
                playVoice(file);
                frameAnimation.start();
            }
        }
    }

    /**
     * The three animations are created together in initAnimation and nulled together in onStop, so
     * checking only the first is enough. When they are gone they are rebuilt, which also leaves
     * them on frame 0 and stopped.
     */
    private void resetFrameAnimation() {
        if (frameAnimation1 != null) {
            frameAnimation1.selectDrawable(0);
            frameAnimation1.stop();
            frameAnimation2.selectDrawable(0);
            frameAnimation2.stop();
            frameAnimation3.selectDrawable(0);
            frameAnimation3.stop();
        } else {
            initAnimation();
        }
    }

    /**
     * 清空语音，并重置语音界面
     *
     * @param frameAnimation    帧动画
     * @param voiceLengthTv     语音时长显示控件
     * @param chiefComplaintLl  语音容器界面
     * @param chiefComplaintTv  语音添加图标
     * @param voicePlayBtnLayout 语音播放控件
     */
    private void voiceClear(AnimationDrawable frameAnimation, TextView voiceLengthTv, RelativeLayout chiefComplaintLl, TextView chiefComplaintTv,
                            LinearLayout voicePlayBtnLayout) {
        // Playback is stopped first so a cleared clip does not keep playing.
        if (mVoicer.isPlaying()) {
            mVoicer.stopPlayRecord();
        }
        frameAnimation.selectDrawable(0);
        frameAnimation.stop();
        // mDuration is shared by all sections, so clearing any one section zeroes it.
        mDuration = 0;
        voiceLengthTv.setText("0秒");
        chiefComplaintLl.setVisibility(View.GONE);
        chiefComplaintTv.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams voicePlayBtnParams = (RelativeLayout.LayoutParams) voicePlayBtnLayout.getLayoutParams();
        // The width is set in raw pixels, not the dimension resources resetView uses, so a cleared
        // bar ignores the base width.
        voicePlayBtnParams.width = 100;
        voicePlayBtnLayout.setLayoutParams(voicePlayBtnParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing begun in onResumeView, keeping the start and end calls paired
        // across each resume and pause.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);

    }
}
