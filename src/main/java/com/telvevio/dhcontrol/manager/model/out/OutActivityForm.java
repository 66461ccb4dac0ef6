/*
 * Carries one hypertension follow-up record for sending out: the patient's current blood pressure,
 * weight, BMI and habits beside the target values for the next visit, plus medication, referral
 * and signing-doctor details. Every field is a plain slot filled through its setter and read back
 * through its getter. Nothing computes or validates anything between them, so values stay exactly
 * as the caller stored them. The free-form mapValue map sits alongside the typed fields, and
 * toString renders all of them in one string.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 高血压公卫体检活动表单（用于下发）
 *
 */
public class OutActivityForm implements Serializable {
    /**
     * Starts as an empty map, so getMapValue returns a non-null map until setMapValue replaces it.
     * For Java serialization of the form to succeed, every value placed in the map must itself be
     * Serializable.
     */
    private HashMap<String, Object> mapValue = new HashMap<>(); // 用于接口传入后台解析的Json
    // 2.基本信息
    private Long peopleId; // 档案ID
    private String idCard; // 身份证号
    /**
     * Stored as whole numbers, unlike the Double weight and BMI fields; nothing here checks that
     * systolic exceeds diastolic or lies in any range.
     */
    private Integer systolic; // 收缩压
    private Integer diastolic; // 舒张压
    private Double weight; // 体重
    /**
     * Each next* field holds the target for the following visit beside its current counterpart;
     * the two are set independently and are never compared or copied into each other.
     */
    private Double nextWeight; // 预期目标体重
    /**
     * Stored as given: nothing here derives bmi from weight, and bmiAnalysis is not updated when
     * bmi changes, so callers must keep a value and its analysis text consistent themselves.
     */
    private Double bmi;// 体重指数BMI
    private Double nextBMI;//下次BMI
    private String bmiAnalysis;//BMI分析结果
    private String nextBMIAnalysis;//下次BMI分析结果
    private String otherSigns;//其他体征
    private String otherSignsVal;//其他体征值

    /**
     * Habit counts come as current/next pairs: smoking and drinking per day, and exercise as
     * sessions per week plus minutes. For example, exerciseWeek=3, exerciseMinutes=30 and
     * nextExerciseWeek=5 are each kept as separate values with no link between them.
     */
    private Integer smokingDay;//抽烟支数
    private Integer nextSmokingDay;
    private Integer drinkingDay;//饮酒杯数
    private Integer nextDrinkingDay;
    private Integer exerciseWeek; //每周锻炼次数
    private Integer exerciseMinutes;//锻炼分钟数
    private Integer nextExerciseWeek;
    private Integer nextExerciseMinutes;

    private String psychological;//心理调整
    private String doctorBehavior;//遵医行为
    private String medicationAdherence;//用药依从性
    /**
     * An Integer code whose meanings are not defined in this class; responseDescribe carries the
     * matching free text, and nothing clears that text when the code changes.
     */
    private Integer adverseDrugReactions;//不良反应
    private String responseDescribe;//不良反应详述
    /**
     * needReferral is an Integer code and referralReason its text; they are stored separately, so
     * a form can hold a reason with no referral flag or the reverse.
     */
    private Integer needReferral;//是否需要转接诊
    private String referralReason;//转诊原因

    /**
     * Held as Strings, unlike the Long peopleId and activityId, so they are copied as-is with no
     * numeric parsing.
     */
    private String hospitalId;//签名医生所在医院ID
    private String departmentId;//签名医生所在科室ID
    private Long activityId;

    /**
     * Returns the stored map itself, so entries a caller adds or removes change this form
     * directly.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Replaces the map reference rather than merging entries; null is accepted, after which
     * getMapValue returns null and toString prints mapValue=null.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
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

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, quoting Strings but not numbers: a null
        // idCard prints as idCard='null', a null systolic as systolic=null, and systolic set to
        // 140 as systolic=140. The idCard value appears in full in the result.
        return "OutActivityForm{" +
                "mapValue=" + mapValue +
                ", peopleId=" + peopleId +
                ", idCard='" + idCard + '\'' +
                ", systolic=" + systolic +
                ", diastolic=" + diastolic +
                ", weight=" + weight +
                ", nextWeight=" + nextWeight +
                ", bmi=" + bmi +
                ", nextBMI=" + nextBMI +
                ", bmiAnalysis='" + bmiAnalysis + '\'' +
                ", nextBMIAnalysis='" + nextBMIAnalysis + '\'' +
                ", otherSigns='" + otherSigns + '\'' +
                ", otherSignsVal='" + otherSignsVal + '\'' +
                ", smokingDay=" + smokingDay +
                ", nextSmokingDay=" + nextSmokingDay +
                ", drinkingDay=" + drinkingDay +
                ", nextDrinkingDay=" + nextDrinkingDay +
                ", exerciseWeek=" + exerciseWeek +
                ", exerciseMinutes=" + exerciseMinutes +
                ", nextExerciseWeek=" + nextExerciseWeek +
                ", nextExerciseMinutes=" + nextExerciseMinutes +
                ", psychological='" + psychological + '\'' +
                ", doctorBehavior='" + doctorBehavior + '\'' +
                ", medicationAdherence='" + medicationAdherence + '\'' +
                ", adverseDrugReactions=" + adverseDrugReactions +
                ", responseDescribe='" + responseDescribe + '\'' +
                ", needReferral=" + needReferral +
                ", referralReason='" + referralReason + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", activityId=" + activityId +
                '}';
    }
}
