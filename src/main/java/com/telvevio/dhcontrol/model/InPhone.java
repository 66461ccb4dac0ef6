package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A phone number, optionally with the resident it belongs to.
 */
public class InPhone implements Serializable {

    /** 居民id */
    private String peopleId;
    /** 电话 */
    private String phone;

    public InPhone() {
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
