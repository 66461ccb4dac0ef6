/*
 * Builds a plain call screen in code, places a video call through the chat SDK's call manager and
 * keeps the screen in step with the call. onCreate picks the name to show and the account to dial,
 * lays out the name, status and hang-up views, registers a state listener and then dials. The
 * inCall flag is shared by the hang-up button, the listener and onDestroy, and records whether
 * this page still has to call endCall.
 */
package com.telvevio.doctorcareapp.view.easechat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.telvevio.atlas.log.Dog;

/**
 * 视频通话页：经聊天SDK的通话管理向username呼出视频通话，显示与谁通话、SDK报告的通话状态
 * （呼叫中、通话中、已结束）和“挂断”按钮；挂断或对方挂断即结束通话、关闭本页，以其他方式离开本页时也结束通话。
 * 附加参数：username 对方的用户id或聊天账号（应用知道其聊天账号时呼叫该账号），isComingCall 是否来电，
 * diagnosisDoctor 会诊医生名称（可无）。
 * 本应用中通话的音视频不可用（摄像头和视频画面不在本页）
 */
public class VideoCallActivity extends EaseBaseActivity {
    private static final Dog dog = Dog.getDog("doctorapp", VideoCallActivity.class);
    private EMCallStateChangeListener callStateListener;
    /** 本页发起、尚未结束的通话 */
    private boolean inCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isComingCall extra only chooses the log wording and the first status text; the
        // dialing below happens either way.
        String username = getIntent().getStringExtra("username");
        boolean isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        String name = getIntent().getStringExtra("diagnosisDoctor");
        EaseUser user = EaseUserUtils.getUserInfo(username);
        if (TextUtils.isEmpty(name)) {
            name = user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : username;
        }
        // The swap to the health id happens after the name is chosen. With username "u1", health
        // id "h1" and no other names, the page shows "u1" but dials "h1".
        if (user != null && !TextUtils.isEmpty(user.getHealthId())) {
            username = user.getHealthId();
        }
        dog.i("video call " + (isComingCall ? "from " : "to ") + username);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.DKGRAY);

        TextView nameView = new TextView(this);
        nameView.setText(name);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        root.addView(nameView);

        TextView statusView = new TextView(this);
        statusView.setText(isComingCall ? "邀请您进行视频通话" : "正在等待对方接受视频通话…");
        statusView.setTextColor(Color.LTGRAY);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(statusView);

        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        // An endCall that fails with no active call is only logged. The flag is still cleared and
        // the page closed, so onDestroy does not call endCall again.
        hangUp.setOnClickListener(v -> {
            try {
                EMClient.getInstance().callManager().endCall();
            } catch (EMNoActiveCallException e) {
                dog.e("endCall", e);
            }
            inCall = false;
            finish();
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 48 dp converted to pixels, e.g. 96 px at density 2.0.
        params.topMargin = (int) (48 * getResources().getDisplayMetrics().density);
        root.addView(hangUp, params);

        setContentView(root);

        // Callbacks are moved onto the UI thread before they touch views, and states outside these
        // three cases leave the text unchanged. DISCONNECTED clears inCall first, so onDestroy
        // skips a second endCall.
        callStateListener = (callState, error) -> runOnUiThread(() -> {
            switch (callState) {
                case CONNECTING:
                    statusView.setText("正在呼叫…");
                    break;
                case ACCEPTED:
                    statusView.setText("通话中");
                    break;
                case DISCONNECTED:
                    inCall = false;
                    statusView.setText("通话已结束");
                    finish();
                    break;
            }
        });
        // Registered before dialing so the earliest state changes reach the status view.
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
        try {
            EMClient.getInstance().callManager().makeVideoCall(username);
            // Set only after makeVideoCall returns. If the service is not ready, the page stays
            // open with the error text and inCall stays false.
            inCall = true;
        } catch (EMServiceNotReadyException e) {
            dog.e("makeVideoCall " + username, e);
            statusView.setText("无法发起视频通话");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        // This is still true when the page is left without a hang-up or a disconnect, e.g. by
        // Back, so the call is ended here.
        if (inCall) {
            try {
                EMClient.getInstance().callManager().endCall();
            } catch (EMNoActiveCallException e) {
                dog.e("endCall", e);
            }
        }
    }
}
