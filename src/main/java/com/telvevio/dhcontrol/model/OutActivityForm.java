/*
 * Holds one clinical follow-up form as a serializable bean: patient identifiers, blood pressure,
 * current and next-visit values for weight, BMI, smoking, drinking and exercise, adherence
 * answers, a referral target, and a free-form map for extra values. No method computes or checks
 * anything. Each getter returns the stored reference and each setter overwrites it, so every value
 * is whatever the caller last set. All scalar fields are boxed types left null until set, which
 * lets a caller tell an unanswered item from a zero.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.HashMap;

//临床表单
public class OutActivityForm implements Serializable {

	/**
	 * Starts as an empty map, so a new form's getMapValue returns a usable map instead of null.
	 */
	private HashMap<String, Object> mapValue = new HashMap<>();

	/**
	 * Hands out the live map, so a caller's put or remove changes this form directly, with no copy
	 * in between.
	 */
	public HashMap<String, Object> getMapValue() {
		return mapValue;
	}

	/**
	 * Replaces the whole map by reference, and null is accepted. After that, getMapValue returns
	 * null and toString prints mapValue=null.
	 */
	public void setMapValue(HashMap<String, Object> mapValue) {
		this.mapValue = mapValue;
	}

	/**
	 * Kept as a plain string beside idCard; nothing here ties the two together or checks either
	 * one's format.
	 */
	private String peopleId;
	//	身份标识
	private String idCard;

	//  血压收缩压(高压)
	private Integer systolic;

	//  血压舒张压(低压)
	private Integer diastolic;

	//  当前体重(kg)
	private Double weight;

	//  下次体重(kg)
	private Double nextWeight;

	//  体重指数
	private Double bmi;

	//  下次体重指数
	private Double nextBMI;

	//  体重指数分析
	private String bmiAnalysis;

	//  下次体重指数分析
	private String nextBMIAnalysis;

	//  目前症状
	private String otherSigns;
	//  其他症状
	private String otherSignsVal;

	//  当前吸烟支数(支)
	private Integer smokingDay;

	//  下次吸烟支数(支)
	private Integer nextSmokingDay;

	//  当前饮酒
	private Integer drinkingDay;

	//  下次饮酒
	private Integer nextDrinkingDay;

	//  运动次数
	private Integer exerciseWeek;

	//  运动时长（分钟）
	private Integer exerciseMinutes;

	//  下次运动次数
	private Integer nextExerciseWeek;

	//  下次运动时长（分钟）
	private Integer nextExerciseMinutes;

	//  心理调整
	private String  psychological;
	//  遵医行为
	private String  doctorBehavior;
	//  服药依从性
	private String  medicationAdherence;
	//    不良反应
	private Integer adverseDrugReactions;
	//    反应描述
	private String  responseDescribe;

	//    本次转诊
	private Integer needReferral;
	//    转诊原因描述
	private String  referralReason;

	//    转往医院id
	private String hospitalId;
	//    转往科室id
	private String departmentId;
	//   活动id
	private String activityId;

	public String getPeopleId() {
		return peopleId;
	}

	public void setPeopleId(String peopleId) {
		this.peopleId = peopleId;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	/**
	 * Null until set. No range check is made here, and nothing checks that systolic is above
	 * diastolic.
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
	 * Returns only the stored value. It is not derived from weight, and setWeight leaves it
	 * unchanged, so callers must keep weight, bmi and bmiAnalysis consistent themselves.
	 */
	public Double getBmi() {
		return bmi;
	}

	public void setBmi(Double bmi) {
		this.bmi = bmi;
	}

	/**
	 * Like bmi, this is stored as given and is not recomputed when nextWeight changes.
	 */
	public Double getNextBMI() {
		return nextBMI;
	}

	public void setNextBMI(Double nextBMI) {
		this.nextBMI = nextBMI;
	}

	/**
	 * Free text stored independently of bmi. Changing bmi does not refresh this analysis.
	 */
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

	/**
	 * otherSigns and otherSignsVal are two separate strings, and setting one has no effect on the
	 * other.
	 */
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

	/**
	 * The current and next-visit counts are separate Integers. Nothing compares them or requires
	 * the next value once the current one is set.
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

	/**
	 * An Integer code rather than text. Its description lives in responseDescribe, and nothing
	 * checks that one is set when the other is.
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

	/**
	 * An Integer code. referralReason, hospitalId and departmentId are independent fields that no
	 * value set here clears or requires.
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

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	/**
	 * Built by string concatenation, so null fields print as null. String fields are wrapped in
	 * single quotes and numbers are not. For example, systolic 120 with an unset idCard gives
	 * systolic=120 and idCard='null'. The map prints through HashMap.toString, whose entry order
	 * is not fixed.
	 */
	@Override
	public String toString() {
		return "OutActivityForm{" +
				"mapValue=" + mapValue +
				", peopleId='" + peopleId + '\'' +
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
				", activityId='" + activityId + '\'' +
				'}';
	}
}
