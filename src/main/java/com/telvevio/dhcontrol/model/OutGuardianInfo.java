/*
 * Stores a guardian record linked to a resident: name, two identity card numbers, phone, relation,
 * address, area id and a map of display names. Every field is a plain string except mapValue, a
 * HashMap created empty for each instance.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Guardian of a resident. mapValue starts empty, since callers put into it on a new instance.
 */
public class OutGuardianInfo implements Serializable {

    /** 监护人记录id */
    private String id;
    /** 姓名 */
    private String name;
    /** 身份证号 */
    private String idCard;
    /** 监护人身份证号 */
    private String guardianIdCard;
    /** 电话 */
    private String phone;
    /** 与居民关系 */
    private String contact;
    /** 地址 */
    private String address;
    /** 区域id */
    private String areaId;
    /** 字典值的显示名称 */
    private HashMap<String, Object> mapValue = new HashMap<>();

    public OutGuardianInfo() {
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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Held apart from idCard; this class never compares or copies one into the other, so each must
     * be set on its own.
     */
    public String getGuardianIdCard() {
        return guardianIdCard;
    }

    public void setGuardianIdCard(String guardianIdCard) {
        this.guardianIdCard = guardianIdCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Returns the live map, so put calls on the result change this record; values are Object and
     * readers cast them.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Replaces the map reference; passing null makes getMapValue return null instead of the empty
     * default.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }
}
