/*
 * Holds a person's blood-pressure values and their abnormality markers together with an integer
 * number, as a serializable bean with no behaviour beyond field access and a debug string.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

public class OutBloodPressureNumber implements Serializable {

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
     * This marker is an Integer, unlike the String markers for the two pressures, and matches the
     * same field in OutBloodPressureData, so values copy across without conversion.
     */
    private Integer hrExceptionType; //脉率是否异常标记
    /**
     * This is the only field with an initial value: it starts at 0, so getNumber returns 0 on a
     * fresh object rather than null, though setNumber(null) can still make it null.
     */
    private Integer number = 0;
    /**
     * 状态标记
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    @Override
    public String toString() {
        // On a new, untouched instance this prints number=0 while every other field shows null,
        // e.g. peopleId='null' with the quotes kept around the word.
        return "OutBloodPressureNumber{" +
                "peopleId='" + peopleId + '\'' +
                ", sbp=" + sbp +
                ", sbpExceptionType='" + sbpExceptionType + '\'' +
                ", dbp=" + dbp +
                ", dbpExceptionType='" + dbpExceptionType + '\'' +
                ", hr=" + hr +
                ", hrExceptionType=" + hrExceptionType +
                ", number=" + number +
                ", state='" + state + '\'' +
                '}';
    }
}
