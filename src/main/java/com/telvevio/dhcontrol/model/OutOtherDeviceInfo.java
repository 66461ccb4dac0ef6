/*
 * Serializable holder for one device record: its id, its type id and up to two bound resident ids.
 * Each is kept as text with a plain getter and setter, and nothing is checked.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A measuring device and the (at most two) residents bound to it.
 */
public class OutOtherDeviceInfo implements Serializable {

    /** 设备id */
    private String id;
    /** 设备类型 */
    private String devTypeId;
    /** 绑定居民1 */
    private String userOne;
    /** 绑定居民2 */
    private String userTwo;

    public OutOtherDeviceInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevTypeId() {
        return devTypeId;
    }

    public void setDevTypeId(String devTypeId) {
        this.devTypeId = devTypeId;
    }

    /**
     * Either resident slot may be null, and nothing here keeps userOne filled before userTwo or
     * keeps the two apart.
     */
    public String getUserOne() {
        return userOne;
    }

    public void setUserOne(String userOne) {
        this.userOne = userOne;
    }

    public String getUserTwo() {
        return userTwo;
    }

    public void setUserTwo(String userTwo) {
        this.userTwo = userTwo;
    }
}
