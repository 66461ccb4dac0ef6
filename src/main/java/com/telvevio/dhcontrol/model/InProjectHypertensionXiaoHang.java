/*
 * Serializable carrier for one hypertension follow-up submission. It holds person identifiers,
 * systolic and diastolic readings, a blood pressure level, drug-taking and risk descriptions, and
 * hospital, team and doctor ids. Every field is set independently through setters, and nothing is
 * validated or computed.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 提交高血压随访数据参数
 */
public class InProjectHypertensionXiaoHang implements Serializable {
    /**
     * Like healthRecordsId and idCard below, this is an independent identifier; no field is
     * required or cross-checked.
     */
    private String peopleId;
    private String healthRecordsId;
    /**
     * Printed in full by toString.
     */
    private String idCard; //身份证
    /**
     * Boxed Integers, so an unset reading is null rather than 0. Unboxing either one without a
     * null check throws NullPointerException.
     */
    private Integer systolic;
    private Integer diastolic;
    /**
     * Not derived from systolic and diastolic; a bean with systolic 160 keeps whatever level
     * string the caller set, including null.
     */
    private String bloodPressureLevel;
    /**
     * Boxed Integer whose allowed values this class does not define or check.
     */
    private Integer takingDrugs;
    /**
     * These descriptive fields are free-form Strings with no format or length rule here.
     */
    private String riskFactorsFor;
    private String targetOrganDamage;
    private String complications;
    private String dangerousLevels;
    private String managementGroup;
    private String hospitalId;
    private String teamId;
    private String doctorId;
    /**
     * Mutable Date passed by reference through the getter and setter, so outside edits to it
     * change this bean.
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

    public Integer getSystolic() {
        return systolic;
    }

    public void setSystolic(Integer systolic) {
        this.systolic = systolic;
    }

    public Integer getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(Integer diastolic) {
        this.diastolic = diastolic;
    }

    public String getBloodPressureLevel() {
        return bloodPressureLevel;
    }

    public void setBloodPressureLevel(String bloodPressureLevel) {
        this.bloodPressureLevel = bloodPressureLevel;
    }

    public Integer getTakingDrugs() {
        return takingDrugs;
    }

    public void setTakingDrugs(Integer takingDrugs) {
        this.takingDrugs = takingDrugs;
    }

    public String getRiskFactorsFor() {
        return riskFactorsFor;
    }

    public void setRiskFactorsFor(String riskFactorsFor) {
        this.riskFactorsFor = riskFactorsFor;
    }

    public String getTargetOrganDamage() {
        return targetOrganDamage;
    }

    public void setTargetOrganDamage(String targetOrganDamage) {
        this.targetOrganDamage = targetOrganDamage;
    }

    public String getComplications() {
        return complications;
    }

    public void setComplications(String complications) {
        this.complications = complications;
    }

    public String getDangerousLevels() {
        return dangerousLevels;
    }

    public void setDangerousLevels(String dangerousLevels) {
        this.dangerousLevels = dangerousLevels;
    }

    public String getManagementGroup() {
        return managementGroup;
    }

    public void setManagementGroup(String managementGroup) {
        this.managementGroup = managementGroup;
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
        // Strings are quoted and numbers and dates are not, which lets a reader tell a null String
        // ('null') from a null number (null).
        return "InProjectHypertensionXiaoHang{" +
                "peopleId='" + peopleId + '\'' +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", systolic=" + systolic +
                ", diastolic=" + diastolic +
                ", bloodPressureLevel='" + bloodPressureLevel + '\'' +
                ", takingDrugs=" + takingDrugs +
                ", riskFactorsFor='" + riskFactorsFor + '\'' +
                ", targetOrganDamage='" + targetOrganDamage + '\'' +
                ", complications='" + complications + '\'' +
                ", dangerousLevels='" + dangerousLevels + '\'' +
                ", managementGroup='" + managementGroup + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", startTime=" + startTime +
                '}';
    }
}
