/*
 * Holds one hypertension follow-up form as a flat, mutable bean: every field is private and is
 * reached only through a getter and setter pair that returns or stores the value with no checks,
 * conversion or derived computation. Numeric readings use the wrapper types Integer and Double, so
 * each starts as null and stays null until its setter is called, which keeps an unfilled entry
 * distinct from a zero. No setter touches any other field, so related values such as bmi, the
 * analysis texts or the next-prefixed counterparts stay consistent only if whoever fills the
 * object keeps them so. Every field type is serializable, and toString renders all fields in
 * declaration order.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * No constructor is declared, so only the implicit no-argument one exists and a new instance has
 * every field null; instances are filled by calling setters in any order. equals and hashCode are
 * not overridden, so two forms holding identical values compare unequal unless they are the same
 * object.
 */
public class InHypertensionFormInfo implements Serializable{
    //基本信息
    private String id;
    /**
     * The identity fields from here through name are opaque strings; none is checked for format or
     * presence, so a null or empty value is carried as given and only code that consumes the form
     * can reject it.
     */
    private String peopleId;
    private String healthRecordsId;
    private String idCard;
    private String name;

    //本次随访
    private String lastFollowTime;
    /**
     * Times are kept as text, not date types, so nothing here parses them, and nothing ensures
     * followTime falls after lastFollowTime or before nextFollowTime; any ordering depends on the
     * format the caller wrote.
     */
    private String followTime;
    private String followUpWay;
    /**
     * symptoms and otherSymptoms are independent strings: filling one neither requires nor clears
     * the other, and the same holds for otherSigns and otherSignsVal below.
     */
    private String symptoms;
    private String otherSymptoms;
    /**
     * Blood pressure readings are Integer, so only whole numbers fit and null marks a reading not
     * taken; no range is enforced, so a negative value, or a systolic below its diastolic, is
     * stored unchanged.
     */
    private Integer systolic;
    /**
     * Each next-prefixed field here and below is its own slot: its setter leaves the unprefixed
     * field untouched and the reverse, so copying a value across is the caller's job.
     */
    private Integer nextSystolic;
    private Integer diastolic;
    private Integer nextDiastolic;
    /**
     * Height and weight are Double with no unit fixed by this class; whatever unit the caller uses
     * has to match the one behind bmi, since nothing here derives one from the other.
     */
    private Double height;
    private Double weight;
    private Double nextWeight;
    /**
     * bmi is stored, not calculated, so changing height or weight keeps the old bmi. With the
     * usual formula of weight in kilograms over height in metres squared, 70 and 1.75 give about
     * 22.86, but this class neither computes, checks nor rounds that value.
     */
    private Double bmi;
    private Double nextBMI;
    /**
     * The analysis text is kept apart from the number it describes, so after setBmi or setNextBMI
     * it still holds whatever was written earlier until it is set again.
     */
    private String bmiAnalysis;
    private String nextBMIAnalysis;
    /**
     * heartRate is an Integer like the blood pressure values: null when not entered and not
     * range-checked.
     */
    private Integer heartRate;
    private String otherSigns;
    private String otherSignsVal;
    private String complications;
    /**
     * The smoking and drinking counts are Integer, so a recorded 0 stays distinct from null, which
     * means the value was never filled in.
     */
    private Integer smokingDay;
    private Integer nextSmokingDay;
    private Integer drinkingDay;
    private Integer nextDrinkingDay;
    /**
     * Exercise is held as two separate Integer values for the current form and two for the next,
     * with nothing combining or validating them together.
     */
    private Integer exerciseWeek;
    private Integer exerciseMinutes;
    private Integer nextExerciseWeek;
    private Integer nextExerciseMinutes;
    /**
     * The salt entries are strings, unlike the numeric lifestyle counts above, so they are stored
     * as text and never compared or converted here.
     */
    private String takenSalt;
    private String nextTakenSalt;
    private String psychological;
    private String doctorBehavior;
    private String medicationAdherence;
    /**
     * An Integer code paired with the free text in responseDescribe; any integer is accepted, and
     * changing the code never clears responseDescribe.
     */
    private Integer adverseDrugReactions;
    private String responseDescribe;
    /**
     * The medication fields from drugName through drugNote are all strings, so amounts and day
     * counts are text that this class neither sums nor validates.
     */
    private String drugName;
    private String drugDay;
    private String drugNumber;
    private String drugUnit;
    private String drugAllDay;
    private String drugNote;
    private String reagentId;
    /**
     * needReferral is an Integer, and the referral reason, hospital and department strings are
     * kept regardless of its value; changing it clears none of them.
     */
    private Integer needReferral;
    private String referralReason;
    private String referralHospital;
    private String referralDepartment;
    private String followUpType;
    private String nextFollowTime;
    private String doctorId;
    /**
     * The prescription can be held as text, as a voice value with its Integer time, or both; no
     * setter requires one or rejects the other, and the unit of prescriptionVoiceTime is not fixed
     * here.
     */
    private String prescriptionText;
    private String prescriptionVoice;
    private Integer prescriptionVoiceTime;
    private String followFormType;
    private String teamId; // 团队id
    private String activityId; // 活动id
    /**
     * These ids are stored as plain strings with no link to any loaded object, so a stale or
     * unknown id passes through unchanged.
     */
    private String serviceProjectId; // 服务项目id
    private String serviceProjectItemId; // 服务项目条目id
    /**
     * The array reference is kept as given, so its length and element order are not checked, and
     * both a null array and null elements are allowed.
     */
    private Double[] location; //  经纬度

    /**
     * Kept apart from prescriptionVoice, and no setter keeps the two in step; the field is not
     * transient, so it is serialized with the rest of the form.
     */
    private String prescriptionVoiceLocalPath;//语音本地地址
    /**
     * These last four fields are free-text strings with no link to any other field, each null
     * until its setter is called.
     */
    private String chineseMedicineHealthManage;
    private String chineseMedicineHealthManageOther;
    private String appendix;
    private String checkExplain;
    /**
     * Getters for wrapper fields return null when unset, so assigning the result straight to an
     * int, as in int s = getNextSystolic(), throws NullPointerException on a fresh form.
     */
    public Integer getNextSystolic() {
        return nextSystolic;
    }

    public void setNextSystolic(Integer nextSystolic) {
        this.nextSystolic = nextSystolic;
    }

    public Integer getNextDiastolic() {
        return nextDiastolic;
    }

    public void setNextDiastolic(Integer nextDiastolic) {
        this.nextDiastolic = nextDiastolic;
    }



    public String getDrugUnit() {
        return drugUnit;
    }

    public void setDrugUnit(String drugUnit) {
        this.drugUnit = drugUnit;
    }

    public String getDrugAllDay() {
        return drugAllDay;
    }

    public void setDrugAllDay(String drugAllDay) {
        this.drugAllDay = drugAllDay;
    }

    public String getDrugNote() {
        return drugNote;
    }

    public void setDrugNote(String drugNote) {
        this.drugNote = drugNote;
    }

    public String getChineseMedicineHealthManage() {
        return chineseMedicineHealthManage;
    }

    public void setChineseMedicineHealthManage(String chineseMedicineHealthManage) {
        this.chineseMedicineHealthManage = chineseMedicineHealthManage;
    }

    public String getChineseMedicineHealthManageOther() {
        return chineseMedicineHealthManageOther;
    }

    public void setChineseMedicineHealthManageOther(String chineseMedicineHealthManageOther) {
        this.chineseMedicineHealthManageOther = chineseMedicineHealthManageOther;
    }

    public String getAppendix() {
        return appendix;
    }

    public void setAppendix(String appendix) {
        this.appendix = appendix;
    }

    public String getCheckExplain() {
        return checkExplain;
    }

    public void setCheckExplain(String checkExplain) {
        this.checkExplain = checkExplain;
    }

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

    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public void setLastFollowTime(String lastFollowTime) {
        this.lastFollowTime = lastFollowTime;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getFollowUpWay() {
        return followUpWay;
    }

    public void setFollowUpWay(String followUpWay) {
        this.followUpWay = followUpWay;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public String getOtherSymptoms() {
        return otherSymptoms;
    }

    public void setOtherSymptoms(String otherSymptoms) {
        this.otherSymptoms = otherSymptoms;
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

    /**
     * Returns the Double as stored; like the other wrapper getters it may return null, and
     * unboxing that into a double throws.
     */
    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getNextWeight() {
        return nextWeight;
    }

    public void setNextWeight(Double nextWeight) {
        this.nextWeight = nextWeight;
    }

    /**
     * Returns whatever was last passed to setBmi, even if height or weight has changed since.
     */
    public Double getBmi() {
        return bmi;
    }

    public void setBmi(Double bmi) {
        this.bmi = bmi;
    }

    public Double getNextBMI() {
        return nextBMI;
    }

    public void setNextBMI(Double nextBMI) {
        this.nextBMI = nextBMI;
    }

    public String getBmiAnalysis() {
        return bmiAnalysis;
    }

    public void setBmiAnalysis(String bmiAnalysis) {
        this.bmiAnalysis = bmiAnalysis;
    }

    public String getNextBMIAnalysis() {
        return nextBMIAnalysis;
    }

    public void setNextBMIAnalysis(String nextBMIAnalysis) {
        this.nextBMIAnalysis = nextBMIAnalysis;
    }

    public Integer getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public String getOtherSigns() {
        return otherSigns;
    }

    public void setOtherSigns(String otherSigns) {
        this.otherSigns = otherSigns;
    }

    public String getOtherSignsVal() {
        return otherSignsVal;
    }

    public void setOtherSignsVal(String otherSignsVal) {
        this.otherSignsVal = otherSignsVal;
    }

    public String getComplications() {
        return complications;
    }

    public void setComplications(String complications) {
        this.complications = complications;
    }

    public Integer getSmokingDay() {
        return smokingDay;
    }

    public void setSmokingDay(Integer smokingDay) {
        this.smokingDay = smokingDay;
    }

    public Integer getNextSmokingDay() {
        return nextSmokingDay;
    }

    public void setNextSmokingDay(Integer nextSmokingDay) {
        this.nextSmokingDay = nextSmokingDay;
    }

    public Integer getDrinkingDay() {
        return drinkingDay;
    }

    public void setDrinkingDay(Integer drinkingDay) {
        this.drinkingDay = drinkingDay;
    }

    public Integer getNextDrinkingDay() {
        return nextDrinkingDay;
    }

    public void setNextDrinkingDay(Integer nextDrinkingDay) {
        this.nextDrinkingDay = nextDrinkingDay;
    }

    public Integer getExerciseWeek() {
        return exerciseWeek;
    }

    public void setExerciseWeek(Integer exerciseWeek) {
        this.exerciseWeek = exerciseWeek;
    }

    public Integer getExerciseMinutes() {
        return exerciseMinutes;
    }

    public void setExerciseMinutes(Integer exerciseMinutes) {
        this.exerciseMinutes = exerciseMinutes;
    }

    public Integer getNextExerciseWeek() {
        return nextExerciseWeek;
    }

    public void setNextExerciseWeek(Integer nextExerciseWeek) {
        this.nextExerciseWeek = nextExerciseWeek;
    }

    public Integer getNextExerciseMinutes() {
        return nextExerciseMinutes;
    }

    public void setNextExerciseMinutes(Integer nextExerciseMinutes) {
        this.nextExerciseMinutes = nextExerciseMinutes;
    }

    public String getTakenSalt() {
        return takenSalt;
    }

    public void setTakenSalt(String takenSalt) {
        this.takenSalt = takenSalt;
    }

    public String getNextTakenSalt() {
        return nextTakenSalt;
    }

    public void setNextTakenSalt(String nextTakenSalt) {
        this.nextTakenSalt = nextTakenSalt;
    }

    public String getPsychological() {
        return psychological;
    }

    public void setPsychological(String psychological) {
        this.psychological = psychological;
    }

    public String getDoctorBehavior() {
        return doctorBehavior;
    }

    public void setDoctorBehavior(String doctorBehavior) {
        this.doctorBehavior = doctorBehavior;
    }

    public String getMedicationAdherence() {
        return medicationAdherence;
    }

    public void setMedicationAdherence(String medicationAdherence) {
        this.medicationAdherence = medicationAdherence;
    }

    public Integer getAdverseDrugReactions() {
        return adverseDrugReactions;
    }

    public void setAdverseDrugReactions(Integer adverseDrugReactions) {
        this.adverseDrugReactions = adverseDrugReactions;
    }

    public String getResponseDescribe() {
        return responseDescribe;
    }

    public void setResponseDescribe(String responseDescribe) {
        this.responseDescribe = responseDescribe;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDrugDay() {
        return drugDay;
    }

    public void setDrugDay(String drugDay) {
        this.drugDay = drugDay;
    }

    public String getDrugNumber() {
        return drugNumber;
    }

    public void setDrugNumber(String drugNumber) {
        this.drugNumber = drugNumber;
    }

    public String getReagentId() {
        return reagentId;
    }

    public void setReagentId(String reagentId) {
        this.reagentId = reagentId;
    }

    public Integer getNeedReferral() {
        return needReferral;
    }

    public void setNeedReferral(Integer needReferral) {
        this.needReferral = needReferral;
    }

    public String getReferralReason() {
        return referralReason;
    }

    public void setReferralReason(String referralReason) {
        this.referralReason = referralReason;
    }

    public String getReferralHospital() {
        return referralHospital;
    }

    public void setReferralHospital(String referralHospital) {
        this.referralHospital = referralHospital;
    }

    public String getReferralDepartment() {
        return referralDepartment;
    }

    public void setReferralDepartment(String referralDepartment) {
        this.referralDepartment = referralDepartment;
    }

    public String getFollowUpType() {
        return followUpType;
    }

    public void setFollowUpType(String followUpType) {
        this.followUpType = followUpType;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public void setNextFollowTime(String nextFollowTime) {
        this.nextFollowTime = nextFollowTime;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPrescriptionText() {
        return prescriptionText;
    }

    public void setPrescriptionText(String prescriptionText) {
        this.prescriptionText = prescriptionText;
    }

    public String getPrescriptionVoice() {
        return prescriptionVoice;
    }

    public void setPrescriptionVoice(String prescriptionVoice) {
        this.prescriptionVoice = prescriptionVoice;
    }

    public Integer getPrescriptionVoiceTime() {
        return prescriptionVoiceTime;
    }

    public void setPrescriptionVoiceTime(Integer prescriptionVoiceTime) {
        this.prescriptionVoiceTime = prescriptionVoiceTime;
    }

    public String getFollowFormType() {
        return followFormType;
    }

    public void setFollowFormType(String followFormType) {
        this.followFormType = followFormType;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getServiceProjectId() {
        return serviceProjectId;
    }

    public void setServiceProjectId(String serviceProjectId) {
        this.serviceProjectId = serviceProjectId;
    }

    /**
     * Returns the same array the object holds, so writing into the returned array changes this
     * form's location.
     */
    public Double[] getLocation() {
        return location;
    }

    /**
     * Stores the caller's array without copying, so later changes the caller makes to that array
     * show up in this form and in its toString.
     */
    public void setLocation(Double[] location) {
        this.location = location;
    }

    public String getPrescriptionVoiceLocalPath() {
        return prescriptionVoiceLocalPath;
    }

    public void setPrescriptionVoiceLocalPath(String prescriptionVoiceLocalPath) {
        this.prescriptionVoiceLocalPath = prescriptionVoiceLocalPath;
    }

    public String getServiceProjectItemId() {
        return serviceProjectItemId;
    }

    public void setServiceProjectItemId(String serviceProjectItemId) {
        this.serviceProjectItemId = serviceProjectItemId;
    }

    /**
     * Lists every field in declaration order on one line; string fields are wrapped in single
     * quotes and numbers are not, so an unset name prints as name='null' while an unset systolic
     * prints as systolic=null. location goes through Arrays.toString, giving location=[30.5,
     * 120.2] for two elements or location=null.
     */
    @Override
    public String toString() {
        return "InHypertensionFormInfo{" +
                "id='" + id + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", lastFollowTime='" + lastFollowTime + '\'' +
                ", followTime='" + followTime + '\'' +
                ", followUpWay='" + followUpWay + '\'' +
                ", symptoms='" + symptoms + '\'' +
                ", otherSymptoms='" + otherSymptoms + '\'' +
                ", systolic=" + systolic +
                ", nextSystolic=" + nextSystolic +
                ", diastolic=" + diastolic +
                ", nextDiastolic=" + nextDiastolic +
                ", height=" + height +
                ", weight=" + weight +
                ", nextWeight=" + nextWeight +
                ", bmi=" + bmi +
                ", nextBMI=" + nextBMI +
                ", bmiAnalysis='" + bmiAnalysis + '\'' +
                ", nextBMIAnalysis='" + nextBMIAnalysis + '\'' +
                ", heartRate=" + heartRate +
                ", otherSigns='" + otherSigns + '\'' +
                ", otherSignsVal='" + otherSignsVal + '\'' +
                ", complications='" + complications + '\'' +
                ", smokingDay=" + smokingDay +
                ", nextSmokingDay=" + nextSmokingDay +
                ", drinkingDay=" + drinkingDay +
                ", nextDrinkingDay=" + nextDrinkingDay +
                ", exerciseWeek=" + exerciseWeek +
                ", exerciseMinutes=" + exerciseMinutes +
                ", nextExerciseWeek=" + nextExerciseWeek +
                ", nextExerciseMinutes=" + nextExerciseMinutes +
                ", takenSalt='" + takenSalt + '\'' +
                ", nextTakenSalt='" + nextTakenSalt + '\'' +
                ", psychological='" + psychological + '\'' +
                ", doctorBehavior='" + doctorBehavior + '\'' +
                ", medicationAdherence='" + medicationAdherence + '\'' +
                ", adverseDrugReactions=" + adverseDrugReactions +
                ", responseDescribe='" + responseDescribe + '\'' +
                ", drugName='" + drugName + '\'' +
                ", drugDay='" + drugDay + '\'' +
                ", drugNumber='" + drugNumber + '\'' +
                ", drugUnit='" + drugUnit + '\'' +
                ", drugAllDay='" + drugAllDay + '\'' +
                ", drugNote='" + drugNote + '\'' +
                ", reagentId='" + reagentId + '\'' +
                ", needReferral=" + needReferral +
                ", referralReason='" + referralReason + '\'' +
                ", referralHospital='" + referralHospital + '\'' +
                ", referralDepartment='" + referralDepartment + '\'' +
                ", followUpType='" + followUpType + '\'' +
                ", nextFollowTime='" + nextFollowTime + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", prescriptionText='" + prescriptionText + '\'' +
                ", prescriptionVoice='" + prescriptionVoice + '\'' +
                ", prescriptionVoiceTime=" + prescriptionVoiceTime +
                ", followFormType='" + followFormType + '\'' +
                ", teamId='" + teamId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", serviceProjectId='" + serviceProjectId + '\'' +
                ", serviceProjectItemId='" + serviceProjectItemId + '\'' +
                ", location=" + Arrays.toString(location) +
                ", prescriptionVoiceLocalPath='" + prescriptionVoiceLocalPath + '\'' +
                ", chineseMedicineHealthManage='" + chineseMedicineHealthManage + '\'' +
                ", chineseMedicineHealthManageOther='" + chineseMedicineHealthManageOther + '\'' +
                ", appendix='" + appendix + '\'' +
                ", checkExplain='" + checkExplain + '\'' +
                '}';
    }
}
