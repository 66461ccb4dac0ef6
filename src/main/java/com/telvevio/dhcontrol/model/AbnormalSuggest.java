/*
 * Serializable bean with four nullable fields and plain getters and setters, carrying a doctor's
 * suggestion for one resident.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Suggestion written for a resident with abnormal test results; sent by
 * TestProxy.saveAbnormalSuggest.
 */
public class AbnormalSuggest implements Serializable {

    /** 居民id */
    private String peopleId;
    /** 医生id */
    private String doctorId;
    /** 检测计划的类型 */
    private Integer type;
    /** 检测计划的内容 */
    private String content;

    /**
     * Leaves every field null. Because type is an Integer, an unset type stays null rather than 0.
     */
    public AbnormalSuggest() {
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * May return null. Unboxing it straight into an int would throw a NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Content is stored as given. The setter does no length or empty check.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
