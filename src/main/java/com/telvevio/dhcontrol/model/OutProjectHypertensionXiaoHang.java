/*
 * Serializable record for one person under hypertension management. It shares the person, health
 * record, id card, ownership, start date and mapValue fields of the diabetes record. Instead of
 * glucose data it holds systolic and diastolic readings, a pressure grade, a medication code, and
 * text fields for risk factors, organ damage, complications and risk stratification. It only
 * stores values: the grade and the risk stratification are never computed from the readings here.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class OutProjectHypertensionXiaoHang implements Serializable {
    /**
     * Starts empty and is returned live; readers must cast its Object values.
     */
    private HashMap<String, Object> mapValue = new HashMap<>();
    private String peopleId;//用户id
    private String healthRecordsId;//健康档案id
    private String idCard;//身份证号码
    /**
     * Readings are boxed Integers, so they hold whole numbers only and read back as null when
     * unset. Nothing checks their range or that systolic exceeds diastolic.
     */
    private Integer systolic;//收缩压
    private Integer diastolic;//舒张压
    /**
     * The grade is set by callers and is never derived from systolic or diastolic, so it can
     * disagree with the stored readings.
     */
    private String bloodPressureLevel;//血压分级
    /**
     * An Integer code whose meaning this class does not define; null is distinct from every code.
     */
    private Integer takingDrugs;//服药情况
    /**
     * The risk factor, organ damage and complication fields are each a single String, so several
     * entries must be packed into one value by the caller's own convention.
     */
    private String riskFactorsFor;//其他心血管疾病危险因素
    private String targetOrganDamage;//靶器官损害
    private String complications;//并发症和伴随疾病
    /**
     * Like the grade, the risk stratification is stored as given, with no link to the risk factor,
     * organ damage or complication fields.
     */
    private String dangerousLevels;//危险分层
    private String managementGroup;//管理分组
    private String hospitalId;//所属机构（医院）id
    private String teamId;//所属组织（团队）id
    private String doctorId;//所属责任医生id
    /**
     * A mutable Date stored and returned by reference.
     */
    private Date startTime;//建档/建卡时间

    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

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
        // Prints every field, including the id card number and the contents of mapValue; unset
        // readings appear as the text null.
        return "OutProjectHypertensionXiaoHang{" +
                "mapValue=" + mapValue +
                ", peopleId='" + peopleId + '\'' +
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
