/*
 * Serializable bean describing a resident's guardian, used to add or change one. It has a record
 * id, the resident id, identity and contact fields, and an area id, with plain getters and setters
 * only.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Guardian of a resident, as sent to add or change it.
 */
public class InGuardianInfo implements Serializable {

    /** 监护人记录id */
    private String id;
    /** 居民id */
    private String peopleId;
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

    /**
     * All fields start null. The id is expected to be null when adding a guardian, but nothing
     * here enforces it.
     */
    public InGuardianInfo() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * idCard and guardianIdCard are separate strings. Neither setter checks the format or that the
     * two differ.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getGuardianIdCard() {
        return guardianIdCard;
    }

    public void setGuardianIdCard(String guardianIdCard) {
        this.guardianIdCard = guardianIdCard;
    }

    /**
     * Phone is stored unvalidated.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * contact holds the relation to the resident as a free string.
     */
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

    /**
     * areaId is independent of address. The two are not kept in sync.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
