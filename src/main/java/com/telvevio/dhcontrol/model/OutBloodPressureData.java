/*
 * Carries one blood-pressure reading for a person as a serializable bean: systolic and diastolic
 * pressure and pulse rate, each paired with its own abnormality marker, plus measurement and
 * upload times, a state marker and a test type. No field has a default, so anything unset reads
 * back as null. The setters store values as given, with no range checks and no link between a
 * value and its marker.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Date;

public class OutBloodPressureData implements Serializable {

    private String id;

    private String peopleId; //人员id
    /**
     * 收缩压
     */
    private Integer sbp;
    private String sbpExceptionType; //收缩压异常标记
    /**
     * 舒张压
     */
    private Integer dbp;
    private String dbpExceptionType; //舒张压异常标记
    /**
     * 脉率
     */
    private Integer hr;
    /**
     * The pulse marker is an Integer while the two pressure markers are Strings, so copying
     * markers between them needs an explicit conversion.
     */
    private Integer hrExceptionType; //脉率是否异常标记
    /**
     * 测量时间
     */
    private Date useTime;
    /**
     * 上传时间
     */
    private Date upTime;
    /**
     * 状态标记
     */
    private String state;
    /**
     * 测试类型
     */
    private String testType;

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

    public Integer getSbp() {
        return sbp;
    }

    public void setSbp(Integer sbp) {
        this.sbp = sbp;
    }

    public String getSbpExceptionType() {
        return sbpExceptionType;
    }

    public void setSbpExceptionType(String sbpExceptionType) {
        this.sbpExceptionType = sbpExceptionType;
    }

    public Integer getDbp() {
        return dbp;
    }

    public void setDbp(Integer dbp) {
        this.dbp = dbp;
    }

    public String getDbpExceptionType() {
        return dbpExceptionType;
    }

    public void setDbpExceptionType(String dbpExceptionType) {
        this.dbpExceptionType = dbpExceptionType;
    }

    public Integer getHr() {
        return hr;
    }

    public void setHr(Integer hr) {
        this.hr = hr;
    }

    public Integer getHrExceptionType() {
        return hrExceptionType;
    }

    public void setHrExceptionType(Integer hrExceptionType) {
        this.hrExceptionType = hrExceptionType;
    }

    public Date getUseTime() {
        return useTime;
    }

    /**
     * Stores the caller's Date object itself, so mutating that object later also moves this
     * reading's measurement time; setUpTime behaves the same way.
     */
    public void setUseTime(Date useTime) {
        this.useTime = useTime;
    }

    public Date getUpTime() {
        return upTime;
    }

    public void setUpTime(Date upTime) {
        this.upTime = upTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Quotes the String fields and leaves numbers and dates bare; a null field prints as the
        // word null, e.g. sbp=null, and dates use Date.toString.
        return "OutBloodPressureData{" +
                "id='" + id + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", sbp=" + sbp +
                ", sbpExceptionType='" + sbpExceptionType + '\'' +
                ", dbp=" + dbp +
                ", dbpExceptionType='" + dbpExceptionType + '\'' +
                ", hr=" + hr +
                ", hrExceptionType=" + hrExceptionType +
                ", useTime=" + useTime +
                ", upTime=" + upTime +
                ", state='" + state + '\'' +
                '}';
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }
}
