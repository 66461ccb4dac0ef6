/*
 * Stand-in for the Baidu push SDK's PushManager (not served): binding answers at once with a channel id made
 * from the package and the api key, delivered as the SDK does, as a broadcast to the app's PushMessageReceiver.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        String channelId = UUID.nameUUIDFromBytes((context.getPackageName() + apiKey).getBytes()).toString();
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND)
                .putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId)
                .putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey));
    }

    public static void stopWork(Context context) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_UNBIND));
    }
}
