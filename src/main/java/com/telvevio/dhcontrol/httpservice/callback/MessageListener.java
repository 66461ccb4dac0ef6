/*
 * Holds the listeners through which message results reach callers: a list of one message type, the
 * total unread count, unread counts keyed by type, and a message type to open.
 */
package com.telvevio.dhcontrol.httpservice.callback;

import com.telvevio.dhcontrol.model.OutMessageInfo;
import com.telvevio.dhcontrol.model.UnMessageViewInfo;

import java.util.List;
import java.util.Map;

/**
 * 消息回调
 */

public class MessageListener {
    // 消息列表回调 （未读消息列表  和 已读消息列表）
    public interface MessageListListener {
        void onMessageListView(String type, List<OutMessageInfo> resultList);
    }

    // 未读消息总数量 回调
    public interface MessageNumListener {
        void onUnReadMessageView(int count);
    }

    //未读消息 分类总数量 回调
    public interface MessageNumListListener{
         void onUnReadMessageView(Map<String,UnMessageViewInfo> mapList);
    }

    //跳转消息 类型 回调
    public interface MessageToActivityListener{
        void onToActivityMessageView(String messagetype);
    }


}
