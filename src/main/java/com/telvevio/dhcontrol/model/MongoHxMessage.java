/*
 * Holds one stored message: its own id and a separate msgId, sender and receiver ids, source,
 * type, text content, an Integer duration, and the raw message JSON as a String. Every value is
 * stored as given, with no parsing or cross-checking.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * One IM message as stored on the server.
 */
public class MongoHxMessage implements Serializable {

    /** id */
    private String id;
    /** 环信消息id */
    private String msgId;
    /** 发送人id */
    private String userId;
    /** 接收人id */
    private String toUserId;
    /** 来源 */
    private String source;
    /** 消息类型 */
    private String type;
    /** 内容 */
    private String content;
    /** 语音时长 */
    private Integer duration;
    /** 环信消息json */
    private String hxJSON;

    /**
     * Leaves every field null, duration included, so a message without a duration reads as null,
     * not 0.
     */
    public MongoHxMessage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * msgId is kept apart from id, so a message carries two ids that are set independently.
     */
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * duration is boxed, so unboxing it for arithmetic needs a null check first.
     */
    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * hxJSON holds JSON as plain text; nothing here parses it or keeps it in step with the other
     * fields.
     */
    public String getHxJSON() {
        return hxJSON;
    }

    public void setHxJSON(String hxJSON) {
        this.hxJSON = hxJSON;
    }
}
