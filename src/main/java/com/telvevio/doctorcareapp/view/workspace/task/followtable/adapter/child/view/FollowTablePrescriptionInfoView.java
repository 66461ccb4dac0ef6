/*
 * Shows and edits the prescription-advice section of a follow-up form: a free-text box, a
 * press-and-hold voice recording with playback, and five Chinese-medicine guidance checkboxes.
 * Hypertension, diabetes and geriatrics forms all share one working object, mHypertensionFormInfo.
 * setContent copies the incoming form's prescription fields into it, the listeners keep it in step
 * with each edit, and saveData, getDiabetesFormInfo and getGeriatricsFormInfo copy the fields back
 * out. setupView must run before initListener, because the listeners are attached to views that
 * setupView finds. Recording goes through VoicerManager callbacks, which pass UI updates to a
 * Handler by message code: 1 for a delivered recording, 2 for a permission or empty-file check.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultDownloadFileCallback;
import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.InGeriatricsFormInfo;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutGeriatricsFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.window.VoiceWindow;
import com.telvevio.voiceinputmanager.VoicerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the click listener for the play and clear buttons and as the RecordCallback
 * passed to mVoicer.startRecord, so recorder events arrive in the on* methods below.
 */
public class FollowTablePrescriptionInfoView extends BaseAdapterView implements View.OnClickListener, VoicerManager.RecordCallback {
    private final static Dog dog = Dog.getDog("doctorapp", FollowTablePrescriptionInfoView.class);
    private TextView mVoiceTv;
    private TextView mVoiceLengthTv;
    private TextView mVoiceClearBtn;
    private TextView zyyTv;
    private LinearLayout zyyLl;
    private RelativeLayout mFollowTablePrescriptionVoice;//录音播放区域
    private View mVoicePlayBtn;
    private View mVoiceBtn;
    private ContainsEmojiEditView mFollowTablePrescriptionText;//处方建议输入框
    private VoiceWindow mVoiceWindow;
    /**
     * Animation on the play button's icon. It is reset to frame 0 and stopped when playback is
     * stopped, when the voice is cleared, or when the player's callback fires, and it is started
     * only after a file is handed to playVoice.
     */
    private AnimationDrawable frameAnimation;
    //高血压随访表
    private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();
    //糖尿病随访表
    private OutDiabetesFormInfo mDiabetesFormInfo = new OutDiabetesFormInfo();
    //老年人随访表
    private OutGeriatricsFormInfo mGeriatricsFormInfo = new OutGeriatricsFormInfo();
    private TextView chineseHealthService5Tv;
    private String mType, mPeopleTypes;//mType为add时请求示例文字
    /**
     * Most recent local recording. onRecordSend or onGetVoicerManagerAudioFile sets it, and it is
     * nulled on clear, on a too-short recording or on a zero-size file. When non-null it takes
     * precedence over the remote voice in playback, in setViewInfo and in saveData.
     */
    private File mAudioFile;
    /**
     * Length of mAudioFile in seconds. A value of 0 or less is written to the form as null, never
     * as 0.
     */
    private int mDuration = 0;

    private boolean isOld;//判断是否是老年人随访表
    /**
     * Starts false and is changed only by onRecordError: false for codes 2 and -2, true for any
     * other code. While it is false, release2Send does not stop the recorder and
     * checkoutRecordTime does nothing.
     */
    private boolean havePermission = false;
    /**
     * Seconds from the last onRecordSend, or 0. onRecordStopped uses it to tell whether a
     * recording was already delivered before the stop, and then resets it.
     */
    private int tempTime = 0;
    /**
     * The five guidance checkboxes in order, cb1 to cb5, filled by setupView. setViewInfo and
     * initListener both iterate it, so setupView must have run before either of them.
     */
    private List<CheckBox> checkBoxViews;
    private CheckBox mCb5;

    //中医健康指导checkBox选择监听事件
    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Null becomes an empty string first so the contains and replace calls below never see
            // null. The field holds the checked tags joined by commas; for example, tags A and C
            // give "A,C".
            if (mHypertensionFormInfo.getChineseMedicineHealthManage() == null) {
                mHypertensionFormInfo.setChineseMedicineHealthManage("");
            }
            if (isChecked) {//选中
                if (buttonView.getTag().toString().contains("chm_05")) {//选中第五个选项时显示编辑框
                    chineseHealthService5Tv.setVisibility(View.VISIBLE);
                }
                // A tag is appended only when it is not already present, so re-checking a box (as
                // setViewInfo does) adds no duplicate. The first tag goes in without a leading
                // comma.
                if (!mHypertensionFormInfo.getChineseMedicineHealthManage().contains(buttonView.getTag().toString())) {
                    if (TextUtils.isEmpty(mHypertensionFormInfo.getChineseMedicineHealthManage())) {
                        mHypertensionFormInfo.setChineseMedicineHealthManage(buttonView.getTag().toString());
                    } else {
                        mHypertensionFormInfo.setChineseMedicineHealthManage(mHypertensionFormInfo.getChineseMedicineHealthManage() + "," + buttonView.getTag().toString());
                    }
                }
            } else {
                if (buttonView.getTag().toString().contains("chm_05")) {//取消第五个选项时隐藏并清空编辑框
                    chineseHealthService5Tv.setVisibility(View.GONE);
                    chineseHealthService5Tv.setText("");
                }
                // Removal runs in two passes. A tag that follows a comma is removed together with
                // that comma; otherwise the tag and its trailing comma are removed, or the bare
                // tag when it stands alone. For "A,C": unchecking C strips ",C" and leaves "A";
                // unchecking A skips the first pass, and the second strips "A," to leave "C".
                if (mHypertensionFormInfo.getChineseMedicineHealthManage().contains("," + buttonView.getTag().toString())) {
                    mHypertensionFormInfo.setChineseMedicineHealthManage(mHypertensionFormInfo.getChineseMedicineHealthManage().replace("," + buttonView.getTag().toString(), ""));
                }
                if (mHypertensionFormInfo.getChineseMedicineHealthManage().contains(buttonView.getTag().toString())) {
                    mHypertensionFormInfo.setChineseMedicineHealthManage(mHypertensionFormInfo.getChineseMedicineHealthManage().replace(buttonView.getTag().toString() + ",", "").replace("" + buttonView.getTag().toString(), ""));
                }
            }
        }
    };
    /**
     * Field initializers run after super(context) returns, so mContext here holds whatever the
     * BaseAdapterView constructor assigned.
     */
    private VoicerManager mVoicer = VoicerManager.getInstance(mContext);

    /**
     * type and peopleTypes are only stored here. mType decides in setViewInfo whether sample text
     * is fetched, and mPeopleTypes is passed to that request.
     */
    public FollowTablePrescriptionInfoView(Context context, String type, String peopleTypes) {
        super(context);
        this.mType = type;
        this.mPeopleTypes = peopleTypes;
    }

    /**
     * Called from onRecordStopped only when no recording was delivered first. For a recording
     * under one second it drops the file, clears the local path, hides the playback area and shows
     * the record button again. The voice time comes from mDuration, which still holds the last
     * delivered length, or null when that is 0. The toast and the window hide are posted to
     * handler so they run on its thread.
     */
    private void checkoutRecordTime(int time) {
        if (time < 1 && havePermission) {// 录音长度不足1秒
            dog.i("checkoutRecordTime:mAudioFile:" + mAudioFile + " time: " + time);
            mHypertensionFormInfo.setPrescriptionVoiceLocalPath("");
            mHypertensionFormInfo.setPrescriptionVoiceTime(mDuration <= 0 ? null : mDuration);
            mFollowTablePrescriptionVoice.setVisibility(View.GONE);
            mVoiceBtn.setVisibility(View.VISIBLE);
            mAudioFile = null;
            handler.post(() -> {
                ToastUtil.showShortToast(mContext, "录音时间过短，请重新录音");
                mVoiceWindow.hidden();
            });
        }
    }

    /**
     * A non-cancelable notice with a single dismiss button. It does not request the permission
     * itself.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(mContext).setTitle("权限设置")
                .setMessage("请在[设置-权限管理]选项中允许App访问你的话筒")
                .setNegativeButton("确定", null).setCancelable(false).show();
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null parent, so layout params declared on the XML root are not applied
        // against any parent here.
        return inflater.inflate(R.layout.follow_table_gxy_prescription, null);
    }

    /**
     * Takes any of the three Out form types; any other object leaves the working object as it was
     * but still refreshes the views. A hypertension form becomes the working object itself, while
     * diabetes and geriatrics forms have their fields copied into it. Edits therefore reach those
     * two form types only through getDiabetesFormInfo or getGeriatricsFormInfo.
     */
    @Override
    public void setContent(Object info) {
        if (info instanceof OutHypertensionFormInfo) {
            mHypertensionFormInfo = (OutHypertensionFormInfo) info;
            isOld = false;
        }
        if (info instanceof OutDiabetesFormInfo) {
            isOld = false;
            mDiabetesFormInfo = (OutDiabetesFormInfo) info;
            mHypertensionFormInfo.setPrescriptionVoice(mDiabetesFormInfo.getPrescriptionVoice());
            mHypertensionFormInfo.setPrescriptionText(mDiabetesFormInfo.getPrescriptionText());
            mHypertensionFormInfo.setPrescriptionVoiceTime(mDiabetesFormInfo.getPrescriptionVoiceTime());
            mHypertensionFormInfo.setChineseMedicineHealthManage(mDiabetesFormInfo.getChineseMedicineHealthManage());
            mHypertensionFormInfo.setChineseMedicineHealthManageOther(mDiabetesFormInfo.getChineseMedicineHealthManageOther());
        }
        // A geriatrics form copies only text, voice and voice time. It also sets isOld, so
        // setViewInfo skips the guidance checkboxes, and setupView hides them if it runs after
        // this call.
        if (info instanceof OutGeriatricsFormInfo) {
            isOld = true;
            mGeriatricsFormInfo = (OutGeriatricsFormInfo) info;
            mHypertensionFormInfo.setPrescriptionVoice(mGeriatricsFormInfo.getPrescriptionVoice());
            mHypertensionFormInfo.setPrescriptionText(mGeriatricsFormInfo.getPrescriptionText());
            mHypertensionFormInfo.setPrescriptionVoiceTime(mGeriatricsFormInfo.getPrescriptionVoiceTime());
        }

        dog.i("mAudioFile:" + mAudioFile + " mDuration: " + mDuration);
        setViewInfo(mHypertensionFormInfo);
    }

    //填充界面
    private void setViewInfo(OutHypertensionFormInfo info) {
        // Does nothing until setupView has found the views, so a setContent call made before then
        // updates only the data.
        if (mFollowTablePrescriptionText != null) {  //处方建议界面填充
            if (!isOld) {  //判断不是老年人表 则为糖尿病和高血压随访表
                // The checkboxes are synced only when some tags are stored; with none stored, each
                // box keeps its current state. Once initListener has run, each setChecked call
                // fires checkListener, which rewrites the same tag string.
                String healthManagersText = info.getChineseMedicineHealthManage();
                if (!TextUtils.isEmpty(healthManagersText)) {
                    for (int i = 0; i < checkBoxViews.size(); i++) {
                        CheckBox checkBox = checkBoxViews.get(i);
                        if (healthManagersText.contains(checkBox.getTag().toString())) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                    }
                }
                chineseHealthService5Tv.setText(info.getChineseMedicineHealthManageOther());
            }

            // For a new form with no text, the sample text is fetched asynchronously. When it
            // arrives it fills both the box and the working object, replacing anything typed in
            // the meantime.
            if ("add".equals(mType) && TextUtils.isEmpty(info.getPrescriptionText())) {
                //请求处方健康宣教示例文字
                sampleHealthText();
            }
            // Text made only of spaces is not copied back into the box. This includes the
            // single-space placeholder that the text watcher stores for an empty box.
            if (!TextUtils.isEmpty(info.getPrescriptionText()) && !TextUtils.isEmpty(info.getPrescriptionText().replace(" ", ""))) {
                mFollowTablePrescriptionText.setText(info.getPrescriptionText());
            }
            // The playback area is shown for a remote voice with a positive length, or for any
            // local recording; otherwise the record button is shown.
            if ((!TextUtils.isEmpty(info.getPrescriptionVoice()) && info.getPrescriptionVoiceTime() != null && info.getPrescriptionVoiceTime() > 0) || mAudioFile != null) {
                mVoiceBtn.setVisibility(View.GONE);
                mFollowTablePrescriptionVoice.setVisibility(View.VISIBLE);
                if (mVoiceLengthTv != null) {
                    mVoiceLengthTv.setText(info.getPrescriptionVoiceTime() + "秒");
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVoicePlayBtn.getLayoutParams();
                    int basicWidth = mContext.getResources().getDimensionPixelSize(R.dimen.content_health_prescription_voice_basic_width);
                    int perWidth = mContext.getResources().getDimensionPixelSize(R.dimen.content_health_prescription_voice_add_per_width);
                    // The width grows by one step per second, capped at 15. For example, 8 s gives
                    // basic + 8 × per-step, and 40 s gives basic + 15 × per-step.
                    layoutParams.width = basicWidth + (info.getPrescriptionVoiceTime() <= 15 ? info.getPrescriptionVoiceTime() : 15) * perWidth;
                    mVoicePlayBtn.setLayoutParams(layoutParams);
                }
            } else {
                mVoiceBtn.setVisibility(View.VISIBLE);
                mFollowTablePrescriptionVoice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setupView(View view) {
        zyyTv = (TextView) view.findViewById(R.id.zyy_title_tv);
        zyyLl = (LinearLayout) view.findViewById(R.id.zyy_ll);
        // isOld is read here, so the guidance section is hidden only when a geriatrics form was
        // passed to setContent before this call.
        if (isOld) {
            zyyTv.setVisibility(View.GONE);
            zyyLl.setVisibility(View.GONE);
        }
        //中医健康指导第五项
        chineseHealthService5Tv = (TextView) view.findViewById(R.id.prescription_chinese_health_service5_other_tet_id);
        mCb5 = (CheckBox) view.findViewById(R.id.prescription_chinese_health_service_cb5);
        checkBoxViews = new ArrayList<>();
        checkBoxViews.add((CheckBox) view.findViewById(R.id.prescription_chinese_health_service_cb1));
        checkBoxViews.add((CheckBox) view.findViewById(R.id.prescription_chinese_health_service_cb2));
        checkBoxViews.add((CheckBox) view.findViewById(R.id.prescription_chinese_health_service_cb3));
        checkBoxViews.add((CheckBox) view.findViewById(R.id.prescription_chinese_health_service_cb4));
        checkBoxViews.add(mCb5);
        mVoiceWindow = new VoiceWindow(mContext);
        mFollowTablePrescriptionText = (ContainsEmojiEditView) view.findViewById(R.id.follow_table_gxy_prescription_et);
        mFollowTablePrescriptionText.setHint(mContext.getString(R.string.follow_table_gxy_prescription_txt_hint));
        mVoiceBtn = view.findViewById(R.id.follow_table_gxy_prescription_add_btn);
        mVoiceTv = (TextView) view.findViewById(R.id.follow_table_gxy_prescription_add_tv);
        mVoicePlayBtn = view.findViewById(R.id.follow_table_gxy_prescription_voice_play_btn);
        mVoiceLengthTv = (TextView) view.findViewById(R.id.follow_table_gxy_prescription_voice_length_tv);
        mVoiceClearBtn = (TextView) view.findViewById(R.id.follow_table_gxy_prescription_voice_clear_btn);
        ImageView animIv = (ImageView) view.findViewById(R.id.follow_table_gxy_prescription_voice_play_anim_iv);
        animIv.setBackgroundResource(R.drawable.voice_play_anim);
        // The background must be set from the animation resource before it can be cast to
        // AnimationDrawable. Selecting frame 0 and stopping leaves the idle icon showing.
        frameAnimation = (AnimationDrawable) animIv.getBackground();
        frameAnimation.setVisible(true, true);
        frameAnimation.selectDrawable(0);
        frameAnimation.stop();

        mFollowTablePrescriptionVoice = (RelativeLayout) view.findViewById(R.id.follow_table_gxy_prescription_voice_ll);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVoicePlayBtn.getLayoutParams();
        // Starting width of 100 pixels for the play button, the same value the clear button
        // restores. setViewInfo and the recording handler replace it with the duration-based
        // width.
        layoutParams.width = 100;
        mVoicePlayBtn.setLayoutParams(layoutParams);
    }

    /**
     * 请求处方健康宣教示例文字，并填入处方建议输入框
     */
    private void sampleHealthText() {
        // On success the text goes into both the edit box and the working object. On failure the
        // error is only logged and the box is left as it was.
        FollowProxy.getInstance(mContext).displaySampleHealthText(mPeopleTypes, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String data) {
                dog.i("onSampleHealthTextSuccess:" + data);
                mFollowTablePrescriptionText.setText(data);
                mHypertensionFormInfo.setPrescriptionText(data);
            }

            @Override
            public void onFail(int code, String msg, String... errList) {
                dog.i("onSampleHealthTextFail:" + code + msg);
            }
        });
    }

    @Override
    public void initListener() {
        // One listener serves every box and tells them apart by their view tags.
        for (int i = 0; i < checkBoxViews.size(); i++) {
            checkBoxViews.get(i).setOnCheckedChangeListener(checkListener);
        }
        mVoiceClearBtn.setOnClickListener(this);
        //处方健康指导 中医健康指导 第五条
        chineseHealthService5Tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(chineseHealthService5Tv.getText())) {
                    mHypertensionFormInfo.setChineseMedicineHealthManageOther(" ");
                } else {
                    mHypertensionFormInfo.setChineseMedicineHealthManageOther(chineseHealthService5Tv.getText().toString());
                }
            }
        });
        // Keeps the working object's text in step with every edit. An empty box is stored as one
        // space, which setViewInfo does not copy back and saveData trims away.
        mFollowTablePrescriptionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {//用户输入之后会将跟着改变mHypertensionFormInfo里面的处方建议数据
                if (TextUtils.isEmpty(mFollowTablePrescriptionText.getText())) {
                    mHypertensionFormInfo.setPrescriptionText(" ");
                } else {
                    mHypertensionFormInfo.setPrescriptionText(mFollowTablePrescriptionText.getText().toString());
                }
            }
        });

        // Press-and-hold recording. Returning true consumes ACTION_DOWN, so the matching ACTION_UP
        // or ACTION_CANCEL is also delivered here.
        mVoiceTv.setOnTouchListener((View v, MotionEvent event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {//判断是否有录音模块
                        if (FileSizeUtil.getAvailableExternalMemorySize() > 0) {
                            // The dialog appears only on API 23 and later, when the permission is
                            // missing and the system would not show a rationale. In every other
                            // case recording starts, and the recorder reports problems through
                            // onRecordError. mContext must be an Activity whenever this cast is
                            // reached.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED &&
                                    !ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.RECORD_AUDIO)) {
                                showPermissionDialog();
                            } else {
                                mVoiceTv.setText("松开结束录音");
                                mVoiceWindow.show(mVoiceBtn);
                                press2Record();
                            }
                        } else {
                            ToastUtil.showShortToast(mContext, "不存在sdcard或存储空间不足");
                        }
                    } else {
                        ToastUtil.showShortToast(mContext, "未找到录音模块，无法使用语音");
                    }
                    break;
                // Lifting or cancelling always resets the label and hides the window, but
                // release2Send stops the recorder only when havePermission is true.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mVoiceTv.setText("按住说话");
                    mVoiceWindow.hidden();
                    release2Send();
                    break;
            }
            return true;
        });
        mVoicePlayBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.follow_table_gxy_prescription_voice_play_btn:
                // The play button toggles. While anything is playing, it stops playback and resets
                // the animation. Otherwise it plays the local recording, or if there is none,
                // downloads the remote voice first. A failed download is ignored, so nothing plays
                // and the animation stays stopped.
                if (mVoicer.isPlaying()) {
                    mVoicer.stopPlayRecord();
                    frameAnimation.selectDrawable(0);
                    frameAnimation.stop();
                } else {
                    if (mAudioFile != null) {
                        playVoice(mAudioFile);
                        frameAnimation.start();
                    } else {
                        final String prescriptionVoice = mHypertensionFormInfo.getPrescriptionVoice();
                        dog.i("Hypertension--3--" + prescriptionVoice);
                        if (!TextUtils.isEmpty(prescriptionVoice)) {
                            FollowProxy.getInstance(mContext).downRecordSuggest(prescriptionVoice, new ResultDownloadFileCallback() {
                                @Override
                                public void onDownloadFileSuccess(File file) {
                                    dog.i("onDownloadRecordSuccess[" + file.getPath() + "]Hypertension--" + file);
                                    playVoice(file);
                                    frameAnimation.start();
                                }

                                @Override
                                public void onFail(int code, String msg, String... errList) {
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.follow_table_gxy_prescription_voice_clear_btn: //删除语音按钮
                if (mVoicer.isPlaying()) {
                    mVoicer.stopPlayRecord();
                }
                frameAnimation.selectDrawable(0);
                frameAnimation.stop();
                // Clears every voice field, both in memory and in the working object, so saveData
                // and setViewInfo see no voice. The text and guidance fields are left unchanged.
                mDuration = 0;
                mAudioFile = null;
                mHypertensionFormInfo.setPrescriptionVoiceTime(null);
                mVoiceLengthTv.setText("0秒");
                mHypertensionFormInfo.setPrescriptionVoice("");
                mHypertensionFormInfo.setPrescriptionVoiceLocalPath("");
                mFollowTablePrescriptionVoice.setVisibility(View.GONE);
                mVoiceBtn.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVoicePlayBtn.getLayoutParams();
                layoutParams.width = 100;
                mVoicePlayBtn.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
    }

    /**
     * Plays a local file. The callback given to playRecord returns the animation to its idle first
     * frame; callers start the animation themselves after this call.
     */
    private void playVoice(File file) {
        mVoicer.playRecord(file, () -> {
            frameAnimation.selectDrawable(0);
            frameAnimation.stop();
        });
    }

    /**
     * Returns the working hypertension object whatever form type was passed to setContent.
     * Diabetes and geriatrics callers get their updated forms from getDiabetesFormInfo or
     * getGeriatricsFormInfo.
     */
    @Override
    public Object getContent() {
        return mHypertensionFormInfo;
    }

    @Override
    public boolean saveData(Object info) {
        // traction holds the prescription text and traction1 the free text for the fifth guidance
        // option. Each stays empty when its source is blank after trimming.
        String traction = "";
        String traction1 = "";
        // When the views exist, the values come from them: the prescription text untrimmed, the
        // other text trimmed. Without views it falls back to the working object, where the
        // single-space placeholder trims to empty.
        if (mFollowTablePrescriptionText != null) {//判断开具处方是否有内容
            if (!TextUtils.isEmpty(mFollowTablePrescriptionText.getText().toString().trim())) {
                traction = mFollowTablePrescriptionText.getText().toString();
            }
            if (!TextUtils.isEmpty(chineseHealthService5Tv.getText().toString().trim())) {
                traction1 = chineseHealthService5Tv.getText().toString().trim();
            }
        } else {
            if (mHypertensionFormInfo.getPrescriptionText() != null &&
                    !TextUtils.isEmpty(mHypertensionFormInfo.getPrescriptionText().trim())) {
                traction = mHypertensionFormInfo.getPrescriptionText();
            }
            if (mHypertensionFormInfo.getChineseMedicineHealthManageOther() != null &&
                    !TextUtils.isEmpty(mHypertensionFormInfo.getChineseMedicineHealthManageOther().trim())) {
                traction1 = mHypertensionFormInfo.getChineseMedicineHealthManageOther();
            }
        }

        if (info instanceof InHypertensionFormInfo) {//高血压随访保存内容写入info对象
            InHypertensionFormInfo hyperInfo = (InHypertensionFormInfo) info;
            hyperInfo.setPrescriptionText(traction);
            hyperInfo.setChineseMedicineHealthManageOther(traction1);
            // A local recording takes priority. Its path and mDuration are saved alongside
            // whatever remote voice the working object holds, and a duration of 0 or less is saved
            // as null. Without a local recording, the working object's voice fields are copied as
            // they stand.
            if (mAudioFile != null) {
                if (!TextUtils.isEmpty(mAudioFile.getPath())) {
                    hyperInfo.setPrescriptionVoice(mHypertensionFormInfo.getPrescriptionVoice());
                    // 将本地录音文件路径写入保存数据
                    hyperInfo.setPrescriptionVoiceLocalPath(mAudioFile.getPath());
                } else {
                    hyperInfo.setPrescriptionVoice("");
                    hyperInfo.setPrescriptionVoiceLocalPath("");
                }
                if (mDuration <= 0) {
                    hyperInfo.setPrescriptionVoiceTime(null);
                } else {
                    hyperInfo.setPrescriptionVoiceTime(mDuration);
                }
            } else {
                hyperInfo.setPrescriptionVoice(mHypertensionFormInfo.getPrescriptionVoice());
                hyperInfo.setPrescriptionVoiceLocalPath(mHypertensionFormInfo.getPrescriptionVoiceLocalPath());
                hyperInfo.setPrescriptionVoiceTime(mHypertensionFormInfo.getPrescriptionVoiceTime());
            }
            hyperInfo.setChineseMedicineHealthManage(mHypertensionFormInfo.getChineseMedicineHealthManage());
        }
        // Same mapping as for the hypertension form, including both guidance fields.
        if (info instanceof InDiabetesFormInfo) {
            InDiabetesFormInfo diabetesFormInfo = (InDiabetesFormInfo) info;
            diabetesFormInfo.setPrescriptionText(traction);
            diabetesFormInfo.setChineseMedicineHealthManageOther(traction1);
            if (mAudioFile != null) {
                if (!TextUtils.isEmpty(mAudioFile.getPath())) {
                    diabetesFormInfo.setPrescriptionVoice(mHypertensionFormInfo.getPrescriptionVoice());
                    // 将本地录音文件路径写入保存数据
                    diabetesFormInfo.setPrescriptionVoiceLocalPath(mAudioFile.getPath());
                } else {
                    diabetesFormInfo.setPrescriptionVoice("");
                    diabetesFormInfo.setPrescriptionVoiceLocalPath("");
                }
                if (mDuration <= 0) {
                    diabetesFormInfo.setPrescriptionVoiceTime(null);
                } else {
                    diabetesFormInfo.setPrescriptionVoiceTime(mDuration);
                }
            } else {
                diabetesFormInfo.setPrescriptionVoice(mHypertensionFormInfo.getPrescriptionVoice());
                diabetesFormInfo.setPrescriptionVoiceLocalPath(mHypertensionFormInfo.getPrescriptionVoiceLocalPath());
                diabetesFormInfo.setPrescriptionVoiceTime(mHypertensionFormInfo.getPrescriptionVoiceTime());
            }
            diabetesFormInfo.setChineseMedicineHealthManage(mHypertensionFormInfo.getChineseMedicineHealthManage());
        }
        // A geriatrics form gets the prescription text and voice fields only, with no guidance
        // tags or other-text.
        if (info instanceof InGeriatricsFormInfo) {//老人随访保存内容写入info对象
            InGeriatricsFormInfo geriatricsFormInfo = (InGeriatricsFormInfo) info;
            geriatricsFormInfo.setPrescriptionText(traction);
            if (mAudioFile != null) {
                if (!TextUtils.isEmpty(mAudioFile.getPath())) {
                    geriatricsFormInfo.setPrescriptionVoice(mHypertensionFormInfo.getPrescriptionVoice());
                    // 将本地录音文件路径写入保存数据
                    geriatricsFormInfo.setPrescriptionVoiceLocalPath(mAudioFile.getPath());
                } else {
                    geriatricsFormInfo.setPrescriptionVoice("");
                    geriatricsFormInfo.setPrescriptionVoiceLocalPath("");
                }
                if (mDuration <= 0) {
                    geriatricsFormInfo.setPrescriptionVoiceTime(null);
                } else {
                    geriatricsFormInfo.setPrescriptionVoiceTime(mDuration);
                }
            } else {
                geriatricsFormInfo.setPrescriptionVoice(mHypertensionFormInfo.getPrescriptionVoice());
                geriatricsFormInfo.setPrescriptionVoiceLocalPath(mHypertensionFormInfo.getPrescriptionVoiceLocalPath());
                geriatricsFormInfo.setPrescriptionVoiceTime(mHypertensionFormInfo.getPrescriptionVoiceTime());
            }
        }
        // Always reports success; nothing in this method rejects empty input.
        return true;
    }

    /**
     * 按下语音录制按钮时
     */
    private void press2Record() {
        // Any exception from startRecord is logged and shown as a toast. By then the touch handler
        // has already shown the voice window and changed the label, and ACTION_UP resets both.
        try {
            mVoicer.startRecord(this);
        } catch (Exception e) {
            dog.e(e.getMessage());
            ToastUtil.showShortToast(mContext, "无法录音");
        }
    }

    /**
     * 松开语音录制按钮时
     */
    private void release2Send() {
        // Without havePermission the recorder is not stopped here, although the touch handler
        // still hides the window.
        if (havePermission) {// 停止录音
            mVoicer.stopRecord();
            mVoiceWindow.hidden();
        }
    }

    @Override
    public void onRecordPreparing() {
        dog.i("mAudioFile[ " + mAudioFile + " ]onRecordPreparing()");
        // Each recorder stage plays its own short sound through mVoicer: start here, ready in
        // onRecordPrepared, and end in onRecordStopped.
        mVoicer.playRecord(mContext.getApplicationContext(), R.raw.audio_record_start);
        mVoiceBtn.postDelayed(() -> {
        }, SHOW_INDICATOR_DELAY_MILLIS);
    }

    @Override
    public void onRecordPrepared() {
        dog.i("mAudioFile[ " + mAudioFile + " ]onRecordPrepared()");
        mVoicer.playRecord(mContext.getApplicationContext(), R.raw.audio_record_ready);
    }

    @Override
    public void onRecordStopped(int timeInSeconds) {
        dog.i("mAudioFile[ " + mAudioFile + " ]onRecordStopped(),time:" + timeInSeconds);
        mVoicer.playRecord(mContext.getApplicationContext(), R.raw.audio_record_end);
        // If onRecordSend already delivered a recording, tempTime is positive, so the length check
        // is skipped and tempTime is reset to 0. Otherwise the stop time is checked against the
        // one-second minimum.
        if (tempTime == 0) {
            checkoutRecordTime(timeInSeconds);
        } else if (tempTime > 0) {
            tempTime = 0;
        }
    }

    @Override
    public void onRecordSend(File file, int timeInSeconds) {
        // A zero-length delivery is ignored entirely. tempTime stays 0, so onRecordStopped applies
        // the short-recording check.
        if (timeInSeconds == 0) {
            return;
        }
        tempTime = timeInSeconds;
        mAudioFile = file;
        mDuration = timeInSeconds;
        // Message 1 moves the view and form updates onto the handler's thread.
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
        dog.i("onRecordSend[" + file.getPath() + "][" + timeInSeconds + "]");
    }

    @Override
    public void onRecordAmplitudeChanged(int amplitude) {
        mVoiceBtn.post(() -> {
        });
    }

    @Override
    public void onRecordExpireCountdown(int second) {
        mVoiceBtn.post(() -> {
        });
    }

    @Override
    public void onRecordError(int error) {
        dog.i("mAudioFile[ " + mAudioFile + " ]onRecordError() i[ " + error + " ]");
        // Code 2 clears havePermission and sends message 2, which shows the permission dialog
        // unless a non-empty file exists. Code -2 only clears the flag, and any other code sets
        // it.
        if (error == 2) {
            Message msg = new Message();
            msg.what = 2;
            havePermission = false;
            handler.sendMessage(msg);
        } else {
            havePermission = error != -2;
        }
    }

    @Override
    public void onGetVoicerManagerAudioFile(File audioFile) {
        dog.i("mAudioFile[ " + mAudioFile + " ]onGetVoicerManagerAudioFile()");
        // Stores the recorder's file and then sends message 2, which checks that file and shows
        // the permission dialog when it is missing or zero-sized.
        mAudioFile = audioFile;
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    @Override
    public void onGetVoicerRecordTime(int time) {
        // Posted through the button so the countdown update on the voice window runs on the UI
        // thread.
        mVoiceBtn.post(() -> {
            mVoiceWindow.showExpire(time);
        });
    }

    /**
     * Created during field initialization, so it binds to the looper of the thread that constructs
     * this view. Message 1 follows onRecordSend; message 2 follows onRecordError with code 2 or
     * onGetVoicerManagerAudioFile.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    mVoiceWindow.hidden();
                    mVoiceLengthTv.setText(mDuration + "秒");
                    //将语音录制的数据写入随访表中
                    mHypertensionFormInfo.setPrescriptionVoiceLocalPath(mAudioFile.getPath());
                    mHypertensionFormInfo.setPrescriptionVoiceTime(mDuration <= 0 ? null : mDuration);
                    int basicW = mContext.getResources().getDimensionPixelSize(R.dimen.content_health_prescription_voice_basic_width);
                    int addW = mContext.getResources().getDimensionPixelSize(R.dimen.content_health_prescription_voice_add_per_width);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVoicePlayBtn.getLayoutParams();
                    // Same capped width as in setViewInfo: 3 s gives basicW + 3 × addW, and
                    // anything over 15 s stops at basicW + 15 × addW.
                    layoutParams.width = basicW + addW * (mDuration <= 15 ? mDuration : 15);
                    mVoicePlayBtn.setLayoutParams(layoutParams);
                    if (mAudioFile != null) {
                        double fileSize = FileSizeUtil.getFileOrFilesSize(mAudioFile.getPath(), 1);
                        if (fileSize == 0) {//==0 时代表文件损坏，重置录音文件为空
                            FileSizeUtil.deleteFiles(mAudioFile);
                            mAudioFile = null;

                            mHypertensionFormInfo.setPrescriptionVoiceLocalPath("");
                            mHypertensionFormInfo.setPrescriptionVoiceTime(mDuration <= 0 ? null : mDuration);
                        } else {
                            // Only a non-empty file switches the view to playback. After a
                            // zero-size file, the record button and playback area keep their
                            // earlier visibility.
                            mFollowTablePrescriptionVoice.setVisibility(View.VISIBLE);
                            mVoiceBtn.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    // When a non-empty file exists, case 2 changes nothing.
                    if (mAudioFile != null) {
                        double fileSize = FileSizeUtil.getFileOrFilesSize(mAudioFile.getPath(), 1);
                        if (fileSize == 0) {//录音文件为空时提示开启录音权限
                            showPermissionDialog();
                            mFollowTablePrescriptionVoice.setVisibility(View.GONE);
                            mVoiceBtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showPermissionDialog();
                        mFollowTablePrescriptionVoice.setVisibility(View.GONE);
                        mVoiceBtn.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Delay used by the postDelayed call in onRecordPreparing; a value of 0 queues the runnable
     * without waiting.
     */
    private static final int SHOW_INDICATOR_DELAY_MILLIS = 0;


    /**
     * Returns the same VoicerManager this view uses for both recording and playback.
     */
    public VoicerManager getVoicer() {
        return mVoicer;
    }

    /**
     * Returns the animation that playVoice, onClick and setupView start, stop and reset.
     */
    public AnimationDrawable getFrameAnimation() {
        return frameAnimation;
    }

    /**
     * Copies the working text, voice, voice time and both guidance fields into the stored diabetes
     * form before returning it. The local recording path is not copied.
     */
    public OutDiabetesFormInfo getDiabetesFormInfo() {
        mDiabetesFormInfo.setPrescriptionText(mHypertensionFormInfo.getPrescriptionText());
        mDiabetesFormInfo.setPrescriptionVoice(mHypertensionFormInfo.getPrescriptionVoice());
        mDiabetesFormInfo.setPrescriptionVoiceTime(mHypertensionFormInfo.getPrescriptionVoiceTime());
        mDiabetesFormInfo.setChineseMedicineHealthManage(mHypertensionFormInfo.getChineseMedicineHealthManage());
        mDiabetesFormInfo.setChineseMedicineHealthManageOther(mHypertensionFormInfo.getChineseMedicineHealthManageOther());
        return mDiabetesFormInfo;
    }

    /**
     * Copies text, voice, local path and voice time back into the stored geriatrics form. Guidance
     * fields are not copied, and setContent never reads them from this form type either.
     */
    public OutGeriatricsFormInfo getGeriatricsFormInfo() {
        mGeriatricsFormInfo.setPrescriptionText(mHypertensionFormInfo.getPrescriptionText());
        mGeriatricsFormInfo.setPrescriptionVoice(mHypertensionFormInfo.getPrescriptionVoice());
        mGeriatricsFormInfo.setPrescriptionVoiceLocalPath(mHypertensionFormInfo.getPrescriptionVoiceLocalPath());
        mGeriatricsFormInfo.setPrescriptionVoiceTime(mHypertensionFormInfo.getPrescriptionVoiceTime());
        return mGeriatricsFormInfo;
    }
}
