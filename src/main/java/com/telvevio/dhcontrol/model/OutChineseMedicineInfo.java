/*
 * Gathers one follow-up record as a serializable bean: identifiers for the person, health record,
 * doctor, team, activity and service project, follow-up times and method as plain strings, a
 * medicine list, nine constitution scores, a question list, a location array and a free-form map.
 * Only mapValue and chineseQuestions start as empty collections, and every other field is null
 * until set. No method computes or checks anything beyond storing values and building a debug
 * string.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OutChineseMedicineInfo implements Serializable {

    /**
     * A HashMap of arbitrary values that starts empty, so getMapValue().put(...) works on a new
     * object; when the object is serialized, every value put here must itself be serializable or
     * serialization fails.
     */
    private HashMap<String, Object> mapValue = new HashMap<>();

    /**
     * id, peopleId and healthRecordsId are independent strings; nothing here requires any of them
     * to be present or consistent with each other.
     */
    private String id;
    private String peopleId;
    private String healthRecordsId;
    /**
     * 身份证
     */
    private String idCard;

    private String name;

    /**
     * This is held as a String, like followTime, so no date parsing or ordering between the two
     * times happens here; the format is whatever the caller supplies.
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
     * 医生id
     */
    private String doctorId;

    /**
     * 表单类型
     */
    private String followFormType;
    /**
     * 用药情况
     */
    private List<ChineseMedicine> chineseMedicines;

    /**
     * 平和质
     */
    private Integer scorePingHe;

    /**
     * 气虚质
     */
    private Integer scoreQiXu;

    /**
     * 阳虚质
     */
    private Integer scoreYangXu;

    /**
     * 阴虚质
     */
    private Integer scoreYinXu;

    /**
     * 痰湿质
     */
    private Integer scoreTanShi;

    /**
     * 湿热质
     */
    private Integer scoreShiRe;

    /**
     * 血瘀质
     */
    private Integer scoreXueYu;

    /**
     * 气郁质
     */
    private Integer scoreQiYu;

    /**
     * 特禀质
     */
    private Integer scoreTeBing;

    /**
     * 中医问题
     */
    private List<OutChineseQuestion> chineseQuestions = new ArrayList<>();
    /**
     * 团队Id
     */
    private String teamId;
    /**
     * 活动Id
     */
    private String activityId;

    /**
     * No code ties serviceProjectId to serviceProjectItemId; each one is set and read on its own.
     */
    private String serviceProjectId;

    private String serviceProjectItemId;

    /**
     * 位置
     */
    private Double location[];

    public String getServiceProjectItemId() {
        return serviceProjectItemId;
    }

    /**
     * Setters assign the value directly, so passing null clears the field, and no setter in this
     * class rejects any input.
     */
    public void setServiceProjectItemId(String serviceProjectItemId) {
        this.serviceProjectItemId = serviceProjectItemId;
    }

    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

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

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getFollowFormType() {
        return followFormType;
    }

    public void setFollowFormType(String followFormType) {
        this.followFormType = followFormType;
    }

    /**
     * Unlike chineseQuestions, this list has no initial value, so on a new object this returns
     * null and callers must set a list before adding to it.
     */
    public List<ChineseMedicine> getChineseMedicines() {
        return chineseMedicines;
    }

    public void setChineseMedicines(List<ChineseMedicine> chineseMedicines) {
        this.chineseMedicines = chineseMedicines;
    }

    /**
     * Each of the nine scores is an Integer with no default, so an unscored item reads null rather
     * than 0 and must be null-checked before unboxing.
     */
    public Integer getScorePingHe() {
        return scorePingHe;
    }

    public void setScorePingHe(Integer scorePingHe) {
        this.scorePingHe = scorePingHe;
    }

    public Integer getScoreQiXu() {
        return scoreQiXu;
    }

    public void setScoreQiXu(Integer scoreQiXu) {
        this.scoreQiXu = scoreQiXu;
    }

    public Integer getScoreYangXu() {
        return scoreYangXu;
    }

    public void setScoreYangXu(Integer scoreYangXu) {
        this.scoreYangXu = scoreYangXu;
    }

    public Integer getScoreYinXu() {
        return scoreYinXu;
    }

    public void setScoreYinXu(Integer scoreYinXu) {
        this.scoreYinXu = scoreYinXu;
    }

    public Integer getScoreTanShi() {
        return scoreTanShi;
    }

    public void setScoreTanShi(Integer scoreTanShi) {
        this.scoreTanShi = scoreTanShi;
    }

    public Integer getScoreShiRe() {
        return scoreShiRe;
    }

    public void setScoreShiRe(Integer scoreShiRe) {
        this.scoreShiRe = scoreShiRe;
    }

    public Integer getScoreXueYu() {
        return scoreXueYu;
    }

    public void setScoreXueYu(Integer scoreXueYu) {
        this.scoreXueYu = scoreXueYu;
    }

    public Integer getScoreQiYu() {
        return scoreQiYu;
    }

    public void setScoreQiYu(Integer scoreQiYu) {
        this.scoreQiYu = scoreQiYu;
    }

    public Integer getScoreTeBing() {
        return scoreTeBing;
    }

    public void setScoreTeBing(Integer scoreTeBing) {
        this.scoreTeBing = scoreTeBing;
    }

    /**
     * Returns the list created at construction, so questions can be added in place on a new
     * object; the setter replaces it with the caller's list.
     */
    public List<OutChineseQuestion> getChineseQuestions() {
        return chineseQuestions;
    }

    public void setChineseQuestions(List<OutChineseQuestion> chineseQuestions) {
        this.chineseQuestions = chineseQuestions;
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

    /**
     * Returns the array itself, so writing an element through the result changes this record; the
     * declaration Double location[] is the same type as Double[].
     */
    public Double[] getLocation() {
        return location;
    }

    /**
     * Keeps the caller's array without copying it or checking its length.
     */
    public void setLocation(Double[] location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // Prints location through Arrays.toString, so {1.5, 2.0} shows as [1.5, 2.0] and a null
        // array as null, instead of the array's identity hash; the map and lists print through
        // their own toString.
        return "OutChineseMedicineInfo{" +
                "mapValue=" + mapValue +
                ", id='" + id + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", lastFollowTime='" + lastFollowTime + '\'' +
                ", followTime='" + followTime + '\'' +
                ", followUpWay='" + followUpWay + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", followFormType='" + followFormType + '\'' +
                ", chineseMedicines=" + chineseMedicines +
                ", scorePingHe=" + scorePingHe +
                ", scoreQiXu=" + scoreQiXu +
                ", scoreYangXu=" + scoreYangXu +
                ", scoreYinXu=" + scoreYinXu +
                ", scoreTanShi=" + scoreTanShi +
                ", scoreShiRe=" + scoreShiRe +
                ", scoreXueYu=" + scoreXueYu +
                ", scoreQiYu=" + scoreQiYu +
                ", scoreTeBing=" + scoreTeBing +
                ", chineseQuestions=" + chineseQuestions +
                ", teamId='" + teamId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", serviceProjectId='" + serviceProjectId + '\'' +
                ", location=" + Arrays.toString(location) +
                '}';
    }
}
