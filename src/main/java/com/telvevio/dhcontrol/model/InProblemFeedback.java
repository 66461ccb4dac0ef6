/*
 * Serializable bean for feedback sent from the app, holding the sender's id, a type, the text and
 * the software name. Plain getters and setters only.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Feedback the doctor sends about the software.
 */
public class InProblemFeedback implements Serializable {

    /** 反馈人id */
    private String personId;
    /** 反馈类型 */
    private String feedbackType;
    /** 反馈内容 */
    private String feedbackContent;
    /** 软件名称 */
    private String softName;

    /**
     * All fields start null.
     */
    public InProblemFeedback() {
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    /**
     * Content is stored as given, with no length or empty check.
     */
    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    /**
     * softName is whatever the caller sets. It is not filled in automatically.
     */
    public String getSoftName() {
        return softName;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }
}
