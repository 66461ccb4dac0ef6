/*
 * Exposes the message features to callers through one shared object that hands every call to a
 * single MessageProcesser built on the application context. Listener registration, paged queries,
 * read and clear actions and the doctor channel binding all go to that processor, and several
 * calls log their input under the "efollowup" tag first. Some methods return results directly,
 * while the binding, listing and doctor read methods report through callback objects instead.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.manager.callback.CSCallback;
import com.telvevio.dhcontrol.manager.core.processer.MessageProcesser;
import com.telvevio.dhcontrol.manager.listener.MessageListener;
import com.telvevio.dhcontrol.manager.model.out.OutMessageInfo;

import java.util.List;

public class MessageProxy {
    private static final Dog dog = Dog.getDog("efollowup", MessageProxy.class);
    private MessageProcesser mMessageProcesser;
    /**
     * Set by the first getInstance call and then reused, so every caller shares one processor and
     * the listeners registered on it.
     */
    public static MessageProxy mInstance;

    public MessageProxy(Context context) {
        // Only the application context is passed on, so a processor kept for the life of the
        // singleton does not hold on to an Activity given by the caller.
        mMessageProcesser = new MessageProcesser(context.getApplicationContext());
    }

    public static MessageProxy getInstance(Context context) {
        // Only the first call builds the instance; the context argument of any later call is
        // ignored.
        if (mInstance == null) {
            mInstance = new MessageProxy(context);
        }
        return mInstance;
    }

    public void addViewListener(MessageListener.MessageListListener listener) {
        mMessageProcesser.addViewListener(listener);
    }

    public void addUnReadMessageViewListener(MessageListener.MessageNumListener listener) {
        mMessageProcesser.addUnReadMessageViewListener(listener);
    }

    public void addToActivityMessageViewListener(MessageListener.MessageToActivityListener listener) {
        mMessageProcesser.addToActivityMessageViewListener(listener);
    }

    public void addUnReadMessageListViewListener(MessageListener.MessageNumListListener listener) {
        mMessageProcesser.addUnReadMessageListViewListener(listener);
    }

    /**
     * <pre>
     * 从消息列表中获取指定类型消息
     * </pre>
     *
     * @param type 消息类型
     */
    public List<OutMessageInfo> getMessageByType(String type, int pageNumber, int pageSize) {
        // String concatenation prints a null type as "null" rather than failing, so the log line
        // is written before the processor sees the value.
        dog.i("getMessageByType:" + type);
        return mMessageProcesser.getMessageByType(type, pageNumber, pageSize);
    }

    /**
     * <pre>
     * 阅读消息
     * </pre>
     */
    public void readMessage(OutMessageInfo mi) {
        dog.i("readMessage:" + mi);
        mMessageProcesser.readMessage(mi);
    }

    /**
     * <pre>
     * 获取未读消息数量
     * </pre>
     */
    public int getUnReadMessageCount() {
        // The count is read first so the log shows the exact value returned, e.g. 3 unread
        // messages gives "getUnReadMessageCount:3".
        int count = mMessageProcesser.getUnReadMessageCount();
        dog.i("getUnReadMessageCount:" + count);
        return count;
    }

    /**
     * <pre>
     * 阅读指定类型下的所有消息
     * </pre>
     */
    public void readAllMessage(String type) {
        dog.i("readAllMessage:[" + type + "]");
        mMessageProcesser.readAllMessage(type);
    }

    /**
     * <pre>
     * 清空所有消息
     * </pre>
     */
    public void clearAllMessage() {
        dog.i("clearAllMessage");
        mMessageProcesser.clearAllMessage();
    }

    /**
     * 保存医生ChannelID
     */
    public void saveDoctorChannelId(String doctorId, CSCallback.MQBindCallback callback) {
        mMessageProcesser.saveDoctorChannelId(doctorId, callback);
    }

    /**
     * 删除医生ChannelID
     */
    public void deleteDoctorChannelId(CSCallback.MQUnBindCallback callback) {
        mMessageProcesser.deleteDoctorChannelId(callback);

    }

    public void getMessageInfoList(String doctorId, int status, int delTime, CSCallback.MessageInfoListCallback messageInfoListCallback) {
        mMessageProcesser.getMessageInfoList(doctorId,status, delTime,messageInfoListCallback);
    }

    public void readDcotorMessage(Long messageId, CSCallback.ReadDcotorMessageCallback callback) {
        mMessageProcesser.readDcotorMessage(messageId, callback);
    }

    public void addMessageInfos(List<OutMessageInfo> messageInfos) {
        mMessageProcesser.addMessageInfos(messageInfos);
    }
}
