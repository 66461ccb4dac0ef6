/*
 * Carries one follow-up summary record between caller and server as a plain serializable bean. It
 * pairs coded fields (way, form type, follower type, content type) with free text, a voice
 * reference and ids linking the person, doctor, team and activity. No field is validated or
 * converted: codes and times are stored as the strings the caller supplies. mapValue carries extra
 * query conditions next to the record, and toString prints everything for logging.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 随访汇总表
 */

public class OutFollowFormInfo implements Serializable {
    /**
     * Primary key as text; null until a caller sets it, and never generated here.
     */
    private String id;// 随访汇总表主键id
    /** 调用接口时传进去的条件参数 */
    private HashMap<String, Object> mapValue = new HashMap<String, Object>();

    private String peopleId;// 签约人民表主键id
    /**
     * Stored as given with no format check, and printed in full by toString, so logs that print
     * this object contain it.
     */
    private String idCard;// 身份证
    /**
     * Codes are strings, so "2" and 2 are not interchangeable; any other value is stored without
     * complaint.
     */
    private String followUpWay;// 随访方式：1-电话、2-上门、3-咨询门诊、4-互联网
    /**
     * Shares its code list with the same-named field in the elderly follow-up record, so a value
     * such as "13" means the same in both.
     */
    private String followFormType;// 随访类型：1-宣教、2-随访计划、3-主动上报、4-急救、5-上门/见面会诊、6-转诊、7-用药指导、8-公卫、9-签约内容服务随访、10-普通门诊协助、11-专科门诊协助、12-团队内部记录、13-老年人随访、14-老年人重点关注、15-新生儿报卡、16-孕产妇报卡、17-危重孕产妇随访、18-家庭病床服务、19-上门护理、20-计划免疫接种登记、21-年检、22-危重新生儿上报
    private String doctorId;// 签约医生主键id
    private String doctorName;// 签约医生姓名
    private String doctorHeadImg;// 签约医生头像
    private String teamId;// 团队id
    /**
     * Describes who followed up, independent of followUpWay; the class does not check that the
     * pair makes sense.
     */
    private String followUpType;// 随访者类型：1-基层医生、2-上级医生、3-专科医生、4-慢病专员、5-护士、6-公卫护士、7-护士长、8-二级及以上级医院、9-三级医院
    /**
     * Kept as text with no parsing, so ordering by this field compares strings, not times.
     */
    private String followTime;// 随访时间
    private String activityId;// 活动表id
    /**
     * Content type code for the attached material; prescriptionText and prescriptionVoice are not
     * cleared or checked against it.
     */
    private String serviceType;// 文件内容1-图片、2-语音、3-咨询、4-短信、5-视频访谈
    private String prescriptionText;// 随访文字描述
    /**
     * Holds a reference string to the voice data rather than the audio itself; nothing here loads
     * or checks it.
     */
    private String prescriptionVoice;// 随访语音

    /**
     * Returns the live map, not a copy; entries added through it become part of this object and of
     * its serialized form, so each value must be Serializable.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Replaces the map outright; passing null makes later getMapValue calls return null.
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

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorHeadImg() {
        return doctorHeadImg;
    }

    public void setDoctorHeadImg(String doctorHeadImg) {
        this.doctorHeadImg = doctorHeadImg;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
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

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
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
        // Prints every field in declaration order, quoting strings, so a null field reads
        // id='null'.
        return "OutFollowFormInfo{" +
                "mapValue=" + mapValue +
                ", id='" + id + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", followUpWay='" + followUpWay + '\'' +
                ", followFormType='" + followFormType + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", doctorHeadImg='" + doctorHeadImg + '\'' +
                ", teamId='" + teamId + '\'' +
                ", followUpType='" + followUpType + '\'' +
                ", followTime='" + followTime + '\'' +
                ", activityId='" + activityId + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", prescriptionText='" + prescriptionText + '\'' +
                ", prescriptionVoice='" + prescriptionVoice + '\'' +
                '}';
    }
}
