/*
 * Holds one follow-up form record as plain serializable state: identity and visit timing, measured
 * signs with paired next-visit values, lifestyle counts, medication and referral details,
 * prescription text or voice, and a free-form map. Callers fill it through setters and read it
 * back through getters. No method checks ranges, parses the time strings or derives one field from
 * another. toString renders the fields into one debug line. Boxed Integer and Double fields stay
 * null until set, so callers that unbox them must check for null first.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 随访实体类
 */
public class OutHypertensionFormInfo implements Serializable {


    /**
     * equals and hashCode are not overridden, so two instances with the same id are distinct keys
     * in sets and maps. With no declared serialVersionUID, the JVM computes one from the class
     * structure, so adding or removing a field can make older serialized copies unreadable.
     */
    private String id;//随访表单id
    private String peopleId;//居民id
    private String healthRecordsId;//健康档案id
    private String idCard;//身份证
    private String name;//姓名
    /**
     * Visit times are plain Strings, so nothing here checks that lastFollowTime, followTime and
     * nextFollowTime are in order. Any comparison between them depends on the format the caller
     * uses.
     */
    private String lastFollowTime;//上次随访时间
    private String followTime;//本次随访时间
    private String followUpWay;//随访方式
    private String symptoms;//症状
    private String otherSymptoms;//其他症状描述
    /**
     * Readings are whole-number Integers. A reading of 135/85 goes in as systolic 135 and
     * diastolic 85, and either stays null if it was not recorded.
     */
    private Integer systolic;//体征血压-收缩压
    private Integer nextSystolic;//体征下次血压-收缩压
    private Integer diastolic;//体征血压-舒张压
    private Integer nextDiastolic;//体征下次血压-舒张压
    private String drugUnit;//药物单位
    /**
     * bmi is stored exactly as given and is never recomputed from height and weight. For example,
     * setWeight(70.0) leaves getBmi() unchanged, so callers must keep these three fields
     * consistent.
     */
    private Double height;//体征身高
    private Double weight;//体征体重
    private Double nextWeight;//体征下次体重
    private Double bmi;//体征体质指数
    private Double nextBMI;//体征下次体质指数
    private String bmiAnalysis;//体质指数分析
    private String nextBMIAnalysis;//下次体质指数分析
    private Integer heartRate;//心率
    private String otherSigns;//其他体征
    private String otherSignsVal;//其他体征结果
    private String complications;//并发症
    /**
     * The current and next lifestyle counts are separate Integers with no bound or link between
     * them. A nextSmokingDay larger than smokingDay is accepted as is.
     */
    private Integer smokingDay;//吸烟日数
    private Integer nextSmokingDay;//吸烟下次日数
    private Integer drinkingDay;//饮酒日数
    private Integer nextDrinkingDay;//饮酒下次日数
    private Integer exerciseWeek;//体育锻炼-次数
    private Integer exerciseMinutes;//体育锻炼-分钟
    private Integer nextExerciseWeek;//体育锻炼下次-次数
    private Integer nextExerciseMinutes;//体育锻炼下次-分钟
    private String takenSalt;//摄盐情况
    private String nextTakenSalt;//摄盐下次情况
    private String psychological;//心理调整
    private String doctorBehavior;//遵医行为
    private String medicationAdherence;//服药依从性
    /**
     * This is held as an Integer alongside the free text in responseDescribe, and this class does
     * not tie one to the other.
     */
    private Integer adverseDrugReactions;//药物不良反应
    private String responseDescribe;//不良反应描述
    /**
     * The drug fields are all Strings, so a dose of 2 is kept as the text "2" and no arithmetic is
     * done on it here.
     */
    private String drugName;//药物名
    private String drugDay;//药物剂量
    private String drugNumber;//药物用法-天数
    private String drugAllDay;//药物用法-总计天数
    private String drugNote;//药物备注
    /**
     * chineseMedicineHealthManage and its Other companion are independent Strings; setting one
     * does not clear or fill the other.
     */
    private String chineseMedicineHealthManage;
    private String chineseMedicineHealthManageOther;
    private String reagentId;
    /**
     * Changing needReferral does not clear referralReason, referralHospital or referralDepartment.
     * A caller that drops a referral has to reset those three fields itself.
     */
    private Integer needReferral;//是否需要转诊
    private String referralReason;//转诊原因
    private String referralHospital;//转诊医院
    private String referralDepartment;//转诊科室
    private String followUpType;//下次随访方式
    private String nextFollowTime;//下次随访时间
    private String doctorId;//医生id
    private String followFormType;//随访表单类型
    private String teamId;//团队id
    private String activityId;//活动id
    private String serviceProjectId;
    private String serviceProjectItemId;
    /**
     * The array reference is stored and returned without copying, so editing an element after
     * setLocation or through getLocation changes this record. Its length is not fixed here.
     */
    private Double[] location;
    /**
     * The text prescription and the voice prescription fields are independent; any mix of them may
     * be set, including none.
     */
    private String prescriptionText;//文字形式的处方
    private String prescriptionVoice;//语音形式的处方
    private Integer prescriptionVoiceTime;//语音处方的录音时长
    private String prescriptionVoiceLocalPath;
    /**
     * This starts as an empty HashMap, so a new instance never returns null from getMapValue, but
     * setMapValue can replace it with null. toString does not print it. For Java serialization
     * every value put in it must itself be Serializable, or writing the object throws
     * NotSerializableException.
     */
    private HashMap<String, Object> mapValue = new HashMap<>();

    private String appendix;
    private String checkExplain;

    /**
     * Returns the live map, so a put through the returned reference changes this record directly.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Stores the given reference as is; later changes the caller makes to that map show up here.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    public Integer getNextSystolic() {
        return nextSystolic;
    }

    /**
     * Next-visit readings are stored apart from the current ones. Nothing checks that nextSystolic
     * differs from or is lower than systolic.
     */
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

    /**
     * Accepts null or any int value; no range is enforced, so a negative or zero reading is kept
     * unchanged.
     */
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

    /**
     * Only replaces the stored value; height and weight are not read, so a mismatched value stays
     * until the caller sets it again.
     */
    public void setBmi(Double bmi) {
        this.bmi = bmi;
    }

    public Double getNextBMI() {
        return nextBMI;
    }

    /**
     * nextBMI is likewise independent of nextWeight, and nextBMIAnalysis is not refreshed when
     * either one changes.
     */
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

    /**
     * Stores the Integer without looking at responseDescribe, so the code and its description can
     * disagree.
     */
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

    /**
     * Only this field changes; the referral reason, hospital and department keep their earlier
     * values.
     */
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

    public Double[] getLocation() {
        return location;
    }

    /**
     * The caller's array becomes this record's state with no copy or length check; passing null is
     * allowed and prints as null.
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
     * Every field except mapValue appears here, in an order that differs from the declaration
     * order.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers are not, so a null name prints
        // as name='null' but a null systolic prints as systolic=null. With id "a1" and systolic
        // 135, the line starts OutHypertensionFormInfo{id='a1' and later shows systolic=135.
        // Arrays.toString turns location {1.5, 2.0} into [1.5, 2.0] and a null array into null,
        // not an identity hash.
        return "OutHypertensionFormInfo{" +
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
