/*
 * Holds one follow-up form: identity and linkage ids, follow-up timing and manner, five self-care
 * state values with a total score, and a doctor's instruction. The instruction is kept as text, a
 * recorded voice reference with its duration, a location array and a local file path. Every field
 * is independent and nullable, and each is set only through its setter; no method validates a
 * field or derives one from another. The class is Serializable, and each field type it uses
 * (String, Integer, Double[]) works with default Java serialization. toString lists all fields,
 * using Arrays.toString for the location array.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 *  老年人家庭随访表
 */
public class InGeriatricsFormInfo implements Serializable{
    /**
     * Each String id below is stored as given, and nothing here checks that peopleId,
     * healthRecordsId and idCard refer to the same person.
     */
    private String id;//随访表id
    private String peopleId;//居民档案id
    private String healthRecordsId;//健康录档案
    private String idCard;//身份证
    private String name;//姓名
    private String followFormType;//居民类型

    /**
     * Both times are Strings with no enforced format, and nothing ensures that lastFollowTime is
     * earlier than followTime.
     */
    private String lastFollowTime;//上次随访时间
    private String followTime;//随访时间
    private String followUpWay;//随访方式
    private String followUpType;//随访分类

    private String doctorId;//医生id
    private String teamId;//团队id
    private String activityId;//活动id
    private String serviceProjectId;//服务包id
    private String serviceProjectItemId;//服务项id

    /**
     * Boxed Integer: null when unset, and a caller unboxing it to int would throw
     * NullPointerException. The class attaches no meaning to particular values.
     */
    private Integer del;//删除标识
    /**
     * These five state fields are free text and independent of score; changing one of them does
     * not update the total.
     */
    private String eatingState;//进食
    private String washState;//洗澡
    private String dressState;//穿衣服
    private String toiletState;//上厕所
    private String activityState;//活动能力
    /**
     * This is not computed here from the five state fields; it holds whatever setScore received,
     * including null or a negative number.
     */
    private Integer score;//总分
    /**
     * A String kept separately from score, so the two can disagree unless callers keep them
     * consistent.
     */
    private String oneselfAbility;//自理能力评分
    private String prescriptionText;//医生嘱托->处方
    private String prescriptionVoice;//处方录音
    /**
     * Boxed Integer with no unit or range enforced here; null means unset.
     */
    private Integer prescriptionVoiceTime;//处方录音时间
    /**
     * Array of boxed Double. The class fixes neither its length nor the order of its elements, and
     * the elements may themselves be null.
     */
    private Double[] location;//定位
    /**
     * Kept separately from prescriptionVoice; the class does not check that one exists when the
     * other is set.
     */
    private String prescriptionVoiceLocalPath;//录音本地地址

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

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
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

    public Integer getDel() {
        return del;
    }

    /**
     * Plain assignment; any Integer, including null, replaces the previous value.
     */
    public void setDel(Integer del) {
        this.del = del;
    }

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

    /**
     * Returns the stored array itself rather than a copy, so writing to an element through the
     * result also changes this object's location.
     */
    public Double[] getLocation() {
        return location;
    }

    /**
     * Stores the caller's array reference as is, so later changes the caller makes to that array
     * show up here; pass a fresh array to avoid this sharing.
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

    @Override
    public String toString() {
        // Emits every field in declaration order. String values appear in single quotes, Integer
        // values appear bare, and location goes through Arrays.toString, so {1.5, 2.0} prints as
        // location=[1.5, 2.0] and an unset array prints as location=null.
        return "InGeriatricsFormInfo{" +
                "id='" + id + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", followFormType='" + followFormType + '\'' +
                ", lastFollowTime='" + lastFollowTime + '\'' +
                ", followTime='" + followTime + '\'' +
                ", followUpWay='" + followUpWay + '\'' +
                ", followUpType='" + followUpType + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", serviceProjectId='" + serviceProjectId + '\'' +
                ", serviceProjectItemId='" + serviceProjectItemId + '\'' +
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
                ", location=" + Arrays.toString(location) +
                ", prescriptionVoiceLocalPath='" + prescriptionVoiceLocalPath + '\'' +
                '}';
    }
}
