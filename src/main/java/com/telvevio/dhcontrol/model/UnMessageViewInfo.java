package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * View bean: the newest message of one type and the unread count of that type.
 */
public class UnMessageViewInfo implements Serializable {

    /** 最新消息 */
    private OutMessageInfo messageInfo;
    /** 未读条数 */
    private Integer unReadNum;

    public UnMessageViewInfo() {
    }

    public OutMessageInfo getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(OutMessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public Integer getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(Integer unReadNum) {
        this.unReadNum = unReadNum;
    }
}
