/*
 * Holds one hypertension follow-up record as a mutable, serializable bean. It covers patient
 * identity, previous, current and next visit times, blood pressure and body measures, lifestyle
 * figures paired with next-visit values, medication, referral and prescription details, and team
 * and activity links. Every field is a wrapper type or String behind a plain getter and setter, so
 * an unset value reads as null, never as zero or false. No setter validates or converts anything,
 * so the numeric codes listed beside several fields are kept only by whoever fills the object.
 * toString renders the fields on one line.
 */
package com.telvevio.dhcontrol.manager.model.in;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from the
 * class shape. Adding, removing or retyping a field changes that value and makes earlier
 * serialized forms unreadable.
 */
public class InHypertensionFormInfo implements Serializable{

    /**
     * Both ids are Long wrappers, so an unsaved form can carry a null id. idCard and name are
     * separate fields, and nothing here keeps them in step with peopleId.
     */
    private Long id;
    private Long peopleId;
    private String idCard;
    private String name;
    /**
     * Visit times, including nextFollowTime, are Strings with no format check or parsing here.
     * Comparing or ordering lastFollowTime, followTime and nextFollowTime therefore needs the
     * caller to parse them in one shared format.
     */
    private String lastFollowTime;//上次随访时间
    private String followTime;//本次随访时间
    /**
     * Stored as a String code, so tests must compare with equals("1") rather than an int
     * comparison. Any other string is accepted unchanged.
     */
    private String followUpWay;//随访方式（1门诊，2家庭，3电话）
    /**
     * symptoms holds the chosen symptoms as one String and otherSymptoms holds any extra text. The
     * class neither splits nor joins them.
     */
    private String symptoms;//血压症状
    private String otherSymptoms;
    /**
     * systolic and diastolic are separate nullable Integers. Unboxing either into an int while it
     * is unset throws NullPointerException, so check for null before arithmetic or comparison.
     */
    private Integer systolic;
    private Integer diastolic;
    /**
     * height, weight and bmi are stored independently, and nothing here derives bmi from the other
     * two. Code that changes height or weight must set bmi and bmiAnalysis itself to keep them
     * consistent.
     */
    private Double height;
    private Double weight;
    /**
     * nextWeight, nextBMI and nextBMIAnalysis are the next-visit counterparts of weight, bmi and
     * bmiAnalysis, each set on its own. Height has no next-visit counterpart.
     */
    private Double nextWeight;
    private Double bmi;
    private Double nextBMI;
    private String bmiAnalysis;//bmi状态描述
    private String nextBMIAnalysis;//下次bmi状态描述
    private Integer heartRate;//心率
    private String otherSigns;//其他症状
    private String otherSignsVal;//体征值
    /**
     * Kept as one String. Whether several codes share it, and with what separator, is up to the
     * writer and is not checked here.
     */
    private String complications;//并发症（1无，2心脏疾病，3脑血管疾病，4肾脏疾病，5外周血管疾病，6视网膜出血或渗出，7糖尿病，8其他）
    /**
     * Each lifestyle measure has a next-visit twin of the same type: smokingDay/nextSmokingDay,
     * drinkingDay/nextDrinkingDay, the exercise pair and takenSalt/nextTakenSalt. The two halves
     * of each pair are set independently.
     */
    private Integer smokingDay;
    private Integer nextSmokingDay;
    private Integer drinkingDay;
    private Integer nextDrinkingDay;
    /**
     * No weekly total is stored. A caller that needs one multiplies the two after null checks; for
     * example, 3 days and 30 minutes give 90 minutes.
     */
    private Integer exerciseWeek;//运动每周天数
    private Integer exerciseMinutes;//运动每次分钟数
    private Integer nextExerciseWeek;
    private Integer nextExerciseMinutes;
    private String takenSalt;//摄盐情况
    private String nextTakenSalt;
    private String psychological;//心理状态（1良好，2基本良好，3一般，4差）
    private String doctorBehavior;//医生行为
    private String medicationAdherence;//服药依从性（1规律，2间断，3不服药）
    /**
     * The flag is an Integer while its description, responseDescribe, is a String. They are set
     * separately, so a description can exist while the flag is still null.
     */
    private Integer adverseDrugReactions;//不良反应
    private String responseDescribe;//不良反应描述
    /**
     * drugName, drugDay and drugNumber are single Strings, so a form holds one medication entry
     * unless the writer packs several into each string.
     */
    private String drugName;
    private String drugDay;
    private String drugNumber;
    private String reagentId;
    /**
     * needReferral sits alongside referralReason, hospitalId and departmentId. None of these is
     * required by the others here.
     */
    private Integer needReferral;//是否需要转诊
    private String referralReason;
    private String hospitalId;
    private String departmentId;
    private String followUpType;
    private String nextFollowTime;
    private Long doctorId;
    /**
     * A prescription may be given as text, as a voice reference with its prescriptionVoiceTime
     * number, or by a local file path. Each of these is set on its own.
     */
    private String prescriptionText;
    private String prescriptionVoice;
    private Integer prescriptionVoiceTime;
    private String prescriptionVoiceLocalPath;

    /**
     * Not preset to any of the listed codes, so it stays null unless a caller sets it.
     */
    private String followFormType;//随访表类型（1新增，2主健康人群，3空腹血糖，4餐后2小时血糖，5餐后两小时血压，6高血压随访表）
    private Long teamId;
    private Long activityId;
    private Integer del;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(Long peopleId) {
        this.peopleId = peopleId;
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

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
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

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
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

    public String getFollowFormType() {
        return followFormType;
    }

    public void setFollowFormType(String followFormType) {
        this.followFormType = followFormType;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Integer getDel() {
        return del;
    }

    public void setDel(Integer del) {
        this.del = del;
    }

    public Integer getPrescriptionVoiceTime() {
        return prescriptionVoiceTime;
    }

    public void setPrescriptionVoiceTime(Integer prescriptionVoiceTime) {
        this.prescriptionVoiceTime = prescriptionVoiceTime;
    }

    public String getPrescriptionVoiceLocalPath() {
        return prescriptionVoiceLocalPath;
    }

    public void setPrescriptionVoiceLocalPath(String prescriptionVoiceLocalPath) {
        this.prescriptionVoiceLocalPath = prescriptionVoiceLocalPath;
    }

    /**
     * Lists fields in declaration order as name=value pairs, with unset fields shown as null.
     * prescriptionVoiceLocalPath is the one field left out, so it never appears in this output. A
     * new field must be added here by hand before it shows up.
     */
    @Override
    public String toString() {
        return "InHypertensionFormInfo{" +
                "id=" + id +
                ", peopleId=" + peopleId +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", lastFollowTime='" + lastFollowTime + '\'' +
                ", followTime='" + followTime + '\'' +
                ", followUpWay='" + followUpWay + '\'' +
                ", symptoms='" + symptoms + '\'' +
                ", otherSymptoms='" + otherSymptoms + '\'' +
                ", systolic=" + systolic +
                ", diastolic=" + diastolic +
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
                ", adverseDrugReactions='" + adverseDrugReactions + '\'' +
                ", responseDescribe='" + responseDescribe + '\'' +
                ", drugName='" + drugName + '\'' +
                ", drugDay='" + drugDay + '\'' +
                ", drugNumber='" + drugNumber + '\'' +
                ", reagentId='" + reagentId + '\'' +
                ", needReferral=" + needReferral +
                ", referralReason='" + referralReason + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", followUpType='" + followUpType + '\'' +
                ", nextFollowTime='" + nextFollowTime + '\'' +
                ", doctorId=" + doctorId +
                ", prescriptionText='" + prescriptionText + '\'' +
                ", prescriptionVoice='" + prescriptionVoice + '\'' +
                ", prescriptionVoiceTime=" + prescriptionVoiceTime +
                ", followFormType='" + followFormType + '\'' +
                ", teamId=" + teamId +
                ", activityId=" + activityId +
                ", del=" + del +
                '}';
    }
}
