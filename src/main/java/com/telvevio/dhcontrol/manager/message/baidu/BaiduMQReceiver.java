/*
 * Receives push-service callbacks on Android and turns them into log lines, and three paths reach
 * MessageProxy. A successful bind saves the channel id through saveDoctorChannelId. A pass-through
 * message is parsed from JSON into OutMessageInfo and handed to onNewMessage. A notification click
 * passes its custom content to onNewNoticeJump. Every callback builds a summary string, logs it
 * through the shared static logger and passes it to updateContent, which logs it again; the tag,
 * unbind and notification-arrived callbacks reach nothing beyond these logs.
 */
package com.telvevio.dhcontrol.manager.message.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.telvevio.atlas.log.Dog;
import com.alibaba.fastjson.JSON;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.OutMessageInfo;
import com.telvevio.dhcontrol.proxy.MessageProxy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此处是Push接收部分
 */
public class BaiduMQReceiver extends PushMessageReceiver {

    /**
     * Static, so every receiver instance logs under the same tag and class.
     */
    private static final Dog log = Dog.getDog("efollowup", BaiduMQReceiver.class);


    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // Built before the error check, so failed binds are logged with all their ids too.
        String message = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        log.i(message);

        /** 推送绑定状态回调 */
        if (errorCode == 0) {
            log.i("bdpush:绑定成功");
            //保存baidu推送channelId
            saveChannelId(context, channelId);
        } else {
            // A nonzero errorCode skips saveChannelId, so MessageProxy is not asked to store any
            // channel id for this bind.
            log.i("bdpush:绑定失败errorCode[ " + errorCode + "]");
        }
        // Runs after either branch, so the summary is logged a second time even when binding
        // failed.
        updateContent(context, message);
    }


    /**
     * Handles a pass-through message. Custom content is parsed only when non-empty, and a
     * JSONException is printed and swallowed, so bad custom content never stops the raw message
     * from reaching MessageProxy.
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        log.i(messageString);

        // 自定义内容获取方式，mykey和myvalue对应透传消息推送时自定义内容中设置的键和值
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                String myvalue = null;
                // isNull is true both when mykey is absent and when it holds JSON null, so
                // getString only runs for a real value.
                if (!customJson.isNull("mykey")) {
                    myvalue = customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the custom content parsed, since the catch above does not return.
        updateContent(context, messageString);

        // The message proxy gets the raw message string, not customContentString.
        MessageProxy.getInstance(context).onNewMessage(JSON.parseObject(message, OutMessageInfo.class));
    }


    /**
     * Click handling goes to the message proxy with customContent as received, which may be null or
     * empty.
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContent) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContent;
        log.i(notifyString);

        updateContent(context, notifyString);

        // The log and updateContent calls come first, so the click is recorded before the proxy
        // call runs.
        MessageProxy.getInstance(context).onNewNoticeJump(customContent);
    }

    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContent) {
        String notifyString = "onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContent;
        log.i(notifyString);

        // 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
        if (!TextUtils.isEmpty(customContent)) {
            JSONObject customJson = null;
            try {
                // Same parsing as in onMessage: malformed JSON is printed by the catch and the
                // method still continues to updateContent.
                customJson = new JSONObject(customContent);
                String myvalue = null;
                if (!customJson.isNull("mykey")) {
                    myvalue = customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        updateContent(context, notifyString);
    }

    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        // The tag lists are joined through List.toString, so two successful tags print as
        // sucessTags=[a, b] and a null list prints as null.
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        log.i(responseString);

        updateContent(context, responseString);
    }

    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        log.i(responseString);

        updateContent(context, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        // Unlike the set and delete callbacks, this summary leaves requestId out.
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        log.i(responseString);

        updateContent(context, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        log.i(responseString);
        // Only errorCode 0 gets the extra success line; any other code is visible only in the
        // summary.
        if (errorCode == 0) {
            log.i("解绑成功");
        }
        updateContent(context, responseString);
    }

    /**
     * 保存baiduChannelId
     *
     * @param context
     * @param channelId
     */
    private void saveChannelId(final Context context, final String channelId) {

        // A null channelId stops here before MessageProxy is reached; the log line then reads
        // channelId[ null].
        if (channelId == null) {
            log.i("bdpush:channelId[ " + channelId + "]");
            return;
        }

        // Checked after channelId, so when both are null only the channelId line is logged.
        if (context == null) {
            log.i("bdpush:context[ " + context + "]");
            return;
        }
        // The save result comes back through this callback; only onResultBooleanSuccess logs it.
        MessageProxy.getInstance(context).saveDoctorChannelId(channelId, new CSCallback.ResultBooleanCallback() {
            @Override
            public void onResultBooleanSuccess(Boolean isSuccess) {
                // isSuccess is a boxed Boolean printed as is, so a null result logs as isSuccess
                // null.
                log.i("bdpush:channelId[ isSuccess " + isSuccess);
            }

            @Override
            public void onFail(int errCode, String url, String... extraStr) {
            }
        });
    }


    /**
     * Logs the content again with an updateContent: prefix; the Context is not used.
     */
    private void updateContent(Context context, String content) {
        log.i("updateContent:" + content);
    }

}
