/*
 * Records one POCT take application: the reagents handed out, the person's record id, identity
 * number and name, the area, activity and follow-up form, the doctors who took, charged and tested
 * it, a status, the time of each step and the payment amounts. The status comment lists three
 * stages in order, each paired with a doctor id and a timestamp. No method here enforces that
 * order or fills in a time when the status changes, so the code that writes the record must keep
 * status, doctors and times in step. Accessors are plain reads and writes, and toString prints
 * every field.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description POCT领取表
 */

public class InPoctTake implements Serializable{

    private String id;//申请单id
    /**
     * Starts as an empty ArrayList with one InPoctTakeReagent per entry. The getter returns the
     * live list, so additions made through it change this take.
     */
    private List<InPoctTakeReagent> reagentList = new ArrayList<>();
    /**
     * peopleId and idCard identify the same person by two different keys; nothing checks that they
     * agree.
     */
    private String peopleId;//档案人员id
    private String idCard;//身份证
    private String peopleName;//档案人员姓名
    private String areaId;//领取区域id
    private String activityId;//一次活动id
    private String formId;//跟进单id
    private String doctorIdTake;//领取医生id
    private String doctorIdCharge;//收费医生id
    private String doctorIdTest;//检测医生id
    /**
     * Because status is a String, callers must compare it as text with equals; comparing it with
     * an Integer such as 2 never matches.
     */
    private String status;//领取状态 1:领取没收费   2:已收费未检测  3:已检测
    /**
     * The three Date fields are null until set, and their getters return the stored mutable
     * objects, so changing a returned Date changes the record.
     */
    private Date createTime;//领取时间
    private Date chargeTime;//收费时间
    private Date testTime;//检测时间
    /**
     * Amounts are strings and no arithmetic happens here; nothing checks that totalCost equals
     * personallyPay plus governmentPay. A caller deriving change must parse the values first: for
     * example, 50 collected against 32.5 owed gives 17.5. Using BigDecimal for that avoids the
     * binary rounding that double can introduce.
     */
    private String totalCost;//总价
    private String personallyPay;//个人应付
    private String personallyCollections;//个人实收
    private String personallyChange;//个人找零
    private String governmentPay;//政府统筹支付

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<InPoctTakeReagent> getReagentList() {
        return reagentList;
    }

    public void setReagentList(List<InPoctTakeReagent> reagentList) {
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

    /**
     * reagentList prints through the list's own toString, and each date prints through
     * Date.toString in the default time zone.
     */
    @Override
    public String toString() {
        return "InPoctTake{" +
                "id='" + id + '\'' +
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
