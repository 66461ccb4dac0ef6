/*
 * Holds a resident id and a year, both as Strings; the year is not parsed or range-checked here,
 * so any text is accepted.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Query for a resident's services in one year.
 */
public class InSearchService implements Serializable {

    /** 居民id */
    private String peopleId;
    /** 年份 */
    private String year;

    public InSearchService() {
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
