/*
 * Carries one hospital's listing data: a Long id plus name, picture, type, level, address and
 * telephone as strings. Each field is independent of the others and all start null.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A hospital in the registration system.
 */
public class OutGuaHaoHospital implements Serializable {

    /** 医院id */
    private Long hosId;
    /** 医院名称 */
    private String hosName;
    /** 图片 */
    private String picture;
    /** 类型 */
    private String typeName;
    /** 等级 */
    private String levelName;
    /** 地址 */
    private String address;
    /** 电话 */
    private String tel;

    public OutGuaHaoHospital() {
    }

    /**
     * Being a boxed Long, the id compares by value only through equals; == between two Longs above
     * 127 compares objects.
     */
    public Long getHosId() {
        return hosId;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Kept as a String, so leading zeros and separators in a phone number survive unchanged.
     */
    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
