/*
 * Describes one service activity and the people enrolled in it as a serializable bean with plain
 * getters and setters. The people are OutServicePeople objects held in a list, and an open HashMap
 * carries extra values; both start empty, while every other field starts null. toString walks the
 * whole tree, including each person's own text.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * <p>服务活动</p>
 */
public class OutServiceActivity implements Serializable{

    /**
     * 取值信息
     */
    private HashMap<String, Object> mapValue = new HashMap<String, Object>();
    /**
     * id
     */
    private Long id;
    /**
     * 状态
     */
    private String activityStatus;
    /**
     * 服务类型
     */
    private String serviceType;
    /**
     * 活动地点
     */
    private String activityAddr;
    /**
     * 人数
     */
    private Integer peopleNum;
    /**
     * 实际人数
     */
    private Integer actualPeopleNum;
    /**
     * 时间
     */
    private Date activityTime;
    /**
     * 团队id
     */
    private Long teamId;
    /**
     * 医生id
     */
    private Long doctorId;
    /**
     * 参加人员列表
     */
    private List<OutServicePeople> peopleList = new ArrayList<OutServicePeople>();

    /**
     * Returns the live map; values put through it stay with this activity and appear in toString
     * output.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getActivityAddr() {
        return activityAddr;
    }

    public void setActivityAddr(String activityAddr) {
        this.activityAddr = activityAddr;
    }

    /**
     * peopleNum and actualPeopleNum are separate Integers; neither is derived from
     * peopleList.size(), so a list of 3 people can sit beside any stored counts, including null.
     */
    public Integer getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(Integer peopleNum) {
        this.peopleNum = peopleNum;
    }

    public Date getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(Date activityTime) {
        this.activityTime = activityTime;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Returns the live list, so enrolling a person by adding to it changes this activity;
     * setPeopleList replaces the list by reference, and null makes this getter return null.
     */
    public List<OutServicePeople> getPeopleList() {
        return peopleList;
    }

    public void setPeopleList(List<OutServicePeople> peopleList) {
        this.peopleList = peopleList;
    }

    public Integer getActualPeopleNum() {
        return actualPeopleNum;
    }

    public void setActualPeopleNum(Integer actualPeopleNum) {
        this.actualPeopleNum = actualPeopleNum;
    }

    @Override
    public String toString() {
        // teamId and doctorId are wrapped in single quotes here like strings even though they are
        // Long values, so teamId 5 prints as teamId='5'; a null map or list prints as null.
        return "OutServiceActivity{" +
                "mapValue=" + mapValue +
                ", id=" + id +
                ", activityStatus='" + activityStatus + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", activityAddr='" + activityAddr + '\'' +
                ", peopleNum=" + peopleNum +
                ", actualPeopleNum=" + actualPeopleNum +
                ", activityTime=" + activityTime +
                ", teamId='" + teamId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", peopleList=" + peopleList +
                '}';
    }
}
