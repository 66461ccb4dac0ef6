/*
 * Serializable aggregate for one test order of a patient: identity, area, activity and form ids,
 * three doctor ids for ordering, charging and testing, a status, three timestamps, five money
 * amounts, and a list of InPoctTakeReagent entries, each of which may carry its own InPoctData.
 * The class holds state only. It computes no totals and enforces no status order, so callers must
 * keep the amounts and times consistent.
 */
package com.telvevio.dhcontrol.manager.model.in;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; any field change
 * breaks reading copies serialized before it.
 */
public class InPoctTake implements Serializable{

	/**
	 * Boxed Long, so an order can carry a null id; compare ids with equals, because == on Long
	 * matches only for small cached values.
	 */
	private Long id;
	private Long peopleId;//就诊人id
	
	private String idCard;//就诊人身份证号
	private String peopleName;//就诊人姓名
	private String areaId;//地区编码
	private Long activityId;//活动id
	private Long formId;//表单id
	private Long doctorIdTake;//开单医生
	private Long doctorIdCharge;//收费医生
	private Long doctorIdTest;//检测医生
	/**
	 * Status is free text; this class checks no set of allowed values and no transitions between
	 * them.
	 */
	private String status;//状态
	private Date createTime;//创建时间
	private Date chargeTime;//收费时间
	private Date testTime;//检测时间
	/**
	 * Every money amount is a String, so a sum such as personallyPay plus governmentPay needs
	 * parsing first, for example into BigDecimal. Comparing the strings directly would order "9"
	 * above "10".
	 */
	private String totalCost;//总价
	private String personallyPay;//应个人支付
	private String personallyCollections;//应个人收款
	private String personallyChange;//应个人找零
	private String governmentPay;//政府支付
	
	/**
	 * Starts empty and is returned by reference, so reagents can be added through getReagentList;
	 * setReagentList replaces the list reference itself.
	 */
	private List<InPoctTakeReagent> reagentList = new ArrayList<>();
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<InPoctTakeReagent> getReagentList() {
		return reagentList;
	}

	public void setReagentList(List<InPoctTakeReagent> reagentList) {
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
}
