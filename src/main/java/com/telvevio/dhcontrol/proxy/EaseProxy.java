/*
 * Stores and reads chat data on the server: saving one message, paging the current user's
 * conversation list, and fetching the messages between two users filtered by addTime. Each call
 * checks checkLocalInfo(callback), builds or completes a query object, and passes it to an
 * inherited request helper. The save and conversation-list paths take the current user's id from
 * CSConfig.loginInfo, so that must be set before they are used.
 */
package com.telvevio.dhcontrol.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.MongoHxChatList;
import com.telvevio.dhcontrol.model.MongoHxMessage;

/**
 * 环信模块
 */

public class EaseProxy extends BaseProxy {
    /**
     * The annotation silences lint's warning about a static field holding an object built from a
     * Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static EaseProxy mInstance;
    private EaseProxy(Context context) {
        super(context);
    }

    public static EaseProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new EaseProxy(context);
        }
        return mInstance;
    }

    /**
     * 保存消息
     *
     * @param message  消息
     * @param tag      标签
     * @param callback 结果回调
     */
    public void saveMessage(MongoHxMessage message, String tag, CSCallback.ResultBooleanCallback callback) {
        if (checkLocalInfo(callback)) {
            // Fills in userId from the logged-in user only when the message has none, so a userId
            // set by the caller is kept. This changes the caller's message object in place.
            if (TextUtils.isEmpty(message.getUserId())) {
                message.setUserId(CSConfig.loginInfo.getId());
            }
            // Unlike the reads in this class, this passes 1 as the third argument and also
            // forwards the tag to getBooleanResult.
            getBooleanResult("data", CSConfig.Url.saveHxMessage, 1, message, callback, tag);
        }
    }

    /**
     * 获取聊天列表
     *
     * @param currentPage 当前页数
     * @param callback    结果回调
     */
    public void getConversationList(@IntRange(from = 1) int currentPage, ResultPageListCallback<MongoHxChatList> callback) {
        if (checkLocalInfo(callback)) {
            // A MongoHxChatList serves as the query object here. The page size is fixed at 40, and
            // the user is always the logged-in one.
            MongoHxChatList inSearchId = new MongoHxChatList();
            inSearchId.setCurrentPage(currentPage);
            inSearchId.setShowCount(40);
            inSearchId.setUserId(CSConfig.loginInfo.getId());
            getPagedListResult("data", CSConfig.Url.getHxConversationList, 0,
                    inSearchId, callback, MongoHxChatList.class);
        }
    }

    /**
     * 获取聊天记录
     *
     * @param toUserId 往哪一个聊天
     * @param addTime  时间
     * @param showCount 显示数量
     */
    public void getMessageList(String userId, String toUserId, @NonNull String addTime, int showCount,
                               ResultListCallback<MongoHxMessage> callback) {
        if (checkLocalInfo(callback)) {
            MongoHxChatList query = new MongoHxChatList();
            query.setAddTime(addTime);
            // A showCount of zero or less falls back to 16. For example, 0 or -5 both ask for 16
            // messages, while 30 is sent as 30.
            if (showCount <= 0) {
                query.setShowCount(16);
            } else {
                query.setShowCount(showCount);
            }
            // Unlike getConversationList, the user id here comes from the caller, not from
            // CSConfig.loginInfo.
            query.setUserId(userId);
            query.setToUserId(toUserId);
            getListResult("data", CSConfig.Url.getHxMessages, 0, query, callback,
                    MongoHxMessage.class);
        }
    }
}
