/*
 * Adapts a MessageDB to the DataManager interface under the name "message", so stored messages can
 * be added, read, counted and cleared through the common methods. Most calls go straight to
 * MessageDB. The helpers at the end add per-type paging, counts summed across every type, and a
 * latest-message lookup that never returns null.
 */
package com.telvevio.dhcontrol.helper;

import android.os.Message;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.message.DataManager;
import com.telvevio.dhcontrol.message.MessageDB;
import com.telvevio.dhcontrol.model.OutMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageDataManager extends DataManager {

    private final Dog dog = Dog.getDog("efollowup", MessageDataManager.class);

    private MessageDB messageDB;

    public MessageDataManager(MessageDB messageDB) {
        super("message");
        this.messageDB = messageDB;
    }

    @Override
    public List getAllType() {
        return messageDB.queryAllMessageType();
    }

    @Override
    public void saveAllRadioInfo() {
    }

    @Override
    public Object selectData(String dataId) {
        OutMessageInfo outMessageInfo = messageDB.queryMessageInfo(dataId);
        dog.i("selectData:[" + outMessageInfo + "]");
        return outMessageInfo;
    }

    /**
     * Returns true only when data is non-null and MessageDB.addData does not return -1; an object
     * that is not an OutMessageInfo throws ClassCastException at the cast before anything is
     * stored.
     */
    @Override
    public boolean addData(Object data) {
        if (data != null) {
            OutMessageInfo message = (OutMessageInfo) data;
            dog.i("addData [" + message + "]");
            long res = messageDB.addData(data);
            if (res != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateData(Object data) {
        if (data != null) {
            messageDB.updateData(data);
        }
    }

    @Override
    public void clearAllData() {
        dog.i("clearAllData");
        messageDB.deleteAllData();
    }

    @Override
    public void getAllDataNum() {

    }

    @Override
    public void readAllMessage(String type, String localId) {
        messageDB.readAll(type, localId);
    }

    @Override
    protected void handleBaseMessage(Message msg) {
        if (msg.what == 0x01) {
            List<String> messageTypeList = (List<String>) msg.obj;
            if (messageTypeList != null && messageTypeList.size() > 0) {
                new ArrayList<>();
            }
        }
    }

    /**
     * pageNum and pageSize are passed unchanged, so MessageDB decides the page numbering and the
     * order.
     */
    public List<OutMessageInfo> getMessageByType(String messageType,
                                                 String localId, int pageNum, int pageSize)// 根据消息类型获取分页的消息
    {
        return messageDB.queryMessageInfoByPage(messageType, localId, pageNum,
                pageSize);
    }

    /**
     * Sums countMessageInfo over each type from queryAllMessageType; with a null or empty type
     * list the total is 0. For example, types "a" and "b" with counts 2 and 3 give 5.
     */
    public int getUnReadMessageCount(String localId) {// 获取所有消息的未读数
        List<String> messageTypeList = messageDB.queryAllMessageType();
        int messagecount = 0;
        if (messageTypeList != null && messageTypeList.size() > 0) {
            for (String type : messageTypeList) {
                messagecount = messagecount
                        + messageDB.countMessageInfo(type, localId);
            }
        }
        return messagecount;
    }

    public int getUnReadMessageCountByType(String messageType, String localId) {
        int messagecount = messageDB.countMessageInfo(messageType, localId);
        dog.i("getUnReadMessageCountByType:[" + messagecount + "]");
        return messagecount;
    }

    // 根据消息类型获取最新的一条消息
    public OutMessageInfo getLatestMessage(String messageType, String localId) {
        // Only the first element of the returned list is used; for a null or empty list, a new
        // OutMessageInfo with empty content is returned, so callers always get an object.
        List<OutMessageInfo> messageInfoList = messageDB.getLatestMessage(messageType, localId);
        dog.i("getLatestMessage:[" + messageType + "][" + localId + "][" + messageInfoList + "]");
        if (messageInfoList != null && messageInfoList.size() > 0) {
            return messageInfoList.get(0);
        } else {
            OutMessageInfo outMessageInfo = new OutMessageInfo();
            outMessageInfo.setContent("");
            return outMessageInfo;
        }
    }

}
