/*
 * Holds one doctor listed under a department: a numeric id and two strings for name and job title.
 * The id is a Long, so it can be null, and unboxing it before it is set throws
 * NullPointerException.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A doctor of a department in the registration system.
 */
public class OutGuaHaoDepartmentDoctor implements Serializable {

    /** 医生id */
    private Long docId;
    /** 医生姓名 */
    private String docName;
    /** 职称 */
    private String jobTitle;

    public OutGuaHaoDepartmentDoctor() {
    }

    public Long getDocId() {
        return docId;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }
}
