/*
 * Serializable carrier for one diabetes follow-up submission. It groups person identifiers, blood
 * sugar and glycated hemoglobin readings, complication flags, smoking and drinking data, death
 * details and the hospital, team and doctor ids. The class only stores what callers set: no field
 * is validated, defaulted or derived from another, so any combination of nulls is accepted.
 * toString concatenates every field in declaration order for logging.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 提交糖尿病随访数据参数
 */
public class InProjectDiabetesXiaoHang implements Serializable {
    /**
     * Together with healthRecordsId and idCard, these are three separate identifiers for the
     * person; nothing here requires any of them to be set or checks that they agree.
     */
    private String peopleId;
    private String healthRecordsId;
    /**
     * toString prints this value unmasked, so logging the object writes the full identity card
     * number.
     */
    private String idCard; //身份证
    private String patientSource;
    /**
     * The readings are boxed Doubles, so null (not supplied) stays distinct from 0.0. No unit or
     * range is enforced; a value such as 7.8 is stored and printed exactly as given.
     */
    private Double bloodSugar;
    private Double bloodSugarTwo;
    private Double glycatedHemoglobin;
    /**
     * Each complication flag is a boxed Integer whose values this class neither limits nor
     * interprets. Null and 0 are different states here, so code that unboxes one of these without
     * a null check throws NullPointerException when the flag was never set.
     */
    private Integer hypertensionComplications;
    private Integer retinopathyComplications;
    private Integer diabeticFootComplications;
    private Integer diabeticNephropathyComplications;
    private Integer diabeticNeuropathyComplications;
    private Integer hyperlipidemiaComplications;
    private Integer chdComplications;
    /**
     * java.util.Date is mutable and the getter and setter pass the same instance through. A caller
     * that changes the returned Date changes this bean too, and the same holds for deathTime and
     * startTime.
     */
    private Date chdTime;
    /**
     * Status and count are independent fields; nothing links a count to its status. A bean can
     * carry smokingNum 10 with a null smokingStatus, and drinkingStatus and drinkingNum behave the
     * same way.
     */
    private Integer smokingStatus;
    private Integer smokingNum;
    private Integer drinkingStatus;
    private Integer drinkingNum;
    /**
     * Stored alongside deathCause with no check that the two are set together.
     */
    private Date deathTime;
    private String deathCause;
    /**
     * Free-form String; no set of allowed groups is defined in this class.
     */
    private String managementGroup;
    /**
     * Assignment ids are plain Strings and are not checked against each other or against any
     * lookup.
     */
    private String hospitalId;
    private String teamId;
    private String doctorId;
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

    public String getPatientSource() {
        return patientSource;
    }

    public void setPatientSource(String patientSource) {
        this.patientSource = patientSource;
    }

    public Double getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(Double bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public Double getBloodSugarTwo() {
        return bloodSugarTwo;
    }

    public void setBloodSugarTwo(Double bloodSugarTwo) {
        this.bloodSugarTwo = bloodSugarTwo;
    }

    public Double getGlycatedHemoglobin() {
        return glycatedHemoglobin;
    }

    public void setGlycatedHemoglobin(Double glycatedHemoglobin) {
        this.glycatedHemoglobin = glycatedHemoglobin;
    }

    public Integer getHypertensionComplications() {
        return hypertensionComplications;
    }

    public void setHypertensionComplications(Integer hypertensionComplications) {
        this.hypertensionComplications = hypertensionComplications;
    }

    public Integer getRetinopathyComplications() {
        return retinopathyComplications;
    }

    public void setRetinopathyComplications(Integer retinopathyComplications) {
        this.retinopathyComplications = retinopathyComplications;
    }

    public Integer getDiabeticFootComplications() {
        return diabeticFootComplications;
    }

    public void setDiabeticFootComplications(Integer diabeticFootComplications) {
        this.diabeticFootComplications = diabeticFootComplications;
    }

    public Integer getDiabeticNephropathyComplications() {
        return diabeticNephropathyComplications;
    }

    public void setDiabeticNephropathyComplications(Integer diabeticNephropathyComplications) {
        this.diabeticNephropathyComplications = diabeticNephropathyComplications;
    }

    public Integer getDiabeticNeuropathyComplications() {
        return diabeticNeuropathyComplications;
    }

    public void setDiabeticNeuropathyComplications(Integer diabeticNeuropathyComplications) {
        this.diabeticNeuropathyComplications = diabeticNeuropathyComplications;
    }

    public Integer getHyperlipidemiaComplications() {
        return hyperlipidemiaComplications;
    }

    public void setHyperlipidemiaComplications(Integer hyperlipidemiaComplications) {
        this.hyperlipidemiaComplications = hyperlipidemiaComplications;
    }

    public Integer getChdComplications() {
        return chdComplications;
    }

    public void setChdComplications(Integer chdComplications) {
        this.chdComplications = chdComplications;
    }

    /**
     * Returns the stored reference, not a copy, so edits to the result show up in this bean.
     */
    public Date getChdTime() {
        return chdTime;
    }

    public void setChdTime(Date chdTime) {
        this.chdTime = chdTime;
    }

    public Integer getSmokingStatus() {
        return smokingStatus;
    }

    public void setSmokingStatus(Integer smokingStatus) {
        this.smokingStatus = smokingStatus;
    }

    public Integer getSmokingNum() {
        return smokingNum;
    }

    public void setSmokingNum(Integer smokingNum) {
        this.smokingNum = smokingNum;
    }

    public Integer getDrinkingStatus() {
        return drinkingStatus;
    }

    public void setDrinkingStatus(Integer drinkingStatus) {
        this.drinkingStatus = drinkingStatus;
    }

    public Integer getDrinkingNum() {
        return drinkingNum;
    }

    public void setDrinkingNum(Integer drinkingNum) {
        this.drinkingNum = drinkingNum;
    }

    public Date getDeathTime() {
        return deathTime;
    }

    public void setDeathTime(Date deathTime) {
        this.deathTime = deathTime;
    }

    public String getDeathCause() {
        return deathCause;
    }

    public void setDeathCause(String deathCause) {
        this.deathCause = deathCause;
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
        // String values are wrapped in single quotes and numbers and dates are not, so a null
        // String prints as 'null' while a null number prints as null.
        return "InProjectDiabetesXiaoHang{" +
                "peopleId='" + peopleId + '\'' +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", patientSource='" + patientSource + '\'' +
                ", bloodSugar=" + bloodSugar +
                ", bloodSugarTwo=" + bloodSugarTwo +
                ", glycatedHemoglobin=" + glycatedHemoglobin +
                ", hypertensionComplications=" + hypertensionComplications +
                ", retinopathyComplications=" + retinopathyComplications +
                ", diabeticFootComplications=" + diabeticFootComplications +
                ", diabeticNephropathyComplications=" + diabeticNephropathyComplications +
                ", diabeticNeuropathyComplications=" + diabeticNeuropathyComplications +
                ", hyperlipidemiaComplications=" + hyperlipidemiaComplications +
                ", chdComplications=" + chdComplications +
                ", chdTime=" + chdTime +
                ", smokingStatus=" + smokingStatus +
                ", smokingNum=" + smokingNum +
                ", drinkingStatus=" + drinkingStatus +
                ", drinkingNum=" + drinkingNum +
                ", deathTime=" + deathTime +
                ", deathCause='" + deathCause + '\'' +
                ", managementGroup='" + managementGroup + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", startTime=" + startTime +
                '}';
    }
}
