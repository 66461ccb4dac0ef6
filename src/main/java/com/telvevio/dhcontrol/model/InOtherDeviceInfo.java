/*
 * Serializable bean binding one measuring device, by id and type, to a resident, with a location
 * and a hospital id. It has plain getters and setters and no validation.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Binding of a measuring device (blood pressure or glucose meter) to a resident.
 */
public class InOtherDeviceInfo implements Serializable {

    /** 设备id */
    private String id;
    /** 居民id */
    private String peopleId;
    /** 设备类型 */
    private String devTypeId;
    /** 绑定位置 */
    private String location;
    /** 机构id */
    private String hospitalId;

    /**
     * All fields start null.
     */
    public InOtherDeviceInfo() {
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

    /**
     * devTypeId is a free string. Nothing here limits it to known device types.
     */
    public String getDevTypeId() {
        return devTypeId;
    }

    public void setDevTypeId(String devTypeId) {
        this.devTypeId = devTypeId;
    }

    public String getLocation() {
        return location;
    }

    /**
     * location is stored as given.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }
}
