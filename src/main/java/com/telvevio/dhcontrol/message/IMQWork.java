/*
 * Sets the operations a message-queue worker provides: setup by exchange and queue, receiving
 * messages and notices, and exit.
 */
package com.telvevio.dhcontrol.message;

/**
 * mq接口
 */

public abstract class IMQWork {
    public interface Callback{
        void onMQMessageUpdate();
    }
    public abstract void init(String exchangeName, String queueName);
    public abstract void recNewMessage(String exchangeName); // 消息提醒
    public abstract void recNewNotice(String exchangeName);//系统消息提醒
    public abstract void exit();
}
