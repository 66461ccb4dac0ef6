/*
 * Holds one service activity as a serializable bean: its status, service type, place, time,
 * expected and actual head counts, the initiator, evaluation data, the initiating team and doctor,
 * and a list of OutServicePeople entries tied to the activity. Fields are set and read only
 * through plain accessors, and no field is derived from another. actualPeopleNum is not computed
 * from peopleList, so whoever fills them must keep the two in step.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Desc: 服务活动信息
 */

public class OutServiceActivity implements Serializable {
    /**
     * Starts empty; because the class is Serializable, every value stored here must be
     * serializable for the object to be written out.
     */
    private HashMap<String,Object> mapValue = new HashMap<String, Object>();
    private String id;	//服务活动
    private String activityStatus;//	string	状态
    private String serviceType;	//string	服务种类
    private String activityAddr;	//string	活动地址
    /**
     * peopleNum and actualPeopleNum are boxed Integers, so they stay null until set, and unboxing
     * an unset one into an int throws NullPointerException.
     */
    private Integer peopleNum;	//int	预计参与人数
    private Integer actualPeopleNum;	//int	实际参与人数
    private Date activityTime;	//date	活动时间
    private String idCard;	//string	发起人身份证
    private String peopleId;	//string	发起人ID
    private String evaluateStatus;	//string	业务评价状态
    private String evaluateType;	//string	提示分类
    private String evaluateText;	//string	提示评价正文
    private String teamId;	//string	发起团队
    private String doctorId;	//string	发起团队医生ID

    /**
     * Starts as an empty ArrayList, so callers can add to it at once; setPeopleList stores the
     * caller's list object itself, and serializing this activity needs every element to be
     * serializable.
     */
    private List<OutServicePeople> peopleList = new ArrayList<OutServicePeople>();	//“对应服务活动人员表”实体list

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public String getEvaluateType() {
        return evaluateType;
    }

    public void setEvaluateType(String evaluateType) {
        this.evaluateType = evaluateType;
    }

    public String getEvaluateText() {
        return evaluateText;
    }

    public void setEvaluateText(String evaluateText) {
        this.evaluateText = evaluateText;
    }

    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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
     * Returns the expected count as an Integer that may be null.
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

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Returns the live list, so adds or removes on the result change this activity and its
     * toString.
     */
    public List<OutServicePeople> getPeopleList() {
        return peopleList;
    }

    /**
     * Replaces the list reference; passing null makes getPeopleList return null and toString print
     * peopleList=null.
     */
    public void setPeopleList(List<OutServicePeople> peopleList) {
        this.peopleList = peopleList;
    }

    public Integer getActualPeopleNum() {
        return actualPeopleNum;
    }

    public void setActualPeopleNum(Integer actualPeopleNum) {
        this.actualPeopleNum = actualPeopleNum;
    }

    /**
     * Prints scalar fields first and peopleList last through ArrayList.toString, which calls
     * toString on each element, so the output grows with the list; the Integers and the date print
     * unquoted, and String fields are single-quoted, showing 'null' when unset.
     */
    @Override
    public String toString() {
        return "OutServiceActivity{" +
                "mapValue=" + mapValue +
                ", id='" + id + '\'' +
                ", activityStatus='" + activityStatus + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", activityAddr='" + activityAddr + '\'' +
                ", peopleNum=" + peopleNum +
                ", actualPeopleNum=" + actualPeopleNum +
                ", activityTime=" + activityTime +
                ", idCard='" + idCard + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", evaluateStatus='" + evaluateStatus + '\'' +
                ", evaluateType='" + evaluateType + '\'' +
                ", evaluateText='" + evaluateText + '\'' +
                ", teamId='" + teamId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", peopleList=" + peopleList +
                '}';
    }
}
