/*
 * Mutable, serializable bean that holds one form record as sixty-three private fields: identity
 * and record links, visit times, vitals and body measures, lifestyle counts beside next-prefixed
 * counterparts, medication and insulin details, referral data, a prescription with a voice
 * recording, and bookkeeping ids. Each field is reached only through its own getter and setter,
 * which return or assign the reference as is, with no validation, conversion or values derived
 * from other fields. Every field is a String or a boxed number, so an unset value reads back as
 * null rather than zero. toString renders the state as one line, and the class needs no particular
 * order of calls.
 */
package com.telvevio.dhcontrol.manager.model.in;

import java.io.Serializable;

/**
 * Java object serialization works for this class because every field type here (String, Long,
 * Integer, Double) is itself serializable. The class declares no constructor, so only the implicit
 * no-argument one exists and callers fill the fields through the setters.
 */
public class InDiabetesFormInfo implements Serializable {

    /**
     * 关联数据id
     */
    private Long id;

    /**
     * 关联用户id
     */
    private Long peopleId;

    /**
     * 关联档案id
     */
    private String healthRecordsId;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 姓名
     */
    private String name;

    /**
     * 上次随访时间
     */
    private String lastFollowTime;

    /**
     * 随访时间
     */
    private String followTime;

    /**
     * 随访方式
     */
    private String followUpWay;

    /**
     * 症状
     */
    private String symptoms;

    /**
     * 症状描述
     */
    private String otherSymptoms;
    /**
     * 血压、收缩压
     */
    private Integer systolic;
    /**
     * 血压、舒张压
     */
    private Integer diastolic;
    /**
     * 空腹血糖值
     */
    private String fastingPlasmaGlucose;
    /**
     * 是否达标
     */
    private Integer upToStandard;

    /**
     * 本次体重
     */
    private Double weight;

    /**
     * 下次预约体重
     */
    private Double nextWeight;

    /**
     * 本次BMI
     */
    private Double bmi;

    /**
     * 下次预约BMI
     */
    private Double nextBMI;

    /**
     * 本次BMI/体质情况
     */
    private String bmiAnalysis;

    /**
     * 下次预约BMI/体质情况
     */
    private String nextBMIAnalysis;

    /**
     * 足背动脉搏动，双侧
     */
    private String dorsalArteryOfFoot;

    /**
     * 查体
     */
    private String otherSigns;

    /**
     * 其他体征异常
     */
    private String otherSignsVal;

    /**
     * 并发症有无
     */
    private String complications;

    /**
     * 吸烟
     */
    private Integer smokingDay;

    /**
     * 下次预约吸烟
     */
    private Integer nextSmokingDay;

    /**
     * 饮酒
     */
    private Integer drinkingDay;

    /**
     * 下次预约饮酒
     */
    private Integer nextDrinkingDay;

    /**
     * 运动量（次/周）
     */
    private Integer exerciseWeek;

    /**
     * 运动量（分钟/次）
     */
    private Integer exerciseMinutes;

    /**
     * 下次预约运动量（次/周）
     */
    private Integer nextExerciseWeek;

    /**
     * 下次预约运动量（分钟/次）
     */
    private Integer nextExerciseMinutes;


    /**
     * 主食
     */
    private Integer stapleFood;
    /**
     * 其他食物
     */
    private Integer otherstapleFood;

    /**
     * 心理调整页面数据
     */
    private String psychological;

    /**
     * 遵医行为页面数据
     */
    private String doctorBehavior;

    /**
     * 服药依从性
     */
    private String medicationAdherence;

    /**
     * 药物副作用有无
     */
    private Integer adverseDrugReactions;

    /**
     * 具体表现
     */
    private String responseDescribe;

    /**
     * 低血糖反应多少次
     */
    private String lowBloodGlucoseReaction;


    /**
     * 药物名称
     */
    private String drugName;
    /**
     * 每日次数
     */
    private String drugDay;
    /**
     * 每次药量
     */
    private String drugNumber;

    /**
     * 胰岛素种类
     */
    private String insulinType;
    /**
     * 每日次数
     */
    private Integer insulinDay;
    /**
     * 每次剂量
     */
    private Integer insulinNumber;
    /**
     * 胰岛素单位
     */
    private String insulinUnit;

    /**
     * 试剂条
     */
    private String reagentId;

    /**
     * 转诊
     */
    private Integer needReferral;
    /**
     * 原因
     */
    private String referralReason;
    /**
     * 院id
     */
    private String hospitalId;
    /**
     * 科室id
     */
    private String departmentId;

    /**
     * 随访计划
     */
    private String followUpType;

    /**
     * 下次预约
     */
    private String nextFollowTime;

    /**
     * 医生id
     */
    private Long doctorId;

    /**
     * 处方
     */
    private String prescriptionText;

    /**
     * 语音病例id
     */
    private String prescriptionVoice;

    /**
     * 随访表类型
     */
    private String followFormType;

    /**
     * 医生团队id
     */
    private Long teamId;

    /**
     * 活动id
     */
    private Long activityId;
    /**
     * 是否删除
     */
    private Integer del;

    /**
     * 音频时长
     */
    private Integer prescriptionVoiceTime;

    /**
     * 音频本地路径
     */
    private String prescriptionVoiceLocalPath;

    /**
     * Returns the boxed Long, which stays null until setId is called, so unboxing it to long on a
     * new instance, for example in arithmetic, throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * peopleId is a Long while healthRecordsId is a String, so the two links to a person use
     * different key types and cannot be compared without conversion.
     */
    public Long getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(Long peopleId) {
        this.peopleId = peopleId;
    }

    public String getHealthRecordsId() {
        return healthRecordsId;
    }

    public void setHealthRecordsId(String healthRecordsId) {
        this.healthRecordsId = healthRecordsId;
    }

    /**
     * Returns the identity number exactly as stored; as a String it keeps leading zeros and any
     * non-digit characters, and no format check is made here.
     */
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

    /**
     * Like followTime and nextFollowTime, this time is kept as a plain String, so its format is
     * whatever the caller supplied, and nothing here parses it or checks the order of the three
     * times.
     */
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
     * systolic and diastolic are separate whole-number Integers; setting one does not touch the
     * other, and no relation between them is checked, so a pair such as 80 and 120 is stored
     * unchanged.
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
     * Kept as a String rather than a number, so a reading such as 6.1 arrives as text and must be
     * parsed by the reader before any numeric comparison.
     */
    public String getFastingPlasmaGlucose() {
        return fastingPlasmaGlucose;
    }

    public void setFastingPlasmaGlucose(String fastingPlasmaGlucose) {
        this.fastingPlasmaGlucose = fastingPlasmaGlucose;
    }

    /**
     * Integer flag whose codes are not defined in this class; it is stored apart from the glucose
     * value and is not computed from it.
     */
    public Integer getUpToStandard() {
        return upToStandard;
    }

    public void setUpToStandard(Integer upToStandard) {
        this.upToStandard = upToStandard;
    }

    /**
     * weight and bmi are Doubles that are set separately; no code here computes bmi from weight,
     * so a caller that changes weight must also update bmi and bmiAnalysis itself if they are to
     * stay consistent.
     */
    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    /**
     * Each next-prefixed field sits beside a field of the same name without the prefix; the two
     * are independent, so setting one leaves the other as it was.
     */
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

    /**
     * otherSigns and otherSignsVal are separate Strings; storing text in otherSignsVal does not
     * set otherSigns, and neither is cleared when the other changes.
     */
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
     * Smoking and drinking amounts are whole-number Integers, each with a matching next-prefixed
     * field; null means not set, which a reader must treat differently from an explicit 0.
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

    /**
     * Exercise is kept as two Integers, a frequency and a duration, with no stored product; a
     * reader that wants a weekly total multiplies them, so 3 and 30 give 90, after checking both
     * for null.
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

    /**
     * stapleFood and otherstapleFood are Integers with no units or range defined in this class;
     * the lower-case s in otherstapleFood carries into its getter and setter names.
     */
    public Integer getStapleFood() {
        return stapleFood;
    }

    public void setStapleFood(Integer stapleFood) {
        this.stapleFood = stapleFood;
    }

    public Integer getOtherstapleFood() {
        return otherstapleFood;
    }

    public void setOtherstapleFood(Integer otherstapleFood) {
        this.otherstapleFood = otherstapleFood;
    }

    /**
     * psychological, doctorBehavior and medicationAdherence are free Strings, so whatever encoding
     * the caller uses for those answers passes through unchanged.
     */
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
     * Integer flag whose detail text lives in responseDescribe; the two are set separately, and
     * nothing here clears the text when the flag changes.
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
     * The value is a String, not a number, so callers that need a count must parse it and handle
     * empty or non-numeric text.
     */
    public String getLowBloodGlucoseReaction() {
        return lowBloodGlucoseReaction;
    }

    public void setLowBloodGlucoseReaction(String lowBloodGlucoseReaction) {
        this.lowBloodGlucoseReaction = lowBloodGlucoseReaction;
    }

    /**
     * drugName, drugDay and drugNumber are Strings, while the matching insulin amounts insulinDay
     * and insulinNumber are Integers, so the two groups need different handling when read
     * together.
     */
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

    /**
     * The unit is stored apart from insulinNumber, so the dose number alone carries no unit;
     * readers must combine the two fields.
     */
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
     * Integer flag stored apart from referralReason, hospitalId and departmentId; this class
     * neither requires nor clears those three when the flag changes.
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

    /**
     * hospitalId and departmentId are Strings while doctorId and teamId are Longs, so ids of
     * different kinds cannot be mixed without conversion.
     */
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

    /**
     * prescriptionVoice, prescriptionVoiceTime and prescriptionVoiceLocalPath describe one
     * recording across three fields; they are set independently, so a caller replacing the
     * recording must set all three.
     */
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
     * Integer flag whose codes are not defined in this class; setDel only assigns the field and
     * triggers nothing else.
     */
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

    /**
     * Builds a one-line dump of sixty-two fields: String values are wrapped in single quotes,
     * numbers are not, and a null prints as the text null, so an instance with only id 5 set
     * starts InDiabetesFormInfo{id=5, peopleId=null, healthRecordsId='null'. prescriptionVoiceTime
     * is printed before followFormType, out of declaration order, and prescriptionVoiceLocalPath
     * does not appear.
     */
    @Override
    public String toString() {
        return "InDiabetesFormInfo{" +
                "id=" + id +
                ", peopleId=" + peopleId +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", lastFollowTime='" + lastFollowTime + '\'' +
                ", followTime='" + followTime + '\'' +
                ", followUpWay='" + followUpWay + '\'' +
                ", symptoms='" + symptoms + '\'' +
                ", otherSymptoms='" + otherSymptoms + '\'' +
                ", systolic=" + systolic +
                ", diastolic=" + diastolic +
                ", fastingPlasmaGlucose='" + fastingPlasmaGlucose + '\'' +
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
                ", otherstapleFood=" + otherstapleFood +
                ", psychological='" + psychological + '\'' +
                ", doctorBehavior='" + doctorBehavior + '\'' +
                ", medicationAdherence='" + medicationAdherence + '\'' +
                ", adverseDrugReactions=" + adverseDrugReactions +
                ", responseDescribe='" + responseDescribe + '\'' +
                ", lowBloodGlucoseReaction='" + lowBloodGlucoseReaction + '\'' +
                ", drugName='" + drugName + '\'' +
                ", drugDay='" + drugDay + '\'' +
                ", drugNumber='" + drugNumber + '\'' +
                ", insulinType='" + insulinType + '\'' +
                ", insulinDay=" + insulinDay +
                ", insulinNumber=" + insulinNumber +
                ", insulinUnit='" + insulinUnit + '\'' +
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

    /**
     * Declared after toString but otherwise a plain accessor; because toString leaves this field
     * out, text built from toString does not show the path.
     */
    public String getPrescriptionVoiceLocalPath() {
        return prescriptionVoiceLocalPath;
    }

    public void setPrescriptionVoiceLocalPath(String prescriptionVoiceLocalPath) {
        this.prescriptionVoiceLocalPath = prescriptionVoiceLocalPath;
    }
}
