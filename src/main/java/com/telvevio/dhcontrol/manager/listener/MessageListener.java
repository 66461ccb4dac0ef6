/*
 * Groups four callback interfaces for message results: an unread count, unread views keyed by
 * String, a message list tagged with a type string, and a type string that selects the screen to
 * open.
 */
package com.telvevio.dhcontrol.manager.listener;

import com.telvevio.dhcontrol.manager.model.out.OutMessageInfo;
import com.telvevio.dhcontrol.manager.model.view.UnMessageViewInfo;

import java.util.List;
import java.util.Map;

/**
 * 获取消息的监听
 * @ClassName: MessageListener
 */
public class MessageListener {

    /**
     * Carries only a count; MessageNumListListener uses the same method name with a map parameter,
     * so a class implementing both gets two overloads of onUnReadMessageView.
     */
    public interface MessageNumListener {
        /**
         * 获取未读消息列表成功
         *
         * @param num
         */
        void onUnReadMessageView(int num);
    }

    public interface MessageNumListListener {
        /**
         * 获取未读消息列表成功
         *
         * @param unmessage
         */
        void onUnReadMessageView(Map<String, UnMessageViewInfo> unmessage);
    }

    public interface MessageListListener {
        /**
         * 获取消息列表
         *
         * @param mList
         */
        void onMessageListView(String tp, List<OutMessageInfo> mList);
    }

    public interface MessageToActivityListener {
        /**
         * 发送消息跳转页面的监听
         *
         * @param type 消息类型，指定跳转到哪个页面
         */
        void onToActivityMessageView(String type);
    }
}
