/*
 * Groups one take's identifiers, status, doctor name and creation time with the list of its item
 * beans, ready for display. The item list is held by reference, and every field starts null.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * View bean of one POCT take (a set of tests done together) with its items.
 */
public class IpoctTakeViewInfo implements Serializable {

    /** 采集id */
    private String takeId;
    /** 活动id */
    private String activityId;
    /** 状态 */
    private String status;
    /** 医生姓名 */
    private String doctorName;
    /** 创建时间 */
    private String createTime;
    /** 检测项 */
    private List<IpoctTakeItemViewInfo> poctItemViewInfos;

    /**
     * Leaves all fields null, including the item list.
     */
    public IpoctTakeViewInfo() {
    }

    public String getTakeId() {
        return takeId;
    }

    public void setTakeId(String takeId) {
        this.takeId = takeId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the held item list itself, so callers that change it change this bean.
     */
    public List<IpoctTakeItemViewInfo> getPoctItemViewInfos() {
        return poctItemViewInfos;
    }

    /**
     * Stores the given list without copying; null means no list was set, which is different from
     * an empty list.
     */
    public void setPoctItemViewInfos(List<IpoctTakeItemViewInfo> poctItemViewInfos) {
        this.poctItemViewInfos = poctItemViewInfos;
    }
}
