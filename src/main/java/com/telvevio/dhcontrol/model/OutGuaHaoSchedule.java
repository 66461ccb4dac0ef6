/*
 * Describes one schedule slot a patient can pick: the department and doctor it belongs to, whether
 * places remain, the fee, the date and the part of day. Ids are Longs, flags and fee are Integers,
 * and names and the date are strings, all null on construction.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A doctor's schedule (one half-day) in the registration system.
 */
public class OutGuaHaoSchedule implements Serializable {

    /** 排班id */
    private String schId;
    /** 科室id */
    private Long deptId;
    /** 科室名称 */
    private String deptName;
    /** 医生id */
    private Long docId;
    /** 医生姓名 */
    private String docName;
    /** 职称 */
    private String jobTitle;
    /** 是否有号源 */
    private Integer hasRes;
    /** 挂号费(分) */
    private Integer regFee;
    /** 日期 */
    private String schDate;
    /** 排班类型 */
    private Integer schType;
    /** 1上午 2下午 3晚上 */
    private Integer timeFlag;

    public OutGuaHaoSchedule() {
    }

    public String getSchId() {
        return schId;
    }

    public void setSchId(String schId) {
        this.schId = schId;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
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

    public Integer getHasRes() {
        return hasRes;
    }

    public void setHasRes(Integer hasRes) {
        this.hasRes = hasRes;
    }

    /**
     * The fee is counted in fen, so a value of 1500 means 15.00 yuan; divide by 100 for display
     * rather than treating it as whole yuan.
     */
    public Integer getRegFee() {
        return regFee;
    }

    public void setRegFee(Integer regFee) {
        this.regFee = regFee;
    }

    /**
     * The date is a String, so ordering schedules by it works by text comparison only; it is not
     * parsed here.
     */
    public String getSchDate() {
        return schDate;
    }

    public void setSchDate(String schDate) {
        this.schDate = schDate;
    }

    public Integer getSchType() {
        return schType;
    }

    public void setSchType(Integer schType) {
        this.schType = schType;
    }

    /**
     * Only 1, 2 and 3 are named by the field comment; the setter accepts any Integer, including
     * null, without checking.
     */
    public Integer getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(Integer timeFlag) {
        this.timeFlag = timeFlag;
    }
}
