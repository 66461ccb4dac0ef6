/*
 * Plain holder for one row of the message center, with four string fields and no logic.
 */
package com.telvevio.doctorcareapp.info;

/**
 * 消息中心的一行：分类标题、最新内容、未读数、分类（msg_work / msg_activity）
 */
public class MessageInfo {
    private String messageTitle;
    private String messageContent;
    /**
     * The unread count is kept as text, so callers parse or show it as it is.
     */
    private String messageCount;
    private String messageStatus;

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }
}
