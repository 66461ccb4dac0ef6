/*
 * Serializable value holder for one health service activity: type, address, time, status, planned
 * and actual head counts, an id and a resident list. Fields are set one by one, or copied together
 * from an OutServiceActivity by setDataByOutHealthService. That copy takes its status from the
 * activity's map value when the map has one.
 */
package com.telvevio.doctorcareapp.info;

import com.telvevio.dhcontrol.model.OutServiceActivity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @Description 健康服务信息
 */

public class HealthServiceInfo implements Serializable {

    private String serviceType;
    private String serviceAddr;
    private Date serviceTime;
    private String serviceStatus;
    /**
     * Primitive int, so it reads 0 until set; the bulk copy below leaves it unchanged when the
     * source count is null.
     */
    private int peopleNumber;// 计划人数
    private int actualPeopleNum;// 实际人数
    private String serviceId;

    public int getActualPeopleNum() {
        return actualPeopleNum;
    }

    public void setActualPeopleNum(int actualPeopleNum) {
        this.actualPeopleNum = actualPeopleNum;
    }

    /**
     * Holds ResidentInfo entries, which are also Serializable; the setter keeps the list reference
     * it is given.
     */
    private List<ResidentInfo> residentInfos;

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public List<ResidentInfo> getResidentInfos() {
        return residentInfos;
    }

    public void setResidentInfos(List<ResidentInfo> residentInfos) {
        this.residentInfos = residentInfos;
    }

    public String getServiceAddr() {
        return serviceAddr;
    }

    public void setServiceAddr(String serviceAddr) {
        this.serviceAddr = serviceAddr;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public Date getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(Date serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * @param serviceActivity 设置参数
     *
     */
    public void setDataByOutHealthService(OutServiceActivity serviceActivity) {
        // A null activity leaves every field as it was.
        if (serviceActivity != null) {
            this.serviceAddr = serviceActivity.getActivityAddr();
            this.serviceTime = serviceActivity.getActivityTime();
            // The source counts are boxed, so a null one is skipped and the current value, 0 by
            // default, stays instead of failing on unboxing.
            if (serviceActivity.getPeopleNum() != null) {
                this.peopleNumber = serviceActivity.getPeopleNum();
            }
            if (serviceActivity.getActualPeopleNum() != null) {
                this.actualPeopleNum = serviceActivity.getActualPeopleNum();
            }
            // Status is first taken from getActivityStatus and is replaced below when the map
            // holds an activityStatus entry.
            this.serviceStatus = serviceActivity.getActivityStatus();
            this.serviceId = serviceActivity.getId();
            this.serviceType = serviceActivity.getServiceType();
            // The map entry wins when present, and String.valueOf turns whatever object it holds
            // into text; for example, an Integer 2 in the map gives serviceStatus "2".
            if(serviceActivity.getMapValue().get("activityStatus") != null){
                this.serviceStatus = String.valueOf(serviceActivity.getMapValue().get("activityStatus"));
            }
        }
    }


}
