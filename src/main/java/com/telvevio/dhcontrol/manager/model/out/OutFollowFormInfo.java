/*
 * Holds one follow-up form record as a mutable bean: identifiers for the person, doctor, team and
 * activity, the follow-up way, type and time as strings, a service type, and a prescription as
 * text plus a voice reference. Every field except mapValue starts null and is read or replaced
 * only through its getter and setter, which store values unchanged and check nothing, so callers
 * decide which fields are required. mapValue starts as an empty map and carries extra key-value
 * data alongside the fixed fields. toString renders all fourteen fields as name=value text.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.HashMap;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and bytes written by the earlier shape no longer deserialize.
 * Java serialization also walks into mapValue, so any value put there must itself be Serializable
 * or writing the object throws NotSerializableException.
 */
public class OutFollowFormInfo implements Serializable{

    /**
     * The getter returns this same map, so a caller's put changes this object directly;
     * setMapValue swaps the reference and accepts null, after which toString prints mapValue=null.
     */
    private HashMap<String, Object> mapValue = new HashMap<>();
    //主键id
    private Long id;
    //用户id
    private Long peopleId;
    //身份证号
    private String idCard;
    //   随访方式
    private String followUpWay;
    //随访单填写类型
    private String followFormType;

    //医生id
    private Long doctorId;
//    医生团队id
    private Long teamId;
    //随访类型
    private String followUpType;
    //  本次随访时间
    private String followTime;
    //随访活动id
    private Long activityId;
    //  服务类型
    private String serviceType;
    //处方
    private String prescriptionText;
    //处方音频
    private String prescriptionVoice;

    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getFollowUpWay() {
        return followUpWay;
    }

    public void setFollowUpWay(String followUpWay) {
        this.followUpWay = followUpWay;
    }

    public String getFollowFormType() {
        return followFormType;
    }

    public void setFollowFormType(String followFormType) {
        this.followFormType = followFormType;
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

    public String getFollowUpType() {
        return followUpType;
    }

    public void setFollowUpType(String followUpType) {
        this.followUpType = followUpType;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric ones are not, so an unset idCard
        // prints as idCard='null' while an unset id prints as id=null.
        return "OutFollowFormInfo{" +
                "mapValue=" + mapValue +
                ", id=" + id +
                ", peopleId=" + peopleId +
                ", idCard='" + idCard + '\'' +
                ", followUpWay='" + followUpWay + '\'' +
                ", followFormType='" + followFormType + '\'' +
                ", doctorId=" + doctorId +
                ", teamId=" + teamId +
                ", followUpType='" + followUpType + '\'' +
                ", followTime='" + followTime + '\'' +
                ", activityId=" + activityId +
                ", serviceType='" + serviceType + '\'' +
                ", prescriptionText='" + prescriptionText + '\'' +
                ", prescriptionVoice='" + prescriptionVoice + '\'' +
                '}';
    }
}
