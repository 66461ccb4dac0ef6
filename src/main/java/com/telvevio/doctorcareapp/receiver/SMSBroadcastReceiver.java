/*
 * Receives SMS broadcasts and passes the full text of each incoming message to a single listener.
 * With no listener set, messages are ignored.
 */
package com.telvevio.doctorcareapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * 接收短信（android.provider.Telephony.SMS_RECEIVED），把短信内容交给监听（登录页从中读取验证码）
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    public interface OnReceivedMessageListener {
        void onReceived(String message);
    }

    private OnReceivedMessageListener mListener;

    /**
     * 传入null停止通知
     */
    public void setOnReceivedMessageListener(OnReceivedMessageListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returning early when there is no listener skips parsing, and any other action is
        // ignored.
        if (mListener == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        // getMessagesFromIntent turns the PDUs carried by the intent into one SmsMessage per part.
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        // 一条长短信分成多段到达，按顺序拼回全文
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            // Null parts and parts without a body are skipped, so the listener may receive an
            // empty string.
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        mListener.onReceived(body.toString());
    }
}
