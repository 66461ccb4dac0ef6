/*
 * Holds the filter and paging values for the resident list queries as one mutable bean. A caller
 * sets the filters it wants through the setters, and the query side reads them back through the
 * getters. Nothing here validates, trims or combines values. Every field is a reference or wrapper
 * type, so an unset filter reads as null, not as zero or an empty string. Besides Strings, the
 * bean holds two List filters, a Long abnormalState and an Integer paging pair.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * Filter and paging for resident lists (signed, important crowd, abnormal, service plans).
 */
public class InSearchPeopleInfo implements Serializable {

    /** 居民id */
    private String id;
    /** 身份证号 */
    private String idCard;
    /** 电话 */
    private String phone;
    /** 查询条件 */
    private String condition;
    /** 医生id */
    private String doctorId;
    /** 机构id */
    private String hospitalId;
    /** 套餐类型 */
    private String serviceType;
    /** 人群类型列表 */
    private List<String> peopleTypeList;
    /** 服务包列表 */
    private List<String> servicePackageList;
    /** 建档时间 */
    private String createArchivesTime;
    /** 服务开始时间 */
    private String startServiceTime;
    /** 服务结束时间 */
    private String endServiceTime;
    /** 异常状态 */
    private Long abnormalState;
    /** 异常时间 */
    private String abnormalTime;
    /** 服务项目id */
    private String serviceProjectId;
    /** 计划服务时间 */
    private String planServiceTime;
    /** 随访表单类型 */
    private String followFormType;
    /** 当前页 */
    private Integer currentPage;
    /** 每页条数 */
    private Integer showCount;

    /**
     * Leaves every field null, so an empty filter is simply a bean on which no setter has been
     * called.
     */
    public InSearchPeopleInfo() {
    }

    /**
     * id, idCard and phone are separate String filters; none is derived from or checked against
     * another.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
     * condition is a free String; nothing here splits, trims or interprets it.
     */
    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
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

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * filter.
     */
    public List<String> getPeopleTypeList() {
        return peopleTypeList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; null is stored as is, and so is an empty list.
     */
    public void setPeopleTypeList(List<String> peopleTypeList) {
        this.peopleTypeList = peopleTypeList;
    }

    public List<String> getServicePackageList() {
        return servicePackageList;
    }

    /**
     * Stores the caller's list without copying, the same as the people type list.
     */
    public void setServicePackageList(List<String> servicePackageList) {
        this.servicePackageList = servicePackageList;
    }

    /**
     * The date and time fields in this bean are plain Strings stored without parsing, so no format
     * or order between them is checked here.
     */
    public String getCreateArchivesTime() {
        return createArchivesTime;
    }

    public void setCreateArchivesTime(String createArchivesTime) {
        this.createArchivesTime = createArchivesTime;
    }

    public String getStartServiceTime() {
        return startServiceTime;
    }

    public void setStartServiceTime(String startServiceTime) {
        this.startServiceTime = startServiceTime;
    }

    public String getEndServiceTime() {
        return endServiceTime;
    }

    public void setEndServiceTime(String endServiceTime) {
        this.endServiceTime = endServiceTime;
    }

    /**
     * abnormalState is a Long, unlike the Integer paging fields. A caller passing a literal to
     * setAbnormalState must write a long such as 1L, because a plain int literal does not box to
     * Long.
     */
    public Long getAbnormalState() {
        return abnormalState;
    }

    public void setAbnormalState(Long abnormalState) {
        this.abnormalState = abnormalState;
    }

    public String getAbnormalTime() {
        return abnormalTime;
    }

    public void setAbnormalTime(String abnormalTime) {
        this.abnormalTime = abnormalTime;
    }

    public String getServiceProjectId() {
        return serviceProjectId;
    }

    public void setServiceProjectId(String serviceProjectId) {
        this.serviceProjectId = serviceProjectId;
    }

    public String getPlanServiceTime() {
        return planServiceTime;
    }

    public void setPlanServiceTime(String planServiceTime) {
        this.planServiceTime = planServiceTime;
    }

    public String getFollowFormType() {
        return followFormType;
    }

    public void setFollowFormType(String followFormType) {
        this.followFormType = followFormType;
    }

    /**
     * The page number is stored as given; no lower bound or default is applied here.
     */
    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * The page size is stored as given; null, zero and negative values pass through unchanged.
     */
    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }
}
