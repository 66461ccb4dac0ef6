package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Query for device measurements of a resident, by date range, by day count or by time type.
 */
public class InSearchDevData implements Serializable {

    /** 居民id */
    private String peopleId;
    /** 开始日期 */
    private String strDate;
    /** 结束日期 */
    private String endDate;
    /** 天数 */
    private Integer day;
    /** 时间类型 */
    private String timeType;

    public InSearchDevData() {
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getStrDate() {
        return strDate;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
