/*
 * Holds one blood glucose reading as plain serializable state: whose reading it is, the measured
 * value, when it was taken, and how it was typed and flagged. Every field is private, set only
 * through its setter, and null after the no-argument constructor until filled.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One blood glucose reading, as listed by MachineProxy or as entered by the doctor for upload.
 */
public class OutBloodSugarData implements Serializable {

    /** id */
    private String id;
    /** 居民id */
    private String peopleId;
    /** 血糖值 */
    private Double glu;
    /** 测量时间 */
    private Date useTime;
    /** 测量类型 */
    private Integer type;
    /** 检测方式 */
    private String testType;
    /** 异常类型 */
    private String exceptionType;

    public OutBloodSugarData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public Double getGlu() {
        return glu;
    }

    public void setGlu(Double glu) {
        this.glu = glu;
    }

    /**
     * Returns the stored Date itself rather than a copy, so a caller that changes it also changes
     * this reading; setUseTime likewise keeps the caller's own object.
     */
    public Date getUseTime() {
        return useTime;
    }

    public void setUseTime(Date useTime) {
        this.useTime = useTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }
}
