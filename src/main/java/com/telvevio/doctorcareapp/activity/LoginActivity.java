/*
 * Drives a phone-number plus SMS-code sign-in screen, then routes the signed-in user into a team
 * and on to the main workspace. A verify request starts a 60-second resend countdown run by a
 * static handler. The same handler also re-enables the login button and resizes the top frame as
 * the soft keyboard shows or hides. A successful login hands the user record to selectTeam, which
 * either picks the only team or builds radio buttons for a choice. startMainWorkspace then signs
 * in to the chat account if one exists and replaces the task with MainActivity.
 */
package com.telvevio.doctorcareapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.easeui.controller.EaseUI;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.InLoginInfo;
import com.telvevio.dhcontrol.model.InPhone;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutEscrowAccount;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.SoftKeyBoardStatusView;
import com.telvevio.doctorcareapp.database.easedb.EaseDBManager;
import com.telvevio.doctorcareapp.helper.EaseHelper;
import com.telvevio.doctorcareapp.receiver.SMSBroadcastReceiver;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录界面
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener{
    public static final int CHANGE_TEAM_KEY = 1;

    /**
     * Intent action of the incoming-SMS broadcast, registered in onStart so a received code can be
     * auto-filled.
     */
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Only messages that start with this bracketed sender tag are searched for a code by
     * getCodeFromMessage.
     */
    private static final String CHECK_MESSAGE_CONTENT = "^【汇大夫】.*";
    /**
     * Minimum code length that, together with a valid phone, lets the text watcher enable the
     * login button.
     */
    private static final int PASSWORD_MIN_LENGTH = 4;

    private final Dog dog = Dog.getDog("doctorapp", LoginActivity.class);

    /**
     * Holds the activity weakly, so delayed countdown messages still queued after the activity is
     * gone do not keep it in memory; handleMessage then simply returns.
     */
    private static class CountDownHandler extends Handler {
        final WeakReference<LoginActivity> mActivityReference;

        CountDownHandler(LoginActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity activity = mActivityReference.get();
            if (activity == null) return;

            switch (msg.what) {
                case 1:
                    // Each message 1 takes one second off recLen. From 60, countDown's first
                    // message shows 59, and each later message follows 1000 ms after the last
                    // until recLen reaches 0.
                    activity.recLen--;
                    // 设置按钮上显示秒
                    activity.mGetCodeView.setText(activity.recLen + "秒可重发");
                    if (activity.recLen > 0) {
                        Message message = activity.handler.obtainMessage(1);
                        // 延时再发送消息，此处第二个参数为延迟时间
                        activity.handler.sendMessageDelayed(message, 1000);
                    } else {
                        // Countdown finished: restore 60 for the next request and make the
                        // get-code button usable and unpressed again.
                        activity.recLen = 60;
                        activity.mGetCodeView.setText(R.string.activity_login_get_code);
                        activity.mGetCodeView.setEnabled(true);
                        activity.mGetCodeView.setPressed(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private LoginProxy mLoginManager;
    private EditText mPhoneTextView;
    private ClearEditTextView mPasswordTextView;
    private TextView mGetCodeView;
    private View mUserLogin;
    private RadioGroup mSelectTeamGroup;
    private View mSubmit;
    /**
     * Seconds left before another code may be requested; only CountDownHandler changes it.
     */
    private int recLen = 60;
    private View mTopFrameView;
    private InputMethodManager imm;
    private SoftKeyBoardStatusView mRootView;
    private TextView mJobTitleView;
    private SMSBroadcastReceiver mSMSBroadcastReceiver;

    /**
     * Page label passed to the manual analytics page start and end calls in onResume and onPause.
     */
    private final String mPageName = "/Login";

    /**
     * Shared by the resend countdown, the delayed login-button re-enable and the top-frame resize
     * posts.
     */
    private final Handler handler = new CountDownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        MobclickAgent.setDebugMode(true);

        /*
          关闭Activity页面自动统计，页面统计通过onPageStart/onPageEnd手动进行.
         */
        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        initView();
        initListener();

        mLoginManager = LoginProxy.getInstance(this);

        // Must be set before the team-selection branch below, because selectTeam calls hideSoft,
        // which reads imm.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // 通过跳转传入的信息进行团队选择操作
        String selectTeamString = getIntent().getStringExtra("out_doctor_info_key");
        // When this activity is opened with this extra, it skips the login form and shows team
        // selection for the already stored login user.
        if (!TextUtils.isEmpty(selectTeamString)) {
            OutDoctorUser selectTeam = mLoginManager.getLoginUser();
            selectTeam(selectTeam);
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of finishing, so the login screen cannot
        // be closed to expose an earlier activity.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    private void initView() {
        mUserLogin = findViewById(R.id.system_login_id);
        mPhoneTextView = findViewById(R.id.login_mobile_id);
        mPasswordTextView = findViewById(R.id.login_password_id);
        mGetCodeView = findViewById(R.id.login_verify_get_btn);
        mSelectTeamGroup = findViewById(R.id.login_select_team_group_id);
        mSubmit = findViewById(R.id.login_select_team_submit_id);
        mJobTitleView = findViewById(R.id.login_job_title);
        mTopFrameView = findViewById(R.id.login_top_frame);
        mRootView = findViewById(R.id.login_root_id);
    }

    private void initListener() {
        mUserLogin.setOnClickListener(this);
        mGetCodeView.setOnClickListener(this);
        mPasswordTextView.setOnEditorActionListener(this);
        mSubmit.setOnClickListener(this);
        // Shrinks the top frame to its minimum height while the keyboard is shown and restores
        // wrap-content when it hides, leaving room for the input fields.
        mRootView.setSoftKeyBoardListener(new SoftKeyBoardStatusView.SoftkeyBoardListener() {

            @Override
            public void keyBoardVisable(int height) {
                setTopHeight(getResources().getDimensionPixelSize(R.dimen.layout_login_top_frame_min_height));
            }

            @Override
            public void keyBoardInvisable(int bottom) {
                setTopHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void keyBoardStatus(int status, int keybordHeight, int oldStatus, int oldKeyboardHeight) {
            }
        });

        // One watcher serves both fields, because the login button's state depends on the phone
        // and the code together.
        mPasswordTextView.addTextChangedListener(textWatcher);
        mPhoneTextView.addTextChangedListener(textWatcher);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dog.i("onTouchEvent:" + event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch that reaches the activity itself, outside any field that consumes it,
            // dismisses the keyboard.
            hideSoft();
        }
        return super.onTouchEvent(event);
    }

    private void hideSoft() {
        boolean active = imm.isActive();
        dog.i("hideSoft:" + active);
        if (active) {
            // Both fields' window tokens are passed so the keyboard is hidden whichever field
            // opened it.
            imm.hideSoftInputFromWindow(mPhoneTextView.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(mPasswordTextView.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // All three buttons act only when StaticMethod.enableClick() returns true.
        if (StaticMethod.enableClick()) {
            switch (v.getId()) {
                case R.id.login_verify_get_btn:
                    MobclickAgent.onEvent(this, "buttonPress", "login_code");

                    verifyPhone(mPhoneTextView.getText().toString());
                    break;
                case R.id.system_login_id:
                    MobclickAgent.onEvent(this, "buttonPress", "login_login");

                    login();
                    break;
                case R.id.login_select_team_submit_id:
                    MobclickAgent.onEvent(this, "buttonPress", "login_select_team");

                    int checkedButtonId = mSelectTeamGroup.getCheckedRadioButtonId();
                    // getCheckedRadioButtonId gives -1 when nothing is checked, so a selection is
                    // required. The button's tag holds the team id set in selectTeam.
                    if (checkedButtonId > 0) {
                        RadioButton checkedRadioButton = mSelectTeamGroup.findViewById(checkedButtonId);
                        mLoginManager.setTeamId((String) checkedRadioButton.getTag());
                        startMainWorkspace();
                    } else {
                        ToastUtil.showShortToast(this, "请选择团队");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 验证手机
     *
     * @param phoneNumber 手机号
     */
    private void verifyPhone(String phoneNumber) {
        if (!StaticMethod.isPhone(phoneNumber)) {
            ToastUtil.showShortToast(this, R.string.toast_login_wrong_phone);
        } else {
            InPhone phone = new InPhone();
            phone.setPhone(phoneNumber.trim());
            // Disabled before the request so it cannot be sent twice. It is re-enabled on a false
            // result or a failure, but stays disabled on success while the countdown runs.
            mGetCodeView.setEnabled(false);
            mLoginManager.verifyMobile(phone, new CSCallback.ResultBooleanCallback() {
                @Override
                public void onResultBooleanSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        countDown();
                        mPasswordTextView.requestFocus();
                    } else {
                        ToastUtil.showShortToast(getBaseContext(), R.string.toast_login_invalid_phone);
                        mGetCodeView.setEnabled(true);
                    }
                }

                @Override
                public void onFail(int errorCode, String msg, String... responseBody) {
                    dog.i("onVerifyMobileFail:" + errorCode + msg);
                    // Error codes 1 and 3 show the connect-failure toast; every other code shows
                    // the general connection-error toast.
                    if (errorCode == 1 || errorCode == 3) {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.exception_error_connect);
                    }
                    mGetCodeView.setEnabled(true);
                }
            });
        }
    }

    /**
     * 团队选择
     *
     * @param loginUser 登录的医生个人信息
     */
    private void selectTeam(OutDoctorUser loginUser) {
        hideSoft();
        boolean teamSelected = false;
        // With exactly one team it is chosen without asking. With several teams, the login frame
        // is replaced by a radio list. With none, only a toast is shown.
        if (loginUser.getTeamList().size() > 0) {
            if (loginUser.getTeamList().size() == 1) {
                mLoginManager.setTeamId(loginUser.getTeamList().get(0).getId());
                startMainWorkspace();
            } else {
                findViewById(R.id.login_info_frame).setVisibility(View.GONE);
                mSelectTeamGroup.removeAllViews();
                RadioGroup.LayoutParams params;
                for (OutServiceTeam team : loginUser.getTeamList()) {
                    RadioButton radioButton = new RadioButton(getBaseContext());
                    radioButton.setButtonDrawable(R.drawable.selector_gxy_radiobutton);
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.layout_middle_text_size));
                    radioButton.setTextColor(ContextCompat.getColorStateList(this, R.color.radio_menu_txt));
                    radioButton.setGravity(Gravity.CENTER_VERTICAL);
                    radioButton.setText(team.getName());
                    // The tag carries the team id that onClick reads back when the choice is
                    // submitted.
                    radioButton.setTag(team.getId());
                    params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 16;
                    mSelectTeamGroup.addView(radioButton, params);
                    // Pre-checks the team that matches the user's current team id, if any.
                    if (team.getId().equals(loginUser.getTeamId())) {
                        teamSelected = true;
                        radioButton.setChecked(teamSelected);
                    }
                }
                // Starts from the doctor job title. A doctor type with a doctor title keeps it,
                // nursing staff with a nurse title switch to that, and a health commissioner gets
                // a fixed label.
                String jobTitle = String.valueOf(loginUser.getMapValue().get("doctorJobTitle"));
                if ("type_doctor".equals(loginUser.getDoctorType()) && !TextUtils.isEmpty(loginUser.getDoctorJobTitle())) {
                    jobTitle = String.valueOf(loginUser.getMapValue().get("doctorJobTitle"));
                } else if ("type_nursingstaff".equals(loginUser.getType()) && !TextUtils.isEmpty(loginUser.getNurseJobTitle())) {
                    jobTitle = String.valueOf(loginUser.getMapValue().get("nurseJobTitle"));
                } else if ("type_healthcommissioner".equals(loginUser.getType())) {
                    jobTitle = "健康专员";
                }
                mJobTitleView.setText(jobTitle);
                // When no team matched the user's team id, the first child of the group is checked
                // instead.
                if (!teamSelected) {
                    mSelectTeamGroup.check(mSelectTeamGroup.getChildAt(0).getId());
                }
                findViewById(R.id.select_team_info_frame).setVisibility(View.VISIBLE);
                // 团队信息补充完成后清空团队关系
                OutDoctorUser doctorUser = mLoginManager.getLoginUser();
                if (doctorUser != null) {
                    // Cleared only after the radio list has used it to preselect, so the stored
                    // user carries no team until one is submitted.
                    doctorUser.setTeamId(null);
                }
            }
        } else {
            ToastUtil.showShortToast(this, "未找到团队");
        }
    }

    /**
     * 短信发送倒计时
     */
    private void countDown() {
        // 调用Handler来刷新UI
        Message message = handler.obtainMessage(1);
        // The first tick comes after 100 ms rather than a full second, so the label changes to 59
        // almost at once.
        handler.sendMessageDelayed(message, 100);
        // 让按钮不能被点击
        mGetCodeView.setEnabled(false);
        // 设置按钮的样式为按下
        mGetCodeView.setPressed(true);
    }

    private void login() {
        // The phone is trimmed, but the code is sent exactly as typed.
        String userName = mPhoneTextView.getText().toString().trim();
        String userPwd = mPasswordTextView.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShortToast(this, R.string.activity_login_empty_mobile);
        } else if (TextUtils.isEmpty(userPwd)) {
            ToastUtil.showShortToast(this, R.string.toast_login_no_verify);
        } else {
            InLoginInfo info = new InLoginInfo();
            info.setPhone(userName);
            info.setCode(userPwd);
            // Disabled during the request. The success, team and fail callbacks all re-enable it
            // through setLoginButtonEnable.
            mUserLogin.setEnabled(false);
            mLoginManager.login(info, new CSCallback.LoginCallback() {
                @Override
                public void onLoginSuccess(String dhToken) {
                    dog.i("onLoginSuccess");
                    setLoginButtonEnable();
                }

                @Override
                public void onGetDoctorAndTeam(OutDoctorUser loginInfo) {
                    CrashReport.setUserId(loginInfo.getId());
                    selectTeam(loginInfo);
                    setLoginButtonEnable();
                }

                @Override
                public void onLoginFail(int errorCode, String msg) {
                    dog.i("onLoginFail:" + errorCode);
                    // Codes 1 and 3 mean connect failure, 6 maps to the server-error toast, and
                    // 901, 4, 8 and 9 to the wrong-code toast. 903 shows the server's own message
                    // and 902 the connection error; any other code shows nothing but still
                    // re-enables the button.
                    if (errorCode == 1 || errorCode == 3) {
                        ToastUtil.showShortToast(LoginActivity.this, R.string.toast_connect_fail);
                    } else if (errorCode == 6) {
                        ToastUtil.showShortToast(LoginActivity.this, R.string.exception_error_server);
                    } else if (901 == errorCode
                            || 4 == errorCode
                            || 8 == errorCode
                            || 9 == errorCode) {
                        ToastUtil.showShortToast(LoginActivity.this, R.string.toast_login_wrong_verify);
                    } else if (errorCode == 903) {
                        ToastUtil.showShortToast(LoginActivity.this, msg);
                    } else if (errorCode == 902) {
                        ToastUtil.showShortToast(LoginActivity.this, R.string.exception_error_connect);
                    }
                    setLoginButtonEnable();
                }
            });
        }
    }

    private void setLoginButtonEnable() {
        // The 500 ms delay on the shared handler keeps the button disabled briefly after a
        // response, so a quick second tap does not resend.
        handler.postDelayed(() -> mUserLogin.setEnabled(true), 500);
    }

    /**
     * 开启主页面（工作台）
     */
    private void startMainWorkspace() {
        // Signs the analytics profile in under the trimmed phone number from the form.
        MobclickAgent.onProfileSignIn(mPhoneTextView.getText().toString().trim());

        // 此处登录环信
        OutDoctorUser doctorUser = mLoginManager.getLoginUser();
        // The chat sign-in runs only when the user has an escrow account under key "01". The chat
        // database is closed first, then the account name and avatar are set before logging in
        // with that account.
        if (null != doctorUser && doctorUser.getEscrowAccountMap().containsKey("01")) {
            OutEscrowAccount accountMap = doctorUser.getEscrowAccountMap().get("01");
            // 关闭环信会话数据库
            EaseDBManager.getInstance().closeDB();
            // 缓存环信登录名
            EaseHelper.getInstance().setCurrentUserName(accountMap.getAccountId());
            EaseUI.getInstance().setUserCurrentAvatar(doctorUser.getHeadImg());
            EaseHelper.getInstance().easeLogin(accountMap.getAccountId(), accountMap.getAccountPwd());
        }

        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and removes this login
        // screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 监听软键盘的搜索事件
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 隐藏软键盘
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Local lookup that shadows the field of the same name.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // A search action or the Enter key on the code field acts as a login tap. false is
            // returned in both branches, so the event is not marked consumed.
            login();
            return false;
        }
        return false;
    }

    /**
     * 设置布局高度
     *
     * @param topHeight 高度
     */

    private void setTopHeight(final int topHeight) {
        handler.post(() -> {
            LinearLayout.LayoutParams params;
            // Values below 1 become wrap-content. WRAP_CONTENT itself is -2, and the
            // keyboard-shown case passes the positive min-height dimension in pixels.
            int height = topHeight < 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : topHeight;
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mTopFrameView.setLayoutParams(params);
        });
    }

    private String getCodeFromMessage(String message) {
        // Returns the first run of 4 to 6 digits in a matching message, or null. Because the
        // pattern is greedy, "1234567" yields "123456". The loop returns on its first match, so it
        // acts as a single find.
        if (!TextUtils.isEmpty(message) && message.matches(CHECK_MESSAGE_CONTENT)) {
            Pattern pattern = Pattern.compile("\\d{4,6}"); // 匹配的模式
            Matcher m = pattern.matcher(message);
            while (m.find()) {
                return m.group();
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with onPageStart in onResume, as automatic activity tracking was switched off in
        // onCreate.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Login is enabled only while the phone passes StaticMethod.isPhone and the code has
            // at least four characters; for example, a code of "12" keeps it disabled.
            if (StaticMethod.isPhone(mPhoneTextView.getText().toString())
                    && mPasswordTextView.getText().length() >= PASSWORD_MIN_LENGTH) {
                mUserLogin.setEnabled(true);
            } else {
                mUserLogin.setEnabled(false);
            }
        }
    };

    @Override
    protected void onStop() {
        // The listener is detached before the receiver is unregistered. onStart creates a new
        // receiver each time, so start and stop calls stay paired.
        mSMSBroadcastReceiver.setOnReceivedMessageListener(null);
        unregisterReceiver(mSMSBroadcastReceiver);
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(LoginActivity.ACTION);
        // Highest priority in the filter, so this receiver is ordered first among those that
        // declare a priority.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);

        mSMSBroadcastReceiver.setOnReceivedMessageListener(message -> {
            String code = getCodeFromMessage(message);
            if (!TextUtils.isEmpty(code)) {
                mPasswordTextView.setText(code);
                // After the first extracted code fills the field, the listener removes itself so
                // later messages cannot overwrite it.
                mSMSBroadcastReceiver.setOnReceivedMessageListener(null);
            }
        });
    }
}
