/*
 * Serializable bean for one registration record that follows a person through three stages:
 * registration, charging and testing. Each stage has its own doctor id and Date, and the record
 * also holds a status string and several cost fields kept as text. It owns a list of
 * OutPoctReagent, each with its OutPoctProject items, plus a HashMap for loose extra values. The
 * bean only stores values: it enforces no stage order, status change or cost arithmetic.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OutPoctTake implements Serializable {
    /**
     * Starts as an empty HashMap, and the getter returns the live map, so callers' puts land in
     * this bean. Values are typed Object and must be cast by readers. The setter accepts only a
     * HashMap, not any Map.
     */
    private HashMap<String, Object> mapValue = new HashMap<>();
    private String id;//登记取号表主键id
    /**
     * Starts empty and is returned live; the setter swaps the reference without copying.
     */
    private List<OutPoctReagent> reagentList = new ArrayList<>();//登记试剂列表
    private String peopleId;//病人id
    private String idCard;//身份证号码
    private String peopleName;//病人姓名
    private String areaId;//地区id
    private String activityId;//场次id
    private String formId;//表单编号
    private String doctorIdTake;//登记医生id
    private String doctorIdCharge;//收费医生id
    private String doctorIdTest;//检测医生id
    /**
     * Status is free text; this class defines no set of allowed values and no rule for moving
     * between them.
     */
    private String status;//检测状态
    /**
     * The three Dates are independent, and nothing checks that registration comes before charging
     * or charging before testing. Each is stored and returned by reference.
     */
    private Date createTime;//登记取号时间
    private Date chargeTime;//收费时间
    private Date testTime;//检测时间
    /**
     * These five amounts are Strings, unlike the Double prices in OutPoctProject and
     * OutPoctReagent. Any total or change therefore has to be parsed and computed outside this
     * bean, and nothing here checks that the five agree.
     */
    private String totalCost;//费用总计
    private String personallyPay;//个人支付项目费用
    private String personallyCollections;//个人支付实收费用
    private String personallyChange;//个人支付找零费用
    private String governmentPay;//政府支付项目费用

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

    public List<OutPoctReagent> getReagentList() {
        return reagentList;
    }

    public void setReagentList(List<OutPoctReagent> reagentList) {
        this.reagentList = reagentList;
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

    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getDoctorIdTake() {
        return doctorIdTake;
    }

    public void setDoctorIdTake(String doctorIdTake) {
        this.doctorIdTake = doctorIdTake;
    }

    public String getDoctorIdCharge() {
        return doctorIdCharge;
    }

    public void setDoctorIdCharge(String doctorIdCharge) {
        this.doctorIdCharge = doctorIdCharge;
    }

    public String getDoctorIdTest() {
        return doctorIdTest;
    }

    public void setDoctorIdTest(String doctorIdTest) {
        this.doctorIdTest = doctorIdTest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(Date chargeTime) {
        this.chargeTime = chargeTime;
    }

    public Date getTestTime() {
        return testTime;
    }

    public void setTestTime(Date testTime) {
        this.testTime = testTime;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getPersonallyPay() {
        return personallyPay;
    }

    public void setPersonallyPay(String personallyPay) {
        this.personallyPay = personallyPay;
    }

    public String getPersonallyCollections() {
        return personallyCollections;
    }

    public void setPersonallyCollections(String personallyCollections) {
        this.personallyCollections = personallyCollections;
    }

    public String getPersonallyChange() {
        return personallyChange;
    }

    public void setPersonallyChange(String personallyChange) {
        this.personallyChange = personallyChange;
    }

    public String getGovernmentPay() {
        return governmentPay;
    }

    public void setGovernmentPay(String governmentPay) {
        this.governmentPay = governmentPay;
    }

    @Override
    public String toString() {
        // Prints every field, including the id card number and name as they stand, and nests the
        // toString of mapValue and of each reagent with its items.
        return "OutPoctTake{" +
                "mapValue=" + mapValue +
                ", id='" + id + '\'' +
                ", reagentList=" + reagentList +
                ", peopleId='" + peopleId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", peopleName='" + peopleName + '\'' +
                ", areaId='" + areaId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", formId='" + formId + '\'' +
                ", doctorIdTake='" + doctorIdTake + '\'' +
                ", doctorIdCharge='" + doctorIdCharge + '\'' +
                ", doctorIdTest='" + doctorIdTest + '\'' +
                ", status='" + status + '\'' +
                ", createTime=" + createTime +
                ", chargeTime=" + chargeTime +
                ", testTime=" + testTime +
                ", totalCost='" + totalCost + '\'' +
                ", personallyPay='" + personallyPay + '\'' +
                ", personallyCollections='" + personallyCollections + '\'' +
                ", personallyChange='" + personallyChange + '\'' +
                ", governmentPay='" + governmentPay + '\'' +
                '}';
    }
}
