/*
 * Holds a short resident summary: id, record number, ID card, name, sex, type list, last and next
 * service times, height, complications and team id. Each field is read and written directly
 * through its accessor pair with no checks, and all fields start null. Times are kept as strings,
 * and complications and the type list are each one string, so any parsing or splitting happens in
 * the callers.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;

/**
 * 其他团队人员
 */
public class OutPeopleOtherInfo implements Serializable {
    private Long id;
    /**
     * 居民档案编号
     */
    private String healthRecordsId;
    /**
     * 居民身份证
     */
    private String idCard;
    /**
     * 居民姓名
     */
    private String name;
    /**
     * 居民性别
     */
    private String sex;
    /**
     * 居民人群类型
     */
    private String peopleTypeList;
    /**
     * 居民上次服务时间
     */
    private String lastServiceTime;
    /**
     * 居民下次服务时间
     */
    private String nextServiceTime;
    /**
     * 居民身高
     */
    private Double height;
    /**
     * 居民并发症
     */
    private String complications;
    /**
     * 居民团队id
     */
    private Long teamId;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHealthRecordsId() {
        return healthRecordsId;
    }

    public void setHealthRecordsId(String healthRecordsId) {
        this.healthRecordsId = healthRecordsId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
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

    public String getPeopleTypeList() {
        return peopleTypeList;
    }

    public void setPeopleTypeList(String peopleTypeList) {
        this.peopleTypeList = peopleTypeList;
    }

    /**
     * Last and next service times are independent strings; nothing here requires one to come
     * before the other.
     */
    public String getLastServiceTime() {
        return lastServiceTime;
    }

    public void setLastServiceTime(String lastServiceTime) {
        this.lastServiceTime = lastServiceTime;
    }

    public String getNextServiceTime() {
        return nextServiceTime;
    }

    public void setNextServiceTime(String nextServiceTime) {
        this.nextServiceTime = nextServiceTime;
    }

    /**
     * Height is a nullable Double and no unit is fixed here. Unboxing a null height into a double
     * throws NullPointerException.
     */
    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public String getComplications() {
        return complications;
    }

    public void setComplications(String complications) {
        this.complications = complications;
    }

    /**
     * The team id is a Long; null means no team was set.
     */
    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    @Override
    public String toString() {
        // Quotes the String fields and prints id, height and teamId bare, so a height of 170.0
        // shows as height=170.0.
        return "OutPeopleOtherInfo{" +
                "id=" + id +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", peopleTypeList='" + peopleTypeList + '\'' +
                ", lastServiceTime='" + lastServiceTime + '\'' +
                ", nextServiceTime='" + nextServiceTime + '\'' +
                ", height=" + height +
                ", complications='" + complications + '\'' +
                ", teamId=" + teamId +
                '}';
    }



}
