/*
 * Carries one elderly follow-up assessment between caller and server as a plain serializable bean.
 * It combines links to the person, health record, doctor, team and service project with five
 * daily-living state codes, an overall score and rating, free text and voice notes, and a
 * location. No value is derived or checked: score is not computed from the five states, and all
 * codes stay as the strings or numbers the caller sets. mapValue carries extra query conditions,
 * and toString prints everything, including the location array, for logging.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 老年人随访用于和服务器通信。
 */

public class OutGeriatricsFormInfo implements Serializable {
    /**
     * Primary key as text; null until a caller sets it.
     */
    private String id;// 老年人随访汇总表id(geriatricsFormInfo)
    /** 调用接口时传进去的条件参数 */
    private HashMap<String, Object> mapValue = new HashMap<String, Object>();

    private String peopleId;// 签约人民表id
    private String healthRecordsId;// 健康档案id
    /**
     * Stored without format checks and printed in full by toString.
     */
    private String idCard;// 身份证号
    private String name;// 姓名
    private String followFormType;// 随访类型：1-宣教、2-随访计划,3-主动上报、4-急救、5-上门/见面会诊、6-转诊、7-用药指导、8-公卫、9-签约内容服务随访、10-普通门诊协助、11-专科门诊协助、12-团队内部记录、13-老年人随访、14-老年人重点关注、15-新生儿报卡、16-孕产妇报卡、17-危重孕产妇随访、18-家庭病床服务、19-上门护理、20-计划免疫接种登记、21-年检、22-危重新生儿上报
    /**
     * Both times are text with no parsing; nothing checks that lastFollowTime comes before
     * followTime.
     */
    private String lastFollowTime;// 上次随访时间
    private String followTime;// 随访时间
    /**
     * Same string code list as followUpWay in the general follow-up record.
     */
    private String followUpWay;// 随访方式(老年人根据方式
    // 1-电话、2-上门、3-咨询门诊、4-互联网)
    private String followUpType;// 随访者类型：1-基层医生、2-上级医生、3-专科医生、4-慢病专员、5-护士、6-公卫护士、7-护士长、8-二级及以上级医院、9-三级医院
    private String doctorId;// 随访医生Id
    private String teamId;// 团队id
    private String activityId;// 生成的活动id
    /**
     * Project and project-item ids are independent fields; setting one does not set or check the
     * other.
     */
    private String serviceProjectId;// 项目id
    private String serviceProjectItemId;// 项目子项id
    /**
     * Boxed Integer, so null (unset) differs from 0; unboxing a null value throws
     * NullPointerException.
     */
    private Integer del;// 删除状态 0 未删除 1删除
    /**
     * Each of the five state fields holds "0", "1" or "2" as a string; the class accepts any
     * string.
     */
    private String eatingState; // 进食状态 ： 0 独立 1 部分帮助 2 完全依赖
    private String washState; // 梳洗状态 ： 0 独立 1 部分帮助 2 完全依赖
    private String dressState; // 穿裤状态 ： 0 独立 1 部分帮助 2 完全依赖
    private String toiletState; // 如厕状态 ： 0 独立 1 部分帮助 2 完全依赖
    private String activityState; // 个人生活状态 ： 0 独立 1 部分帮助 2 完全依赖
    /**
     * Set only by callers; changing any state field leaves the score as it was, so code that edits
     * the states must recompute and set it.
     */
    private Integer score;// 日常能力评估总分
    /**
     * Independent of score; no mapping from score to rating exists in this class.
     */
    private String oneselfAbility;// 日常生活能力评定：1-良好、2-中等、3-较差
    private String prescriptionText;// 随访文字描述
    private String prescriptionVoice;// 随访语音
    /**
     * Boxed Integer that stays null when no voice note is recorded.
     */
    private Integer prescriptionVoiceTime;// 语音时长

    /**
     * The array length and element order are not enforced; the getter and setter pass the same
     * array, so writing into a returned array changes this record.
     */
    private Double[] location;// 位置
    /**
     * Separate from prescriptionVoice, so a record can hold a local file path and a server
     * reference at once; setting one never changes the other.
     */
    private String prescriptionVoiceLocalPath;// 随访语音，本地

    /**
     * Returns the live map, not a copy; every value placed in it must be Serializable for this
     * object to serialize.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Replaces the map outright; null makes getMapValue return null.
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

    public Double[] getLocation() {
        return location;
    }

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
        // Strings print quoted and numbers bare, e.g. score=85; location goes through
        // Arrays.toString, giving [30.5, 120.1], or location=null when unset.
        return "OutGeriatricsFormInfo{" +
                "mapValue=" + mapValue +
                ", id='" + id + '\'' +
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
