/*
 * Holds one diabetes follow-up record as a flat set of nullable fields. Each field has a plain
 * getter and setter pair that stores or returns the value with no checks, conversion or side
 * effects. Nothing links one field to another: values such as bmi, weight and height are set
 * independently, and no call order is needed beyond setting a field before reading it.
 * Implementing Serializable lets the object pass through Java serialization, and toString renders
 * every field into one string. With no equals or hashCode override, two instances compare by
 * identity even when all their fields match.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Only the implicit no-argument constructor exists and every field is an object type, so a new
 * instance has all fields null until setters fill them. Java serialization writes all of these
 * non-transient fields, the Double array included. String, Integer and Double are all
 * serializable, so a whole record can be written through an ObjectOutputStream.
 */
public class InDiabetesFormInfo implements Serializable{

    /**
     * The id is plain text with no format or uniqueness check in this class. Equality of two
     * records is by reference, so matching ids do not make them equal.
     */
    private String id;//主键id

    private String peopleId;//公卫档案主信息ID

    private String healthRecordsId;//健康档案号

    private String idCard;//身份证

    private String name;//姓名

    /**
     * lastFollowTime, followTime and nextFollowTime are all Strings, so no date parsing happens
     * here and nothing enforces their order; any parsing or comparison is left to callers.
     */
    private String lastFollowTime;//上次随访时间

    private String followTime;//本次随访时间

    private String followUpWay;//随访方式

    private String symptoms;//症状

    private String otherSymptoms;//其他症状

    /**
     * Blood pressure uses Integer rather than int so an unrecorded reading can stay null.
     * Assigning getSystolic() or getDiastolic() to an int while the field is null throws
     * NullPointerException during unboxing.
     */
    private Integer systolic;//血压：收缩压

    /**
     * Each next-prefixed value is a separate field from its current counterpart, and no method
     * copies one into the other. Setting systolic to 140 leaves nextSystolic at whatever it held
     * before, which is null on a fresh object.
     */
    private Integer nextSystolic;//下次血压：收缩压

    private Integer diastolic;//血压：舒张压

    private Integer nextDiastolic;//下次血压：舒张压

    /**
     * The glucose readings are text while blood pressure is Integer. A value such as 7.2 is
     * therefore kept exactly as written, but any threshold check needs the caller to parse it and
     * to handle text that is not a number.
     */
    private String fastingPlasmaGlucose;//血糖：空腹血糖

    private String randomBloodSugar;//血糖：随机血糖

    private String postprandialBloodSugar;//血糖：餐后两小时血糖

    private String glycosylatedHemoglobin;//血糖：糖化血红蛋白

    /**
     * upToStandard is an Integer code with no range check; the setter accepts any int value or
     * null and the getter returns it unchanged.
     */
    private Integer upToStandard;//达标

    /**
     * weight, height and bmi are independent fields. For example, setWeight(70.0) followed by
     * getBmi() still returns the bmi set earlier, so a caller that changes weight or height must
     * recompute and set bmi itself.
     */
    private Double weight;//体重

    private Double nextWeight;//下次体重

    private Double bmi;//身体质量指数

    private Double nextBMI;//下次身体质量指数

    /**
     * bmiAnalysis and nextBMIAnalysis are free text stored beside the numeric BMI values and are
     * never derived from them in this class.
     */
    private String bmiAnalysis;//BMI分析

    private String nextBMIAnalysis;//下次BMI分析

    private String dorsalArteryOfFoot;//足背动脉

    private String otherSigns;//其他体征

    /**
     * otherSigns and otherSignsVal are set independently, so a value can remain in otherSignsVal
     * after otherSigns is cleared or changed.
     */
    private String otherSignsVal;//其他体征值

    private String complications;//并发症

    /**
     * The smoking, drinking, exercise and staple food amounts are whole-number Integers, so a
     * fractional amount cannot be stored without changing the field type. Any amount that was
     * never set reads back as null.
     */
    private Integer smokingDay;//吸烟：毎天○支

    private Integer nextSmokingDay;//下次吸烟：每天○支

    private Integer drinkingDay;//饮酒：毎天○两

    private Integer nextDrinkingDay;//下次饮酒：每天○两

    private Integer exerciseWeek;//运动：毎周○次

    private Integer exerciseMinutes;//运动：毎次○○分钟

    private Integer nextExerciseWeek;//下次运动：毎周○次

    private Integer nextExerciseMinutes;//下次运动：毎次○分钟

    private Integer stapleFood;//主食：○克/日

    private Integer otherStapleFood;//下次主食：○克/日

    private String psychological;//心理调整

    private String doctorBehavior;//遵医行为

    private String medicationAdherence;//药物依从性

    /**
     * adverseDrugReactions and responseDescribe are not tied together. Either may be set or null
     * regardless of the other, and changing one leaves the other as it was.
     */
    private Integer adverseDrugReactions;//药物不良反应

    private String responseDescribe;//反应描述

    private String lowBloodGlucoseReaction;//低血糖反应

    /**
     * The drug fields hold one String each, so the class has no per-drug list, and several drugs
     * can only share these single values in whatever text form callers agree on. drugDay and
     * drugNumber are text, while insulinDay and insulinNumber below are Integers, so the same kind
     * of quantity needs different handling in the two groups.
     */
    private String drugName;//药物名称

    private String drugDay;//天数

    private String drugNumber;//数量

    private String drugUnit;//单位

    private String drugAllDay;//日期

    private String drugNote;//备注

    private String usageAndDosage;//用法用量

    /**
     * insulinType and insulinUnit are text beside Integer counts. getInsulinDay and
     * getInsulinNumber return null when unset, which has to be checked before any arithmetic.
     */
    private String insulinType;//胰岛素种类

    private Integer insulinDay;//注射天数

    private Integer insulinNumber;//注射数量

    private String insulinUnit;//注射单位

    private String reagentId;//血糖仪试纸

    /**
     * needReferral is an Integer code. The three referral detail fields below are kept whatever
     * its value, and nothing here clears them when needReferral changes.
     */
    private Integer needReferral;//是否需要转诊

    private String referralReason;//转诊原因

    private String referralHospital;//转会医院

    private String referralDepartment;//转会科室

    private String followUpType;//随访分类

    private String nextFollowTime;//下次随访时间

    private String doctorId;//医生id

    private String prescriptionText;//处方文字

    /**
     * The voice prescription is spread over prescriptionVoice, prescriptionVoiceLocalPath and
     * prescriptionVoiceTime, each with its own setter. Replacing one does not reset the others, so
     * a caller swapping the recording should update all three together.
     */
    private String prescriptionVoice;//处方语音Id

    private String prescriptionVoiceLocalPath;//处方语音本地路径

    private Integer prescriptionVoiceTime;//语音时长

    /**
     * followFormType and followUpType are separate text fields, and this class keeps no rule
     * between them.
     */
    private String followFormType;//随访表类型

    private String teamId;//随访团队id

    private String activityId;//随访活动id

    /**
     * The team, activity and service project ids are plain text references, with no lookup or
     * check in this class.
     */
    private String serviceProjectId;//服务项目id

    private String serviceProjectItemId;//服务项目项id

    /**
     * location has no fixed length or element order in this class. The setter keeps the caller's
     * array reference rather than a copy, so later writes into that array show through getLocation
     * and toString.
     */
    private Double[] location;//地址

    private String chineseMedicineHealthManage;//中医药健康管理

    private String chineseMedicineHealthManageOther;//中医药健康管理 其他

    /**
     * heartRate is stored as text while height is a Double, so the two fields need different
     * parsing and null handling.
     */
    private String heartRate;//心率

    private Double height;//身高

    /**
     * appendix and checkTime are single Strings with no parsing or structure imposed here.
     */
    private String appendix;//附件

    private String checkTime;//检查日期


    public String getDrugNote() {
        return drugNote;
    }

    /**
     * Like every setter here, this stores the argument as given, including null or an empty
     * string, and returns nothing, so setters can be called in any order.
     */
    public void setDrugNote(String drugNote) {
        this.drugNote = drugNote;
    }

    public String getDrugAllDay() {
        return drugAllDay;
    }

    public void setDrugAllDay(String drugAllDay) {
        this.drugAllDay = drugAllDay;
    }

    public String getDrugUnit() {
        return drugUnit;
    }

    public void setDrugUnit(String drugUnit) {
        this.drugUnit = drugUnit;
    }

    public String getUsageAndDosage() {
        return usageAndDosage;
    }

    public void setUsageAndDosage(String usageAndDosage) {
        this.usageAndDosage = usageAndDosage;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getGlycosylatedHemoglobin() {
        return glycosylatedHemoglobin;
    }

    public void setGlycosylatedHemoglobin(String glycosylatedHemoglobin) {
        this.glycosylatedHemoglobin = glycosylatedHemoglobin;
    }

    public String getAppendix() {
        return appendix;
    }

    public void setAppendix(String appendix) {
        this.appendix = appendix;
    }

    public String getRandomBloodSugar() {
        return randomBloodSugar;
    }

    public void setRandomBloodSugar(String randomBloodSugar) {
        this.randomBloodSugar = randomBloodSugar;
    }

    public String getPostprandialBloodSugar() {
        return postprandialBloodSugar;
    }

    public void setPostprandialBloodSugar(String postprandialBloodSugar) {
        this.postprandialBloodSugar = postprandialBloodSugar;
    }

    /**
     * Returns the boxed Double, which is null until setHeight runs. Unboxing it for a calculation
     * without a null check throws NullPointerException.
     */
    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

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

    public String getChineseMedicineHealthManageOther() {
        return chineseMedicineHealthManageOther;
    }

    public void setChineseMedicineHealthManageOther(String chineseMedicineHealthManageOther) {
        this.chineseMedicineHealthManageOther = chineseMedicineHealthManageOther;
    }

    public String getChineseMedicineHealthManage() {
        return chineseMedicineHealthManage;
    }

    public void setChineseMedicineHealthManage(String chineseMedicineHealthManage) {
        this.chineseMedicineHealthManage = chineseMedicineHealthManage;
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

    public String getFastingPlasmaGlucose() {
        return fastingPlasmaGlucose;
    }

    public void setFastingPlasmaGlucose(String fastingPlasmaGlucose) {
        this.fastingPlasmaGlucose = fastingPlasmaGlucose;
    }

    public Integer getUpToStandard() {
        return upToStandard;
    }

    public void setUpToStandard(Integer upToStandard) {
        this.upToStandard = upToStandard;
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
     * Returns the stored value only; it is not computed from weight and height when read.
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

    public String getDorsalArteryOfFoot() {
        return dorsalArteryOfFoot;
    }

    public void setDorsalArteryOfFoot(String dorsalArteryOfFoot) {
        this.dorsalArteryOfFoot = dorsalArteryOfFoot;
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

    public Integer getStapleFood() {
        return stapleFood;
    }

    public void setStapleFood(Integer stapleFood) {
        this.stapleFood = stapleFood;
    }

    public Integer getOtherStapleFood() {
        return otherStapleFood;
    }

    public void setOtherStapleFood(Integer otherStapleFood) {
        this.otherStapleFood = otherStapleFood;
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

    public String getLowBloodGlucoseReaction() {
        return lowBloodGlucoseReaction;
    }

    public void setLowBloodGlucoseReaction(String lowBloodGlucoseReaction) {
        this.lowBloodGlucoseReaction = lowBloodGlucoseReaction;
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

    public String getInsulinType() {
        return insulinType;
    }

    public void setInsulinType(String insulinType) {
        this.insulinType = insulinType;
    }

    public Integer getInsulinDay() {
        return insulinDay;
    }

    public void setInsulinDay(Integer insulinDay) {
        this.insulinDay = insulinDay;
    }

    public Integer getInsulinNumber() {
        return insulinNumber;
    }

    public void setInsulinNumber(Integer insulinNumber) {
        this.insulinNumber = insulinNumber;
    }

    public String getInsulinUnit() {
        return insulinUnit;
    }

    public void setInsulinUnit(String insulinUnit) {
        this.insulinUnit = insulinUnit;
    }

    public String getReagentId() {
        return reagentId;
    }

    public void setReagentId(String reagentId) {
        this.reagentId = reagentId;
    }

    /**
     * Returns null when never set, so a test such as getNeedReferral() == 1 unboxes and throws
     * NullPointerException on a fresh object. Testing for null first, or calling
     * Integer.valueOf(1).equals on the result, avoids that.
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

    /**
     * Returns the duration exactly as set, with no unit conversion. It stays null when only
     * prescriptionVoice or the local path was set.
     */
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

    public String getServiceProjectItemId() {
        return serviceProjectItemId;
    }

    public void setServiceProjectItemId(String serviceProjectItemId) {
        this.serviceProjectItemId = serviceProjectItemId;
    }

    /**
     * Returns the stored array itself rather than a copy, so writing into the returned array
     * changes this record. Returns null when no location was set.
     */
    public Double[] getLocation() {
        return location;
    }

    /**
     * Passing null clears the location, and toString then prints location=null, because
     * Arrays.toString returns "null" for a null array.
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

    /**
     * Builds one line from every field, including identity fields such as idCard and name, so
     * anything that prints or logs the object carries those values too.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and number fields are not, so a null String
        // prints as 'null' and a null Integer as null. With id a1 and systolic 120, the output
        // begins InDiabetesFormInfo{id='a1' and later contains , systolic=120. The order follows
        // this concatenation rather than the field declarations: drugUnit, drugAllDay and drugNote
        // follow drugNumber, and usageAndDosage comes last.
        return "InDiabetesFormInfo{" +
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
                ", fastingPlasmaGlucose='" + fastingPlasmaGlucose + '\'' +
                ", randomBloodSugar='" + randomBloodSugar + '\'' +
                ", postprandialBloodSugar='" + postprandialBloodSugar + '\'' +
                ", glycosylatedHemoglobin='" + glycosylatedHemoglobin + '\'' +
                ", upToStandard=" + upToStandard +
                ", weight=" + weight +
                ", nextWeight=" + nextWeight +
                ", bmi=" + bmi +
                ", nextBMI=" + nextBMI +
                ", bmiAnalysis='" + bmiAnalysis + '\'' +
                ", nextBMIAnalysis='" + nextBMIAnalysis + '\'' +
                ", dorsalArteryOfFoot='" + dorsalArteryOfFoot + '\'' +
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
                ", stapleFood=" + stapleFood +
                ", otherStapleFood=" + otherStapleFood +
                ", psychological='" + psychological + '\'' +
                ", doctorBehavior='" + doctorBehavior + '\'' +
                ", medicationAdherence='" + medicationAdherence + '\'' +
                ", adverseDrugReactions=" + adverseDrugReactions +
                ", responseDescribe='" + responseDescribe + '\'' +
                ", lowBloodGlucoseReaction='" + lowBloodGlucoseReaction + '\'' +
                ", drugName='" + drugName + '\'' +
                ", drugDay='" + drugDay + '\'' +
                ", drugNumber='" + drugNumber + '\'' +
                ", drugUnit='" + drugUnit + '\'' +
                ", drugAllDay='" + drugAllDay + '\'' +
                ", drugNote='" + drugNote + '\'' +
                ", insulinType='" + insulinType + '\'' +
                ", insulinDay=" + insulinDay +
                ", insulinNumber=" + insulinNumber +
                ", insulinUnit='" + insulinUnit + '\'' +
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
                ", heartRate='" + heartRate + '\'' +
                ", height=" + height +
                ", appendix='" + appendix + '\'' +
                ", checkTime='" + checkTime + '\'' +
                ", usageAndDosage='" + usageAndDosage + '\'' +
                '}';
    }
}
