/*
 * Holds one diabetic patient's follow-up visit as a mutable data object. It covers identity and
 * visit timing, symptoms, vital signs and blood-glucose results, lifestyle counts, adherence, drug
 * and insulin use, referral, prescription and assignment fields, plus a free-form map of extra
 * values. Callers fill it through each field's setter and read it back through the matching
 * getter. No method checks, converts or derives a value, so any rule a field comment describes is
 * kept only by the calling code. The map and the location array are stored and returned by
 * reference, and toString is the only other behavior.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 *
 * 糖尿病患者随访信息
 */
public class OutDiabetesFormInfo implements Serializable{
    /**
     * Starts as an empty map, so getMapValue returns a usable map until setMapValue replaces it,
     * possibly with null. Because the class is Serializable, each value put here must itself be
     * serializable, or Java serialization of the whole record fails with NotSerializableException.
     */
    private HashMap<String,Object> mapValue = new HashMap<>();      //隔天的值

    /**
     * Identifiers and personal fields are plain strings with no format check; an empty string and
     * null are distinct values and the setters accept both.
     */
    private String id;
    private String peopleId;
    private String healthRecordsId;
    private String idCard;
    private String name;

    /**
     * Visit times here and below are held as text and never parsed or compared here, so their
     * format is whatever the writing and reading code agree on, and a malformed date is stored
     * unchanged.
     */
    private String lastFollowTime;          //上次随访时间
    private String followUpType;
    private String followTime;              //本次随访时间
    /**
     * Coded choices like this one are strings, so "01" and "1" are different values; compare with
     * equals on the exact text, and expect no rejection of a code outside the listed set.
     */
    private String followUpWay;             //随访形式：01门诊；02家庭

    /**
     * One string holds the symptom choice; how several selections would be packed into it is not
     * defined here, the text is only stored as given.
     */
    private String symptoms;                //症状:  01无症状；02多饮；03多食；04多尿
    private String otherSymptoms;           //其他症状描述

    /**
     * Blood pressure and the other counts use boxed Integer so that null can mean not filled in,
     * separate from 0; unboxing a null one into an int, for instance in arithmetic, throws
     * NullPointerException.
     */
    private Integer systolic;               //血压 收缩压  mmHg
    /**
     * Each next-prefixed field is independent of its current counterpart; setting systolic never
     * changes nextSystolic or the reverse.
     */
    private Integer nextSystolic;
    private Integer diastolic;              //舒张压  mmHg
    private Integer nextDiastolic;

    private String checkTime;               //检查时间
    /**
     * The glucose readings are strings rather than numbers, so a value such as "7.0" is kept
     * exactly as typed, including any non-numeric text; numeric checks or comparisons must parse
     * it first.
     */
    private String fastingPlasmaGlucose;    //空腹血糖 mmmol/L
    private String randomBloodSugar;        //随机血糖
    private String postprandialBloodSugar;  //餐后血糖
    private String glycosylatedHemoglobin;  //糖化血红蛋白 %
    private String appendix;                //附录A

    /**
     * The setter stores any Integer or null, not only the two listed codes, and nothing here
     * computes this flag from the glucose readings above.
     */
    private Integer upToStandard;           //目前血糖达标:  0非达标；1达标；

    /**
     * Height and weight are stored, not used: bmi and the analysis codes are not recomputed when
     * either changes, so a caller editing weight must also update bmi, nextBMI and their analysis
     * fields to keep them consistent.
     */
    private Double height;
    private Double weight;                  //体重 Kg
    private Double nextWeight;

    /**
     * nextBMI, like bmi, is only what a caller last set; it is not derived from nextWeight.
     */
    private Double bmi;                     //bmi kg/m2
    private Double nextBMI;

    /**
     * bmiAnalysis is a String although its codes are single digits, while stapleFood below uses
     * Integer for a similar code; match each field's type when setting or comparing.
     */
    private String bmiAnalysis;             //体重分析:  0正常；1低体重；2超重，3肥胖
    private String nextBMIAnalysis;

    /**
     * heartRate is text, unlike the Integer blood pressure fields, so it must be parsed before any
     * arithmetic or range check.
     */
    private String heartRate;               //心率 次/分
    private String dorsalArteryOfFoot;      //足背动脉搏动:  0未触及；1触及

    /**
     * otherSignsVal and otherSigns are set independently, so switching otherSigns back to "0"
     * leaves any old detail text in place until it is cleared.
     */
    private String otherSigns;              //其他体征： 0无，1有
    private String otherSignsVal;           //其他体征详情

    /**
     * Holds the complication choice as text; as with symptoms, whatever string is given is stored.
     */
    private String complications;           //并发症:  0无并发症；01胰岛素注射部位脂肪增生或脂肪萎缩；02高渗性昏迷；03酮症酸中毒；04低血糖；05其他
    /**
     * Lifestyle counts, each with a next-prefixed twin; none is range-checked, so a negative
     * number or null is stored as given.
     */
    private Integer smokingDay;             //吸烟
    private Integer nextSmokingDay;
    private Integer drinkingDay;            //饮酒
    private Integer nextDrinkingDay;
    /**
     * Exercise is split across exerciseWeek and exerciseMinutes, which are set separately, so one
     * may be filled while the other is null.
     */
    private Integer exerciseWeek;           //运动
    private Integer exerciseMinutes;
    private Integer nextExerciseWeek;
    private Integer nextExerciseMinutes;

    /**
     * otherStapleFood is a separate Integer; neither setter touches the other field.
     */
    private Integer stapleFood;             //主食摄入情况: 0正常,1少于推荐量,2高于推荐量
    private Integer otherStapleFood;        //是否计量

    private String psychological;           //心理:  01无心理问题；02紧张；02抑郁；04恐惧；05否认；06麻木；07、其他
    private String doctorBehavior;          //遵医行为:0良好、1不良(有该选项提示填写具体行为)
    private String medicationAdherence;     //服药依从性:0规律服药、1间断服药、2不服药(有该选项提示填写不服药原因)
    /**
     * responseDescribe is not cleared or required by this class: setAdverseDrugReactions(0) leaves
     * a previous description in place, so code that switches the answer must also clear the text.
     */
    private Integer adverseDrugReactions;   //药物不良反应:0否；1是(是——有该选项字段"请描述"字段，否则不填写)
    private String responseDescribe;        //请描述 (当药物不良反应：是)
    private String lowBloodGlucoseReaction; //低血糖反应：0无；1有

    /**
     * The drug fields are separate strings for a single entry; there is no list, so one object
     * holds one set of these values.
     */
    private String drugName;                //药物名称
    private String drugDay;                 //用药天
    private String drugNumber;              //服药每次的数
    private String drugUnit;                //服药每次单位
    private String drugAllDay;              //服药天数
    private String drugNote;                //用药注意

    /**
     * A single free-text field kept alongside the split drug fields above; both can be set at once
     * and no method reconciles them.
     */
    private String  usageAndDosage;         //单输入用法用量

    private String insulinType;             //胰岛素类型:  01预混；02超速或速效；03速效；04中效；05长效；06其他
    /**
     * The range in the comment is not enforced; setInsulinDay(150) stores 150.
     */
    private Integer insulinDay;             //每天 0-99
    private Integer insulinNumber;          //单位格式:  0-10 数字或者单位

    /**
     * insulinUnit is text kept apart from insulinNumber, which is an Integer, so a fractional
     * amount cannot be held in insulinNumber.
     */
    private String insulinUnit;             //胰岛素单位
    private String reagentId;               //试纸编码：随访填写血糖试纸编码：试纸
    /**
     * Setting this to 0 does not clear referralReason, referralHospital or referralDepartment;
     * they keep their last values until set again.
     */
    private Integer needReferral;           //是否需要转诊0: 无 1: 有(有转诊需要有下面转诊字段)
    private String referralReason;          //转诊原因
    private String referralHospital;        //转诊机构
    private String referralDepartment;      //转诊科室


    /**
     * Stored as text like the other visit times, with no link to followTime; nothing here checks
     * that it falls after the current visit.
     */
    private String nextFollowTime;          //下次随访时间
    private String doctorId;
    /**
     * prescriptionText and prescriptionVoice can both be set at once; nothing here enforces that
     * only one is present, so readers should check each for null.
     */
    private String prescriptionText;        //处方   如果是语音：就没有文本，没有语音就是文本输入
    private String prescriptionVoice;       //处方语音id  （当服务类型为下次随访，存储的语音id）
    /**
     * Whole seconds only, so a 2.5-second recording must be rounded before storing; null means no
     * duration was given.
     */
    private Integer prescriptionVoiceTime;  //处方语音时间，单位秒
    /**
     * followFormType and followUpType are separate strings with no link between them in this
     * class.
     */
    private String followFormType;
    private String teamId;                  //团队id
    private String activityId;              //活动
    private String serviceProjectId;        //服务包项目id     子任务关联id
    private String serviceProjectItemId;    //服务包项目子项目id
    /**
     * Brackets after the name make this the same type as Double[]; the length is not checked, so
     * an array of any size, or null, is accepted and kept by reference.
     */
    private Double location[];              //两个维度组成的位置坐标

    /**
     * Stored next to the prescriptionVoice id; neither value is derived from the other.
     */
    private String prescriptionVoiceLocalPath;     //处方语音本地存储路径

    /**
     * Uses "1" and "0" as text; the companion Other field is independent and is not cleared when
     * this is set to "0".
     */
    private String chineseMedicineHealthManage;    //中医健康管理选择(1：是，0：否)
    private String chineseMedicineHealthManageOther;     //中医健康管理填写经络

    /**
     * Leaves every field null except mapValue, which its initializer has already set to an empty
     * map; the record is filled only through setters afterwards.
     */
    public OutDiabetesFormInfo() {
        super();
    }

    public String getDrugNote() {
        return drugNote;
    }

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

    /**
     * Returns the live map, not a copy, so a caller's put or remove changes this record directly,
     * and every holder of the returned map sees the others' changes.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Replaces the map by reference, so later changes to the caller's own map show here too; null
     * is accepted, after which getMapValue returns null and callers must check before use.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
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

    /**
     * Returns the boxed value; assigning it to an int when it is null throws NullPointerException,
     * so check for null first.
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

    public Double getBmi() {
        return bmi;
    }

    /**
     * Stores the value as given with no rounding, so a value like 22.857142 keeps full double
     * precision.
     */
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

    public Integer getNeedReferral() {
        return needReferral;
    }

    /**
     * Stores the flag only; the referral fields are left untouched.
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

    /**
     * Sets the voice id only; prescriptionVoiceTime and prescriptionVoiceLocalPath keep their own
     * values and must be set separately.
     */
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

    public String getServiceProjectItemId() {
        return serviceProjectItemId;
    }

    public void setServiceProjectItemId(String serviceProjectItemId) {
        this.serviceProjectItemId = serviceProjectItemId;
    }

    /**
     * Returns the stored array itself, so writing to an element, for example location[0] = 0.0,
     * changes this record.
     */
    public Double[] getLocation() {
        return location;
    }

    /**
     * Keeps the caller's array rather than copying it; later writes by the caller to that array
     * also change this record.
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
     * Builds one line of text from every field, including personal fields such as name and idCard,
     * so the text contains them wherever it is printed.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null String prints
        // as 'null' and a null Integer as null. location goes through Arrays.toString, which
        // prints null for a null array and [a, b] otherwise, and mapValue uses HashMap's own
        // toString. The last five entries are not in declaration order, and a new field appears
        // here only if it is added by hand.
        return "OutDiabetesFormInfo{" +
                "mapValue=" + mapValue +
                ", id='" + id + '\'' +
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
