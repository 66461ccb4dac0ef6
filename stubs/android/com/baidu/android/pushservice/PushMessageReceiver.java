/*
 * Stand-in for the Baidu push SDK's PushMessageReceiver (not served): a BroadcastReceiver that turns the push
 * broadcasts (bind and unbind results, pass-through messages, notification clicks) into its callbacks.
 * A push to the app is a broadcast of ACTION_MESSAGE with EXTRA_MESSAGE (and EXTRA_CUSTOM_CONTENT).
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Turns message, notification-click and bind/unbind broadcasts into the matching callbacks, and
 * nothing else: unlike the Baidu SDK, which also reports notification arrival and tag results,
 * this stub never calls onNotificationArrived, onSetTags, onDelTags or onListTags.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    public static final String EXTRA_METHOD = "method";
    public static final String METHOD_BIND = "method_bind";
    public static final String METHOD_UNBIND = "method_unbind";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_MESSAGE = "message_string";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_TITLE = "notification_title";
    public static final String EXTRA_DESCRIPTION = "notification_content";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        } else if (ACTION_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_DESCRIPTION),
                    intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        } else if (ACTION_RECEIVE.equals(action)) {
            String method = intent.getStringExtra(EXTRA_METHOD);
            if (METHOD_BIND.equals(method)) {
                // The error code is fixed at 0 and userId and requestId are null, where the SDK
                // passes the real result and fills in both ids.
                onBind(context, 0, intent.getStringExtra(EXTRA_APP_ID), null, intent.getStringExtra(EXTRA_CHANNEL_ID), null);
            } else if (METHOD_UNBIND.equals(method)) {
                onUnbind(context, 0, null);
            }
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContent);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContent);

    public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);
}
