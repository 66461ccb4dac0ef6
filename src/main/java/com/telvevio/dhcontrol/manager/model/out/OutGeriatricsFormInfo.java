/*
 * Holds one geriatric follow-up record as a mutable bean: person and health record identifiers,
 * name, last and current follow-up times, five daily-living state strings, an assessment score, a
 * self-assessment, and a prescription kept as text, voice reference, voice length and local voice
 * path. Fields start null except mapValue, which starts as an empty map for extra key-value data.
 * Each setter stores its argument unchanged with no checks. Nothing here derives score from the
 * five state fields or relates lastFollowTime to followTime, so callers keep those consistent.
 * toString renders all fields as name=value text.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.HashMap;

/**
 * With no serialVersionUID declared, Java computes one from the class structure, so changing the
 * field set makes previously serialized instances unreadable. Serializing also reaches every value
 * inside mapValue, and a value that is not Serializable makes the write fail with
 * NotSerializableException.
 */
public class OutGeriatricsFormInfo implements Serializable{
    //   其他信息
    private HashMap<String, Object> mapValue = new HashMap<>();
    //主键id
    private Long id;
    //用户id
    private Long peopleId;
    /**
     * Unlike id and peopleId, which are Long, this identifier is text, so leading zeros or
     * non-digit characters are kept exactly as given.
     */
    private String healthRecordsId;
    //身份证号
    private String idCard;
    //姓名
    private String name;

    //    老年人健康随访单填写类型
    private String followFormType;
    //上次随访时间
    private String lastFollowTime;
    //  本次随访时间
    private String followTime;
    //   随访方式
    private String followUpWay;
//   随访类型
    private String followUpType;
    //医生id
    private Long doctorId;
    //医生团队id
    private Long teamId;
    //随访活动id
    private Long activityId;

    /**
     * Boxed Integer, so an unset value is null rather than 0, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer del;
    //  进食
    private String eatingState;
    //   洗漱
    private String washState;
    //    穿衣
    private String dressState;
    //    如厕
    private String toiletState;
    //    活动
    private String activityState;
    //老年保健评估 得分
    private Integer score;
    //   自我评估
    private String oneselfAbility;
    //处方
    private String prescriptionText;
    //处方音频
    private String prescriptionVoice;
    //语音时长
    private Integer prescriptionVoiceTime;
    //语音全路径
    private String prescriptionVoiceLocalPath;

    /**
     * Returns the live map rather than a copy, so puts and removes by the caller change this
     * record.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Replaces the map reference outright and accepts null; after that, a caller doing
     * getMapValue().put throws NullPointerException.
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

    public Integer getDel() {
        return del;
    }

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

    /**
     * Returns the score exactly as stored; it is not recomputed from eatingState, washState,
     * dressState, toiletState or activityState, and null means it was never set.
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

    /**
     * Boxed Integer, null until set; code that unboxes it must check for null first.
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

    @Override
    public String toString() {
        // String fields print in single quotes and numeric fields bare, while
        // prescriptionVoiceLocalPath, though a String, prints without quotes, so an unset path
        // shows as prescriptionVoiceLocalPath=null.
        return "OutGeriatricsFormInfo{" +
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
