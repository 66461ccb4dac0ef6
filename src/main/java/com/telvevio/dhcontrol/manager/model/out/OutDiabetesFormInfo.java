/*
 * Gathers the values of one person's form into a serializable bean: identity fields, vital signs,
 * lifestyle counts paired with their next values, drug and insulin details, referral and
 * scheduling fields, and Long links to doctor, team and activity. A free-form map sits alongside
 * these typed fields for any extra values. No method validates or derives anything: each field is
 * set and read through its own accessor pair, and toString dumps the map followed by every field
 * in one string.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The class declares no serialVersionUID, so the runtime derives one from the class shape; adding,
 * removing or retyping any field changes it for copies that were serialized earlier.
 */
public class OutDiabetesFormInfo implements Serializable {
    /**
     * A new empty map is created for each instance, so getMapValue returns a non-null map on a
     * fresh object; its values are plain Objects, so readers must cast them by key.
     */
    private HashMap<String,Object> mapValue = new HashMap<>();

    public HashMap<String, Object> getMapValue() {
        // Returns the live map, not a copy, so entries a caller puts into it are stored in this
        // bean and appear in toString.
        return mapValue;
    }

    public void setMapValue(HashMap<String, Object> mapValue) {
        // Replaces the whole map. Passing null makes getMapValue return null and makes toString
        // print mapValue=null, so a caller that puts entries into the returned map cannot assume
        // the map exists after a set.
        this.mapValue = mapValue;
    }

    /**
     * id and peopleId are Long wrappers that start as null, while healthRecordsId and idCard are
     * Strings whose format is not checked here.
     */
    private Long id;
    private Long peopleId;
    private String healthRecordsId;
    private String idCard;
    private String name;
    /**
     * lastFollowTime, followTime and nextFollowTime are Strings, not Dates, so this class neither
     * parses nor orders them; any comparison between them depends on the format the caller uses.
     */
    private String lastFollowTime;
    private String followTime;
    private String followUpWay;
    /**
     * symptoms and otherSymptoms are single Strings, so if several values are combined into one,
     * the rule for combining them is set by the caller, not here.
     */
    private String symptoms;
    private String otherSymptoms;
    /**
     * systolic and diastolic are Integers, but fastingPlasmaGlucose is a String, so the glucose
     * value is kept exactly as given, including any decimal point or extra text.
     */
    private Integer systolic;
    private Integer diastolic;
    private String fastingPlasmaGlucose;
    /**
     * upToStandard is an Integer with no range check, so any integer or null is accepted.
     */
    private Integer upToStandard;
    /**
     * Each of these values has a next counterpart of the same type: weight and nextWeight, bmi and
     * nextBMI, bmiAnalysis and nextBMIAnalysis. bmi is stored, not computed from weight, so
     * setting weight alone leaves bmi unchanged.
     */
    private Double weight;
    private Double nextWeight;
    private Double bmi;
    private Double nextBMI;
    private String  bmiAnalysis;
    private String nextBMIAnalysis;
    /**
     * dorsalArteryOfFoot, otherSigns, otherSignsVal and complications are plain Strings, and
     * nothing links otherSigns to otherSignsVal, so either one can be set without the other.
     */
    private String dorsalArteryOfFoot;
    private String otherSigns;
    private String otherSignsVal;
    private String complications;
    /**
     * smokingDay and drinkingDay each have a next counterpart, and all four are independent
     * Integers, so changing a current value never updates its next value.
     */
    private Integer smokingDay;
    private Integer nextSmokingDay;
    private Integer drinkingDay;
    private Integer nextDrinkingDay;
    /**
     * The exercise values are four separate Integers: a week value and a minutes value for now,
     * and the same two for next. Setting exerciseWeek to 3 and exerciseMinutes to 30 takes two
     * calls, and the two next fields stay as they were.
     */
    private Integer exerciseWeek;
    private Integer exerciseMinutes;
    private Integer nextExerciseWeek;
    private Integer nextExerciseMinutes;
    /**
     * stapleFood and otherstapleFood are Integers. The lower-case s in otherstapleFood carries
     * into its accessors, getOtherstapleFood and setOtherstapleFood, and into its toString key.
     */
    private Integer stapleFood;
    private Integer otherstapleFood;
    private String psychological;
    private String doctorBehavior;
    private String medicationAdherence;
    /**
     * adverseDrugReactions is an Integer, and responseDescribe holds text beside it; the class
     * does not require one to be set when the other is.
     */
    private Integer adverseDrugReactions;
    private String responseDescribe;
    private String lowBloodGlucoseReaction;
    /**
     * drugName, drugDay and drugNumber are all Strings, unlike insulinDay and insulinNumber below,
     * which are Integers. Any list of several drugs must therefore be encoded into these single
     * Strings by the caller.
     */
    private String drugName;
    private String drugDay;
    private String drugNumber;
    /**
     * insulinType and insulinUnit are Strings and insulinDay and insulinNumber are Integers, so
     * one insulin entry is spread over four fields that are set one at a time.
     */
    private String insulinType;
    private Integer insulinDay;
    private Integer insulinNumber;
    private String insulinUnit;
    private String reagentId;
    /**
     * needReferral is an Integer and is not checked against referralReason, hospitalId or
     * departmentId. hospitalId and departmentId are Strings, while doctorId, teamId and activityId
     * further down are Longs.
     */
    private Integer needReferral;
    private String referralReason;
    private String hospitalId;
    private String departmentId;
    private String followUpType;
    private String nextFollowTime;
    private Long doctorId;
    /**
     * prescriptionText and prescriptionVoice are Strings; prescriptionVoiceTime is kept separately
     * as an Integer, and nothing ties it to the voice value.
     */
    private String prescriptionText;
    private String prescriptionVoice;
    private Integer prescriptionVoiceTime;
    /**
     * followFormType is a free String, so which kind of form an instance holds is not limited to a
     * fixed set of values here.
     */
    private String followFormType;
    private Long teamId;
    private Long activityId;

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

    public Integer getOtherstapleFood() {
        return otherstapleFood;
    }

    public void setOtherstapleFood(Integer otherstapleFood) {
        this.otherstapleFood = otherstapleFood;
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

    public Integer getPrescriptionVoiceTime() {
        // The accessors for prescriptionVoiceTime come last, even though the field is declared
        // before followFormType. toString still prints it in declaration order, right after
        // prescriptionVoice.
        return prescriptionVoiceTime;
    }

    public void setPrescriptionVoiceTime(Integer prescriptionVoiceTime) {
        this.prescriptionVoiceTime = prescriptionVoiceTime;
    }

    @Override
    public String toString() {
        // Prints mapValue first in HashMap's own format, whose key order is not fixed, then each
        // field in declaration order. String fields are single-quoted and the others are not, so a
        // null name prints as name='null' while a null systolic prints as systolic=null. A map
        // holding the single key k with value 5 prints as mapValue={k=5}.
        return "OutDiabetesFormInfo{" +
                "mapValue=" + mapValue +
                ", id=" + id +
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
                '}';
    }

}
