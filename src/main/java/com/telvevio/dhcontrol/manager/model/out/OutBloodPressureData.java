/*
 * Carries one blood pressure reading between layers as a serializable bean: the two pressures, the
 * pulse, an exception type for each, the owning user ID and two timestamps. Every value is set and
 * read through its own accessor pair, with no checks or conversions, and toString renders all
 * fields for logging.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.Date;

/**
 * 血压数据
 */
public class OutBloodPressureData implements Serializable{
    /**
     * Every field is a reference type and starts as null, and nothing here requires a reading to
     * carry both pressures before it is passed on.
     */
    private Long id;//数据ID

    private Long peopleId;//用户ID

    private Integer sbp;//收缩压

    private String sbpExceptionType;//异常类型

    private Integer dbp;//舒张压

    private String dbpExceptionType;//异常类型

    private Integer hr;//脉率

    /**
     * This is held as an Integer, while the two pressure exception types are Strings, so code that
     * reads all three must compare this one as a number.
     */
    private Integer hrExceptionType;//异常类型

    private Date useTime;//数据时间

    private Date upTime;//上传时间


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public Date getUseTime() {
        // Returns the stored Date object itself, so a caller that mutates it also changes this
        // bean; upTime and both setters share the same object in the same way.
        return useTime;
    }

    public void setUseTime(Date useTime) {
        this.useTime = useTime;
    }

    public Date getUpTime() {
        return upTime;
    }

    public void setUpTime(Date upTime) {
        this.upTime = upTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the other fields are not, so a null
        // sbpExceptionType prints as sbpExceptionType='null'.
        return "OutBloodPressureData{" +
                "id=" + id +
                ", peopleId=" + peopleId +
                ", sbp=" + sbp +
                ", sbpExceptionType='" + sbpExceptionType + '\'' +
                ", dbp=" + dbp +
                ", dbpExceptionType='" + dbpExceptionType + '\'' +
                ", hr=" + hr +
                ", hrExceptionType=" + hrExceptionType +
                ", useTime=" + useTime +
                ", upTime=" + upTime +
                '}';
    }
}
