/*
 * Holds one filled-in survey form for an elderly resident as a plain mutable bean: twenty-two
 * named fields plus a free-form map, each read and written only through its own getter and setter,
 * and a toString that prints them all. No method checks, converts or links values, so whatever a
 * caller sets comes back unchanged, and any field stays null until it is set. Several answers come
 * as a pair, a choice plus an "other" free-text companion (living form, income source, activity
 * place, nursing status, disability), but nothing here ties the two together.
 */
package com.telvevio.dhcontrol.model;

import java.util.Date;
import java.util.HashMap;

/**
 * Desc: 萧山项目-老年人基本情况调查表
 */

public class OutProjectOldPeopleXiaoHang {
    /**
     * Starts as an empty map rather than null, so a caller can put extra key/value pairs straight
     * away; it is only ever replaced as a whole, through setMapValue.
     */
    private HashMap<String,Object> mapValue = new HashMap<String, Object>();
    /**
     * All values below are stored exactly as passed, with no trimming or format check; identifiers
     * such as the record number and ID card are kept as text, so leading zeros or letters survive.
     */
    private String peopleId;	//人ID
    private String healthRecordsId;//	string	档案号
    private String idCard;	//string	身份证号
    private String liveType;	//string	居住形式
    private String otherLiveType;//	string	其他居住情况
    private String incomeSource;	//string	经济来源
    private String otherIncomeSource;//	string	其他经济来源
    private String activityArea;	//string	活动场所
    private String otherActivityArea;//	string	其他活动场所
    private String nursingStatus;//	string	看护状况
    private String otherNursingStatus;//	string	其他看护状况
    private String personalHealth;	//string	个人健康认为
    private String spouseHealth;//	string	配偶或共同生活人员健康认为
    private String burdenElderly;//	string	层代老人负担
    private String minorChildren;//	string	未成年子女情况
    private String disability;	//string	残疾情况
    private String otherDisability;	//string	其他残疾情况
    private String disabilityId;	//string	残疾证编号
    private String hospitalId;	//string	所属中心
    private String teamId;	//string	所属团队
    private String doctorId;	//string	所属医生
    /**
     * The only Date field; it is held by reference with no copy, so changing the Date object after
     * passing it to setStartTime also changes the stored time.
     */
    private Date startTime;	//date	填报时间


    /**
     * Returns the live map, not a copy, so puts on the result change this object's state and show
     * up in toString.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Replaces the map reference itself; after a null is passed, getMapValue returns null and
     * toString prints mapValue=null, so callers that then put into the map would throw
     * NullPointerException.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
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

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getOtherLiveType() {
        return otherLiveType;
    }

    public void setOtherLiveType(String otherLiveType) {
        this.otherLiveType = otherLiveType;
    }

    public String getIncomeSource() {
        return incomeSource;
    }

    public void setIncomeSource(String incomeSource) {
        this.incomeSource = incomeSource;
    }

    public String getOtherIncomeSource() {
        return otherIncomeSource;
    }

    public void setOtherIncomeSource(String otherIncomeSource) {
        this.otherIncomeSource = otherIncomeSource;
    }

    public String getActivityArea() {
        return activityArea;
    }

    public void setActivityArea(String activityArea) {
        this.activityArea = activityArea;
    }

    public String getOtherActivityArea() {
        return otherActivityArea;
    }

    public void setOtherActivityArea(String otherActivityArea) {
        this.otherActivityArea = otherActivityArea;
    }

    public String getNursingStatus() {
        return nursingStatus;
    }

    public void setNursingStatus(String nursingStatus) {
        this.nursingStatus = nursingStatus;
    }

    public String getOtherNursingStatus() {
        return otherNursingStatus;
    }

    public void setOtherNursingStatus(String otherNursingStatus) {
        this.otherNursingStatus = otherNursingStatus;
    }

    public String getPersonalHealth() {
        return personalHealth;
    }

    public void setPersonalHealth(String personalHealth) {
        this.personalHealth = personalHealth;
    }

    public String getSpouseHealth() {
        return spouseHealth;
    }

    public void setSpouseHealth(String spouseHealth) {
        this.spouseHealth = spouseHealth;
    }

    public String getBurdenElderly() {
        return burdenElderly;
    }

    public void setBurdenElderly(String burdenElderly) {
        this.burdenElderly = burdenElderly;
    }

    public String getMinorChildren() {
        return minorChildren;
    }

    public void setMinorChildren(String minorChildren) {
        this.minorChildren = minorChildren;
    }

    public String getDisability() {
        return disability;
    }

    public void setDisability(String disability) {
        this.disability = disability;
    }

    public String getOtherDisability() {
        return otherDisability;
    }

    public void setOtherDisability(String otherDisability) {
        this.otherDisability = otherDisability;
    }

    public String getDisabilityId() {
        return disabilityId;
    }

    public void setDisabilityId(String disabilityId) {
        this.disabilityId = disabilityId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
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

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Keeps the caller's Date instance, so later changes to that object are visible here.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * Builds a one-line dump in declaration order with mapValue first: String fields are wrapped
     * in single quotes, so an unset one prints as 'null', while the map and the date print
     * unquoted through their own toString; for example, with only peopleId set to p1 the output
     * begins OutProjectOldPeopleXiaoHang{mapValue={}, peopleId='p1', healthRecordsId='null'. A
     * field added to the class is missing from this output until it is added here by hand.
     */
    @Override
    public String toString() {
        return "OutProjectOldPeopleXiaoHang{" +
                "mapValue=" + mapValue +
                ", peopleId='" + peopleId + '\'' +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", liveType='" + liveType + '\'' +
                ", otherLiveType='" + otherLiveType + '\'' +
                ", incomeSource='" + incomeSource + '\'' +
                ", otherIncomeSource='" + otherIncomeSource + '\'' +
                ", activityArea='" + activityArea + '\'' +
                ", otherActivityArea='" + otherActivityArea + '\'' +
                ", nursingStatus='" + nursingStatus + '\'' +
                ", otherNursingStatus='" + otherNursingStatus + '\'' +
                ", personalHealth='" + personalHealth + '\'' +
                ", spouseHealth='" + spouseHealth + '\'' +
                ", burdenElderly='" + burdenElderly + '\'' +
                ", minorChildren='" + minorChildren + '\'' +
                ", disability='" + disability + '\'' +
                ", otherDisability='" + otherDisability + '\'' +
                ", disabilityId='" + disabilityId + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", startTime=" + startTime +
                '}';
    }
}
