/*
 * Shapes a POCT result record for storage: the reagent and device ids, the person's identity id
 * and name, result rows as InPoctDataDetail objects, use and upload times, and a numeric doctor
 * id. Fields are read and written through plain accessors. Unlike the other POCT classes here, it
 * does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
package com.telvevio.dhcontrol.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description Mongo数据库POCT检测数据
 */

public class InPoctSave {

    private String reagentId;
    private String devId;
    private String peopleIdentityId;
    private String peopleName;
    /**
     * Starts as an empty ArrayList, and its getter returns the live list, so rows can be appended
     * through getPoctDetail() on a new object.
     */
    private List<InPoctDataDetail> poctDetail = new ArrayList<>();
    private String useTime;  //使用时间
    private Date upTime;   //上传时间
    /**
     * doctorId is a Long here but a String in InPoctData and InPeopleInfo, so copying one across
     * needs Long.parseLong, which throws NumberFormatException on a non-numeric string and
     * NullPointerException when unboxing a null Long.
     */
    private Long doctorId;

    public String getReagentId() {
        return reagentId;
    }

    public void setReagentId(String reagentId) {
        this.reagentId = reagentId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getPeopleIdentityId() {
        return peopleIdentityId;
    }

    public void setPeopleIdentityId(String peopleIdentityId) {
        this.peopleIdentityId = peopleIdentityId;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public List<InPoctDataDetail> getPoctDetail() {
        return poctDetail;
    }

    public void setPoctDetail(List<InPoctDataDetail> poctDetail) {
        this.poctDetail = poctDetail;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public Date getUpTime() {
        return upTime;
    }

    public void setUpTime(Date upTime) {
        this.upTime = upTime;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Nested detail rows print through InPoctDataDetail.toString.
     */
    @Override
    public String toString() {
        return "MongoPoctData{" +
                "reagentId='" + reagentId + '\'' +
                ", devId='" + devId + '\'' +
                ", peopleIdentityId='" + peopleIdentityId + '\'' +
                ", peopleName='" + peopleName + '\'' +
                ", poctDetail=" + poctDetail +
                ", useTime=" + useTime +
                ", upTime=" + upTime +
                '}';
    }
}
