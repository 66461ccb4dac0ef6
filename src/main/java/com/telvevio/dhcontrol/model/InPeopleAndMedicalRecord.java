/*
 * Serializable bean combining a resident's basic data with record images and reagent ids, using
 * plain getters and setters.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A resident's basic data together with medical record images, sent when a diagnosis is opened for
 * a person who has no record yet.
 */
public class InPeopleAndMedicalRecord implements Serializable {

    /** 居民id */
    private String peopleId;
    /** 姓名 */
    private String name;
    /** 性别 */
    private String sex;
    /** 身份证号 */
    private String idCard;
    /** 电话 */
    private String phone;
    /** 出生日期 */
    private String birthDate;
    /** 住址 */
    private String addressBorough;
    /** 图片列表 */
    private List<Map<String, Object>> imageList;
    /** 试剂id列表 */
    private List<String> reagentIdList = new ArrayList<>();

    /**
     * Only reagentIdList is non-null after construction, because its field initializer makes it an
     * empty ArrayList. imageList and the rest start null.
     */
    public InPeopleAndMedicalRecord() {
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * birthDate is a string and is never parsed here.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getAddressBorough() {
        return addressBorough;
    }

    public void setAddressBorough(String addressBorough) {
        this.addressBorough = addressBorough;
    }

    /**
     * Returns null until setImageList is called, unlike the reagent list.
     */
    public List<Map<String, Object>> getImageList() {
        return imageList;
    }

    public void setImageList(List<Map<String, Object>> imageList) {
        this.imageList = imageList;
    }

    /**
     * Returns the live list, so callers can add ids directly without calling the setter.
     */
    public List<String> getReagentIdList() {
        return reagentIdList;
    }

    /**
     * Replaces the list reference, and passing null here undoes the empty-list default.
     */
    public void setReagentIdList(List<String> reagentIdList) {
        this.reagentIdList = reagentIdList;
    }
}
