/*
 * Holds a per-user count of blood pressure measurements together with one set of pressure, pulse
 * and exception-type values, as a serializable bean. Fields are only read and written through
 * their accessors, and toString prints every field.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;

/**
 * 血压测量次数
 */

public class OutBloodPressureNumber implements Serializable{

    private Long peopleId;//用户ID

    private Integer sbp;//收缩压

    private String sbpExceptionType;//异常类型

    private Integer dbp;//舒张压

    private String dbpExceptionType;//异常类型

    private Integer hr;//脉率

    /**
     * This exception type is an Integer, unlike the two String exception types above.
     */
    private Integer hrExceptionType;//异常类型




    /**
     * Starts at 0 rather than null, so a fresh object reports a zero count. The class has no
     * increment method, so callers read the count, add to it and write it back through getNumber
     * and setNumber. Calling setNumber(null) makes the count null again.
     */
    private Integer number = 0;//测量次数


    public Long getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(Long peopleId) {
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

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "OutBloodPressureNumber{" +
                "peopleId=" + peopleId +
                ", sbp=" + sbp +
                ", sbpExceptionType='" + sbpExceptionType + '\'' +
                ", dbp=" + dbp +
                ", dbpExceptionType='" + dbpExceptionType + '\'' +
                ", hr=" + hr +
                ", hrExceptionType=" + hrExceptionType +
                ", number=" + number +
                '}';
    }
}
