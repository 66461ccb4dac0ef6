/*
 * Carries one agreement for output: its code, the names of the two packages, protocolPhoto, a text
 * protocolStatus and a numeric status, and start, end and creation times as Strings. All fields
 * start null, and the setters store values unchecked.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A resident's service agreement.
 */
public class OutAgreement implements Serializable {

    /** 协议编号 */
    private String code;
    /** 基础包名称 */
    private String basisName;
    /** 个性化包名称 */
    private String personalityName;
    /** 协议照片 */
    private String protocolPhoto;
    /** 协议状态 */
    private String protocolStatus;
    /** 状态, 3 为已解约 */
    private Integer status;
    /** 开始时间 */
    private String startTime;
    /** 结束时间 */
    private String endTime;
    /** 创建时间 */
    private String createTime;

    /**
     * Leaves every field null, status included.
     */
    public OutAgreement() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBasisName() {
        return basisName;
    }

    public void setBasisName(String basisName) {
        this.basisName = basisName;
    }

    public String getPersonalityName() {
        return personalityName;
    }

    public void setPersonalityName(String personalityName) {
        this.personalityName = personalityName;
    }

    public String getProtocolPhoto() {
        return protocolPhoto;
    }

    public void setProtocolPhoto(String protocolPhoto) {
        this.protocolPhoto = protocolPhoto;
    }

    /**
     * protocolStatus is a String while status is an Integer. The two are set separately, and
     * nothing here keeps them consistent.
     */
    public String getProtocolStatus() {
        return protocolStatus;
    }

    public void setProtocolStatus(String protocolStatus) {
        this.protocolStatus = protocolStatus;
    }

    /**
     * Compare the boxed status with equals or after a null check, because unboxing a null status
     * throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Start and end times are unparsed Strings, and no check orders them.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * createTime is kept apart from the start and end times and is set on its own.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
