/*
 * Holds one diagnosis order: who was served, which doctors handled it, its status, timestamps,
 * payment amounts and the reagents used, with each reagent in turn holding its tested items. Every
 * field is set and read through direct getters and setters with no checks, and only mapValue and
 * reagentList start non-null, as empty collections. It overrides no toString, so string conversion
 * falls back to Object's class-name-and-hash form.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * <p>poct诊断信息</p>
 */
public class OutPoctTake implements Serializable{

    /**
     * 取值信息
     */
    private HashMap<String, Object> mapValue = new HashMap<String, Object>();

    /**
     * 诊断主键Id
     */
    private Long id;
    /**
     * 人员id
     */
    private Long peopleId;
    /**
     * 身份证
     */
    private String idCard;
    /**
     * 人员姓名
     */
    private String peopleName;
    /**
     * 所属地区
     */
    private String areaId;
    /**
     * 活动id
     */
    private Long activityId;
    /**
     * 订单id
     */
    private Long formId;
    /**
     * 取药医生id
     */
    private Long doctorIdTake;
    /**
     * 收费医生id
     */
    private Long doctorIdCharge;
    /**
     * 测试项目医生id
     */
    private Long doctorIdTest;
    /**
     * 订单状态
     */
    private String status;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 收费时间
     */
    private Date chargeTime;
    /**
     * 测试时间
     */
    private Date testTime;
    /**
     * 总费用
     */
    private String totalCost;
    /**
     * 个人支出
     */
    private String personallyPay;
    /**
     * 个人实收
     */
    private String personallyCollections;
    /**
     * 个人找零
     */
    private String personallyChange;
    /**
     * 政府支付
     */
    private String governmentPay;
    /**
     * 试剂列表
     */
    private List<OutPoctReagent> reagentList = new ArrayList<OutPoctReagent>();

    /**
     * Returns the live map, so entries a caller puts here are visible to every holder of this
     * object; keys and values are untyped Objects and are not checked here.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Replaces the map by reference without copying; passing null makes later getMapValue calls
     * return null instead of an empty map.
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

    /**
     * Returns the same list object held by this order, so adding a reagent through it changes the
     * order directly; setReagentList replaces it by reference.
     */
    public List<OutPoctReagent> getReagentList() {
        return reagentList;
    }

    public void setReagentList(List<OutPoctReagent> reagentList) {
        this.reagentList = reagentList;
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

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    /**
     * Three separate doctor ids are kept for taking, charging and testing; they are independent
     * fields, so one doctor id may appear in several of them or any may be null.
     */
    public Long getDoctorIdTake() {
        return doctorIdTake;
    }

    public void setDoctorIdTake(Long doctorIdTake) {
        this.doctorIdTake = doctorIdTake;
    }

    public Long getDoctorIdCharge() {
        return doctorIdCharge;
    }

    public void setDoctorIdCharge(Long doctorIdCharge) {
        this.doctorIdCharge = doctorIdCharge;
    }

    public Long getDoctorIdTest() {
        return doctorIdTest;
    }

    public void setDoctorIdTest(Long doctorIdTest) {
        this.doctorIdTest = doctorIdTest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * createTime, chargeTime and testTime are mutable Date objects stored and returned by
     * reference, and no ordering between them is enforced.
     */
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

    /**
     * All amount fields are Strings, so nothing here adds them up or checks that total cost equals
     * personal plus government payment; any arithmetic must first parse them.
     */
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

    /**
     * Change is kept as given, not computed from collections minus personal pay; for collections
     * of 100 and pay of 30 a caller would have to work out and set 70 itself.
     */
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
}
