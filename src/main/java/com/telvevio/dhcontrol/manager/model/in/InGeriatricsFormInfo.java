/*
 * Mutable, serializable bean for one form record: identity, visit and bookkeeping fields, five
 * String state answers with an Integer score and a String result, a prescription with a voice
 * recording, and an open HashMap for extra key-value data. Every field is read and written through
 * a plain getter and setter with no validation or derivation, so the score is stored as given and
 * not computed from the states. mapValue starts as an empty map while every other field starts as
 * null. toString renders every field, including the map's entries.
 */
package com.telvevio.dhcontrol.manager.model.in;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Java serialization of an instance succeeds only if every value put into mapValue is itself
 * serializable; a non-serializable Object there makes it throw NotSerializableException.
 */
public class InGeriatricsFormInfo implements Serializable {

    /**
     * Initialized to an empty HashMap so getMapValue returns a usable map on a new instance; it
     * becomes null only if setMapValue(null) is called. Keys are Strings and values any Object, so
     * readers must cast each value to the type its writer stored.
     */
    private HashMap<String,Object> mapValue = new HashMap<>();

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
     * 表类型
     */
    private String followFormType;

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
     * 下次预约
     */
    private String followUpType;
    /**
     * 医生id
     */
    private Long doctorId;
    /**
     * 团队id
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
     * 进食
     */
    private String eatingState;

    /**
     * 梳洗
     */
    private String washState;
    /**
     * 穿衣
     */
    private String dressState;
    /**
     * 如厕
     */
    private String toiletState;
    /**
     * 活动
     */
    private String activityState;
    /**
     * 总得分
     */
    private Integer score;
    /**
     * 自理能力
     */
    private String oneselfAbility;
    /**
     * 处方
     */
    private String prescriptionText;

    /**
     * 语音病例id
     */
    private String prescriptionVoice;

    /**
     * Integer companion to prescriptionVoice, null until set; this class fixes no unit or range
     * for it and sets it independently of the recording id.
     */
    private Integer prescriptionVoiceTime;

    /**
     * String companion to prescriptionVoice; toString prints it without the single quotes used for
     * the other String fields, so a null shows as prescriptionVoiceLocalPath=null while a null
     * name shows as name='null'.
     */
    private String prescriptionVoiceLocalPath;

    /**
     * Returns the live map, not a copy, so a caller's put or remove changes this object's state
     * directly.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Stores the caller's map reference, so later changes the caller makes to that map show
     * through this bean, and two beans given the same map share its contents.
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

    public String getFollowFormType() {
        return followFormType;
    }

    public void setFollowFormType(String followFormType) {
        this.followFormType = followFormType;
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

    public String getFollowUpType() {
        return followUpType;
    }

    public void setFollowUpType(String followUpType) {
        this.followUpType = followUpType;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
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
     * Integer flag whose codes are not defined in this class; setDel only assigns the field.
     */
    public Integer getDel() {
        return del;
    }

    public void setDel(Integer del) {
        this.del = del;
    }

    /**
     * eatingState, washState, dressState, toiletState and activityState are free Strings; nothing
     * in this class maps them to points, so score and oneselfAbility must be set by the caller and
     * may disagree with them.
     */
    public String getEatingState() {
        return eatingState;
    }

    public void setEatingState(String eatingState) {
        this.eatingState = eatingState;
    }

    public String getWashState() {
        return washState;
    }

    public void setWashState(String washState) {
        this.washState = washState;
    }

    public String getDressState() {
        return dressState;
    }

    public void setDressState(String dressState) {
        this.dressState = dressState;
    }

    public String getToiletState() {
        return toiletState;
    }

    public void setToiletState(String toiletState) {
        this.toiletState = toiletState;
    }

    public String getActivityState() {
        return activityState;
    }

    public void setActivityState(String activityState) {
        this.activityState = activityState;
    }

    /**
     * Boxed Integer, null until set; unboxing it to int for arithmetic on a new instance throws
     * NullPointerException.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getOneselfAbility() {
        return oneselfAbility;
    }

    public void setOneselfAbility(String oneselfAbility) {
        this.oneselfAbility = oneselfAbility;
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

    public String getPrescriptionVoiceLocalPath() {
        return prescriptionVoiceLocalPath;
    }

    public void setPrescriptionVoiceLocalPath(String prescriptionVoiceLocalPath) {
        this.prescriptionVoiceLocalPath = prescriptionVoiceLocalPath;
    }

    /**
     * Concatenates every field, starting with mapValue, whose HashMap.toString prints entries as
     * {key=value, ...} in hash order, so a map holding key a with value 1 appears as
     * mapValue={a=1}; String fields other than prescriptionVoiceLocalPath are single-quoted.
     */
    @Override
    public String toString() {
        return "InGeriatricsFormInfo{" +
                "mapValue=" + mapValue +
                ", id=" + id +
                ", peopleId=" + peopleId +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", followFormType='" + followFormType + '\'' +
                ", lastFollowTime='" + lastFollowTime + '\'' +
                ", followTime='" + followTime + '\'' +
                ", followUpWay='" + followUpWay + '\'' +
                ", followUpType='" + followUpType + '\'' +
                ", doctorId=" + doctorId +
                ", teamId=" + teamId +
                ", activityId=" + activityId +
                ", del=" + del +
                ", eatingState='" + eatingState + '\'' +
                ", washState='" + washState + '\'' +
                ", dressState='" + dressState + '\'' +
                ", toiletState='" + toiletState + '\'' +
                ", activityState='" + activityState + '\'' +
                ", score=" + score +
                ", oneselfAbility='" + oneselfAbility + '\'' +
                ", prescriptionText='" + prescriptionText + '\'' +
                ", prescriptionVoice='" + prescriptionVoice + '\'' +
                ", prescriptionVoiceTime=" + prescriptionVoiceTime +
                ", prescriptionVoiceLocalPath=" + prescriptionVoiceLocalPath +
                '}';
    }
}
