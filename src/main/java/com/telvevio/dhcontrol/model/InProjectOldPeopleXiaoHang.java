/*
 * Carrier for one older-person follow-up submission. It holds person identifiers, living, income,
 * activity and nursing situation, health and burden answers, disability details, and hospital,
 * team and doctor ids. Unlike most beans in this package, it does not implement Serializable, so
 * Java object serialization of it throws NotSerializableException. All fields except startTime are
 * Strings, and none is validated.
 */
package com.telvevio.dhcontrol.model;

import java.util.Date;

/**
 * 提交老年人人群随访数据参数
 */
public class InProjectOldPeopleXiaoHang {
    /**
     * Three independent identifiers; none is required or checked against the others.
     */
    private String peopleId;
    private String healthRecordsId;
    /**
     * toString prints this unmasked.
     */
    private String idCard; //身份证
    /**
     * Each category field is paired with an other-prefixed free-text field. The class does not tie
     * them together: setting otherLiveType does not require liveType to hold any particular value,
     * and clearing one leaves the other unchanged.
     */
    private String liveType;
    private String otherLiveType;
    /**
     * Same pairing as liveType: incomeSource with otherIncomeSource, and activityArea with
     * otherActivityArea.
     */
    private String incomeSource;
    private String otherIncomeSource;
    private String activityArea;
    private String otherActivityArea;
    /**
     * Paired with otherNursingStatus in the same way; neither is checked against the other.
     */
    private String nursingStatus;
    private String otherNursingStatus;
    /**
     * Answers stored as raw Strings; the class defines no codes or allowed values for them.
     */
    private String personalHealth;
    private String spouseHealth;
    private String burdenElderly;
    private String minorChildren;
    /**
     * disability, otherDisability and disabilityId are set separately, so disabilityId may be
     * present while disability is null, or the reverse.
     */
    private String disability;
    private String otherDisability;
    private String disabilityId;
    /**
     * Plain String ids for the responsible hospital, team and doctor, with no lookup or
     * consistency check.
     */
    private String hospitalId;
    private String teamId;
    private String doctorId;
    /**
     * The only non-String field. The mutable Date is shared by reference with callers through the
     * getter and setter.
     */
    private Date startTime;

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

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Prints all fields in declaration order. Every String is quoted and startTime is not, so
        // an unset String appears as 'null'.
        return "InProjectOldPeopleXiaoHang{" +
                "peopleId='" + peopleId + '\'' +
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
