package com.telvevio.dhcontrol.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.helper.MessageDataManager;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.MessageListener;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.message.MessageDB;
import com.telvevio.dhcontrol.model.InChannel;
import com.telvevio.dhcontrol.model.InMessageInfo;
import com.telvevio.dhcontrol.model.OutMessageInfo;
import com.telvevio.dhcontrol.model.UnMessageViewInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageProxy extends BaseProxy {

    private static final Dog dog = Dog.getDog("efollowup", MessageProxy.class);

    /**
     * The singleton holds a Context for the life of the process, which is why the static-field
     * lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static MessageProxy mInstance;

    /**
     * Only one listener of each kind is kept. Adding a new one replaces the old, and they are
     * never cleared here.
     */
    private static MessageListener.MessageNumListener mMessageNumListener;
    private static MessageListener.MessageNumListListener mMessageNumListListener;

    private MessageDataManager mMessageDataManager;

    private MessageProxy(Context context) {
        super(context);
        mMessageDataManager = new MessageDataManager(new MessageDB(context));
    }

    public static MessageProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MessageProxy(context);
        }
        return mInstance;
    }

    public void addViewListener(MessageListener.MessageListListener listener) {
    }

    public void addUnReadMessageViewListener(MessageListener.MessageNumListener listener) {
        // The new listener receives the current unread count at once. This needs loginInfo to be
        // non-null.
        mMessageNumListener = listener;
        if (mMessageNumListener != null) {
            mMessageNumListener.onUnReadMessageView(
                    mMessageDataManager.getUnReadMessageCount(CSConfig.loginInfo.getId()));
        }
    }

    public void addUnReadMessageListViewListener(MessageListener.MessageNumListListener listener) {
        mMessageNumListListener = listener;
        refreshMessageListNumView();
    }

    public void addToActivityMessageViewListener(MessageListener.MessageToActivityListener listener) {
    }

    public int getUnReadMessageCount() {
        return 0;
    }

    /**
     * 按类别分页加载消息
     *
     * @return
     */
    public List<OutMessageInfo> getMessageByType(String type, int page, int capacity) {

        // Returns null, not an empty list, when nobody is logged in.
        if (CSConfig.loginInfo == null) {
            return null;
        }
        List<OutMessageInfo> list = mMessageDataManager.getMessageByType(type, CSConfig.loginInfo.getId(), page, capacity);
        dog.i("queryMessageByType[" + type + "][" + page + "][" + capacity + "]" + list);
        return list;
    }

    /**
     * 单条记录已读
     *
     * @param inData
     */
    public void readMessage(OutMessageInfo inData) {
        inData.getType();

        dog.i("readMessage:" + inData);

        // The read flag is stored, then both the total count and the per-type views are refreshed.
        inData.setRead(true);
        mMessageDataManager.updateData(inData);
        if (mMessageNumListener != null) {
            mMessageNumListener.onUnReadMessageView(
                    mMessageDataManager.getUnReadMessageCount(CSConfig.loginInfo.getId()));
        }

        refreshMessageListNumView();
    }

    /**
     * 按类别将所有消息已读
     *
     * @param type
     */
    public void readAllMessage(String type) {
        dog.i("readAllMessage:[" + type + "]");
        // Only the total-count listener is notified here. The per-type list view is not refreshed.
        mMessageDataManager.readAllMessage(type, CSConfig.loginInfo.getId());
        if (mMessageNumListener != null) {
            mMessageNumListener.onUnReadMessageView(
                    mMessageDataManager.getUnReadMessageCount(CSConfig.loginInfo.getId()));
        }
    }

    public void clearAllMessage() {
        dog.i("clearAllMessage");
    }


    /**
     * 保存医生的推送通道id
     *
     * @param channelId
     * @param resultCallback
     */
    public void saveDoctorChannelId(String channelId, CSCallback.ResultBooleanCallback resultCallback) {
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        if (!checkDoctorUser(resultCallback)) {
            return;
        }
        // The channel id is saved locally before the request, so it is kept even if the server
        // call fails.
        mRecorderHelper.saveChannelId(channelId);
        dog.i("bindClient[" + channelId + "][" + CSConfig.loginInfo.getOutDoctorUser().getId() + "]");

        InChannel inData = new InChannel();
        inData.setDoctorId(CSConfig.loginInfo.getOutDoctorUser().getId());
        inData.setChannelId(channelId);
        getBooleanResult("success", CSConfig.Url.saveDoctorChannelId,
                0, inData, resultCallback);
    }


    public void getMessageInfoList(String type, int showCount, int currentPage,
                                   ResultPageListCallback<OutMessageInfo> resultCallback) {
        if (!checkLocalInfo(resultCallback)) {
            return;
        }

        InMessageInfo inData = new InMessageInfo();
        // The user id is the login id, not the doctor user's id that saveDoctorChannelId sends.
        inData.setUserId(CSConfig.loginInfo.getId());
        inData.setShowCount(showCount);
        inData.setCurrentPage(currentPage);
        inData.setType(type);

        getPagedListResult("messageInfoList", CSConfig.Url.getMessageInfoList,
                0, inData, resultCallback, OutMessageInfo.class);
    }

    public void addMessageInfos(List<OutMessageInfo> list) {
        // Deduplicates by message id, so a stored message keeps its read state. list must not be
        // null.
        for (OutMessageInfo messageInfo : list) {
            if (mMessageDataManager.selectData(messageInfo.getId()) == null) {
                mMessageDataManager.addData(messageInfo);
            }
        }
        if (mMessageNumListener != null) {
            mMessageNumListener.onUnReadMessageView(
                    mMessageDataManager.getUnReadMessageCount(CSConfig.loginInfo.getId()));
        }
    }

    // 服务器推送至app端，然后更新数据库
    public void onNewMessage(OutMessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }

        // The unread flag only matters for a new id. A repeated push does not reset a message
        // already read.
        messageInfo.setRead(false);

        if (mMessageDataManager.selectData(messageInfo.getId()) == null) {
            boolean added = mMessageDataManager.addData(messageInfo);
            dog.i("onNewMessage[" + added + "]");
        }
        if (mMessageNumListener != null) {
            mMessageNumListener.onUnReadMessageView(
                    mMessageDataManager.getUnReadMessageCount(CSConfig.loginInfo.getId()));
        }

        refreshMessageListNumView();
    }

    public void onNewNoticeJump(String msg) {
        dog.i("onNewNoticeJump:[" + msg + "]");
        // Parse errors and a null loginInfo end in this catch and are only printed.
        try {
            JSONObject json = JSON.parseObject(msg);
            String type = json.getString("type");
            // Missing userId gives "null" from String.valueOf, which never matches, so the notice
            // is dropped. Notices for another user are ignored.
            Long userId = json.getLong("userId");

            if (CSConfig.loginInfo.getId() == null
                    || !CSConfig.loginInfo.getId().equals(String.valueOf(userId))) {
                return;
            }

            if ("msg_activity".equals(type)) {
                Intent intent = new Intent();
                mContext.getApplicationContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshMessageListNumView() {

        dog.i("[refreshMessageListNumView]:" + mMessageNumListListener);

        if (mMessageNumListListener != null) {
            // Rebuilt from scratch on every call, keyed by message type. Each entry holds that
            // type's unread count and latest message for the logged-in user.
            Map<String, UnMessageViewInfo> data = new HashMap<>();
            List<String> list = mMessageDataManager.getAllType();

            for (String type : list) {
                UnMessageViewInfo vi = new UnMessageViewInfo();
                vi.setUnReadNum(mMessageDataManager.getUnReadMessageCountByType(type, CSConfig.loginInfo.getId()));
                vi.setMessageInfo(mMessageDataManager.getLatestMessage(type, CSConfig.loginInfo.getId()));
                data.put(type, vi);
            }

            mMessageNumListListener.onUnReadMessageView(data);
        }
    }
}
