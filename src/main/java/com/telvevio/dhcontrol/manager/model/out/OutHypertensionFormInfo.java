/*
 * Holds one hypertension follow-up record as a mutable bean: identity and timing fields, symptoms
 * and signs, blood pressure, height, weight and BMI with next-visit targets, smoking, drinking,
 * exercise and salt habits with targets, medication and adverse reaction details, referral data,
 * and a prescription as text, voice reference, voice length and local path. Fields start null
 * except mapValue, an empty map for extra key-value data. Every setter stores its argument
 * unchanged and nothing computes or cross-checks values, so derived fields such as bmi and
 * bmiAnalysis stay whatever the caller last wrote. toString renders the fields as name=value text.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.HashMap;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure and any field
 * change breaks reading bytes written before it. Java serialization also descends into mapValue,
 * so every value stored there must be Serializable or writing throws NotSerializableException.
 */
public class OutHypertensionFormInfo implements Serializable {
    //  其他信息
    private HashMap<String, Object> mapValue = new HashMap<>();

    //主键id
    private Long id;
    //用户id
    private Long peopleId;
    //身份证号
    private String idCard;
    //姓名
    private String name;
    //上次随访时间
    private String lastFollowTime;
    //  本次随访时间
    private String followTime;
    //   随访方式
    private String followUpWay;
    //    症状
    private String symptoms;
    //    其他症状
    private String otherSymptoms;
    //   收缩压mmHg
    private Integer systolic;
    //   舒张压 mmHg
    private Integer diastolic;
    //   身高 cm
    private Double height;
    //    体重 kg
    private Double weight;
    //    下次体重目标 kg
    private Double nextWeight;
    //    BMI kg/m2
    private Double bmi;
    //BMI 目标值
    private Double nextBMI;
    //  BMI 根据体重计算
    private String bmiAnalysis;
//根据目标体重计算
    private String nextBMIAnalysis;
    //    心率
    private Integer heartRate;
    //  体征
    private String otherSigns;
    //   体征其他的值
    private String otherSignsVal;
    //  并发症情况
    private String complications;
    //  吸烟 (平均：支/天)
    private Integer smokingDay;
    //吸烟 (下次目标：支/天)
    private Integer nextSmokingDay;
    //   饮酒 (平均：两/天)
    private Integer drinkingDay;
    //    饮酒 (下次目标：两/天)
    private Integer nextDrinkingDay;
    //   运动 (次/周)
    private Integer exerciseWeek;
    //    运动 (分钟/次)
    private Integer exerciseMinutes;
    //    运动 下次目标（次/周）
    private Integer nextExerciseWeek;
    //    运动 下次目标（分钟/次）
    private Integer nextExerciseMinutes;
    //   摄盐情况
    private String takenSalt;
    //下次摄盐情况
    private String nextTakenSalt;
    //  心理调整
    private String psychological;
    //医生行为
    private String doctorBehavior;
    //  服药依从性
    private String medicationAdherence;
    //药物不良反应
    private Integer adverseDrugReactions;
    //    不良反应描述
    private String responseDescribe;
    //   药物名称
    private String drugName;
    //    服药天数
    private String drugDay;
    //服药情况 ；药物数量
    private String drugNumber;
    //发药试剂
    private String reagentId;
    //    是否转诊
    private Integer needReferral;
    //    转诊理由
    private String referralReason;
    //    转诊机构id
    private String hospitalId;
    //    转诊科室id
    private String departmentId;
    //    随访类型
    private String followUpType;
    //    下次随访日期
    private String nextFollowTime;
    //随访医生
    private Long doctorId;
    //处方
    private String prescriptionText;
    //处方音频
    private String prescriptionVoice;
    //语音时长
    private Integer prescriptionVoiceTime;
    //语音全路径
    private String prescriptionVoiceLocalPath;

    //随访单填写类型
    private String followFormType;
    //医生团队id
    private Long teamId;
    //随访活动id
    private Long activityId;

    /**
     * Returns the live map, not a copy, so a caller's put or remove changes this record
     * immediately.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Swaps the map reference and accepts null, after which getMapValue().put throws
     * NullPointerException and toString prints mapValue=null.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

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

    /**
     * Boxed Integer in mmHg, null until set; no range is checked and nothing ensures systolic
     * exceeds diastolic, so callers validate before comparing or unboxing.
     */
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
     * Height is stored in centimetres, so a BMI calculation must first divide it by 100 to get
     * metres.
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
     * Returns the stored value; it is not computed from weight and height. A caller that sets
     * weight 70 and height 175 must set bmi itself, here 70 / (1.75 × 1.75) ≈ 22.86.
     */
    public Double getBmi() {
        return bmi;
    }

    /**
     * Does not touch bmiAnalysis, so a caller changing bmi must also set the matching analysis
     * text or the two will disagree.
     */
    public void setBmi(Double bmi) {
        this.bmi = bmi;
    }

    /**
     * Stored independently of nextWeight; with a target of 65 kg at 175 cm the caller would set
     * about 65 / 3.0625 ≈ 21.22, and nextBMIAnalysis separately.
     */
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

    /**
     * Whole sticks per day as a boxed Integer; an average such as 2.5 cannot be stored without
     * rounding by the caller.
     */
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

    /**
     * Integer amount per day, so fractional intake like 1.5 must be rounded before it is set; null
     * means not recorded.
     */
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

    /**
     * Frequency and duration are kept apart; weekly minutes come from multiplying them, e.g. 3
     * times × 30 minutes = 90, and that product is not stored here.
     */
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

    /**
     * Boxed Integer held separately from responseDescribe; nothing here requires a description
     * when a reaction is recorded.
     */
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

    /**
     * Day count is kept as a String, so numeric use needs parsing by the caller, e.g.
     * Integer.parseInt("30"), which throws NumberFormatException on non-digit text.
     */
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

    /**
     * Boxed Integer, null until set; referralReason, hospitalId and departmentId are stored
     * independently of it, and those identifiers are Strings while doctorId is a Long.
     */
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

    /**
     * Follow-up times are plain Strings, so sorting or comparing them uses text order, which
     * matches time order only when all values share one fixed-width format.
     */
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

    /**
     * Boxed Integer, null until set, so unboxing without a check throws NullPointerException.
     */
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
     * Builds name=value text in field order, putting String fields in single quotes, so an unset
     * drugName prints as drugName='null' and an unset heartRate as heartRate=null.
     */
    @Override
    public String toString() {
        return "OutHypertensionFormInfo{" +
                "mapValue=" + mapValue +
                ", id=" + id +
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
                '}';
    }
}
