/*
 * Serializable bean with the editable profile fields of a doctor, identified by id. Plain getters
 * and setters only, with no validation.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Doctor profile fields sent when the doctor edits his own info.
 */
public class InDoctorUser implements Serializable {

    /** 医生id */
    private String id;
    /** 姓名 */
    private String name;
    /** 性别 */
    private String sex;
    /** 生日 */
    private String birthday;
    /** 地址 */
    private String address;
    /** 擅长 */
    private String goodAt;
    /** 类型 */
    private String type;

    /**
     * All fields start null. Fields left null are simply absent from whatever the caller
     * serializes.
     */
    public InDoctorUser() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sex is a free string. No set of allowed values is enforced here.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Birthday is kept as a string, never parsed, so its format is up to the caller.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    /**
     * Type is a free string, unchecked.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
