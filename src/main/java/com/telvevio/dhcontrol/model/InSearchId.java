/*
 * Serializable query bean that many requests share. It has several kinds of id (resident, doctor,
 * hospital, area, parent, activity), an agreement code, free-text conditions, drug filters and
 * paging. Each caller sets only the fields its query needs and leaves the rest null. Plain getters
 * and setters only, with no validation or defaults.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Generic query by one or more ids, with optional paging and search fields.
 */
public class InSearchId implements Serializable {

    /** id */
    private String id;
    /** 居民id */
    private String peopleId;
    /** 医生id */
    private String doctorId;
    /** 机构id */
    private String hospitalId;
    /** 区域id */
    private String areaId;
    /** 上级id */
    private String parentId;
    /** 活动id */
    private String activityId;
    /** 协议编号 */
    private String agreementCode;
    /** 查询条件 */
    private String conditions;
    /** 药品类型 */
    private String drugType;
    /** 药品名称 */
    private String drugName;
    /** 当前页 */
    private Integer currentPage;
    /** 每页条数 */
    private Integer showCount;

    /**
     * Every field starts null, so an unset filter is sent as null or omitted, depending on how the
     * caller serializes it.
     */
    public InSearchId() {
    }

    /**
     * id is generic. Its meaning depends on which request the object is used for.
     */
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

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getAgreementCode() {
        return agreementCode;
    }

    public void setAgreementCode(String agreementCode) {
        this.agreementCode = agreementCode;
    }

    /**
     * conditions is free search text, passed through unchanged.
     */
    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    /**
     * drugType and drugName are independent filters. Either may be null.
     */
    public String getDrugType() {
        return drugType;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    /**
     * currentPage is an Integer and stays null when unset. Nothing here checks for zero or
     * negative pages.
     */
    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * showCount has no upper or lower bound here.
     */
    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }
}
