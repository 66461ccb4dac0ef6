/*
 * Serializable record of one service entry in a package project for one person. It holds planned
 * and actual service times; the area, institution, team and doctor it belongs to; linked task and
 * form ids; counters and a state; an evaluation with its author, type, text and time; a location;
 * create and update times; and registration and agreement codes. It carries data only: every field
 * is set and read through plain accessors with no checks. Times are kept as strings in whatever
 * format the producer wrote, so ordering or comparing them depends on that format. The extension
 * map sits beside the fixed fields for extra key/value data.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.HashMap;

public class OutServiceProjectItem implements Serializable {

	
	/**
	 * These accessors sit above the field they use, which Java allows because a class's fields are
	 * visible to all its methods regardless of their order in the source.
	 */
	public HashMap<String, Object> getMapValue() {
		return mapValue;
	}

	public void setMapValue(HashMap<String, Object> mapValue) {
		this.mapValue = mapValue;
	}

	/**
	 * Starts empty, and the getter exposes this same map, so extra data put by one caller is seen
	 * by every holder of this object.
	 */
	private HashMap<String, Object> mapValue = new HashMap<String, Object>();
	
	/**
	 * id
	 */
	private String id;

	/**
	 * 服务包项目id
	 */
	private String serviceProjectId;

	/**
	 * 服务对象ID
	 */
	private String peopleId;

	/**
	 * 计划服务时间
	 */
	private String planServiceTime;

	/**
	 * 实际服务时间
	 */
	private String serviceTime;

	/**
	 * 所属行政地区
	 */
	private String areaId;

	/**
	 * 所属机构
	 */
	private String hospitalId;

	/**
	 * 所属团队
	 */
	private String teamId;

	/**
	 * 所属服务人员
	 */
	private String doctorId;

	/**
	 * 关联任务ID
	 */
	private String activityId;

	/**
	 * 填写表单ID
	 */
	private String formId;

	/**
	 * 申请数量
	 */
	private String applyNum;

	/**
	 * 通知数量
	 */
	private String adviceNum;

	/**
	 * 次数
	 */
	private Integer num;

	/**
	 * 总次数
	 */
	private Integer sumNum;

	/**
	 * 状态
	 */
	private Integer state;

	/**
	 * 评价人id
	 */
	private String evaluatePeopleId;

	/**
	 * 评价类型
	 */
	private String evaluateType;

	/**
	 * 评价详情
	 */
	private String evaluateText;

	/**
	 * 评价时间
	 */
	private String evaluateTime;

	/**
	 * 经度
	 */
	private Double longitude;

	/**
	 * 纬度
	 */
	private Double latitude;
	/**
	 * 创建时间
	 */
	private String createTime;

	/**
	 * 更新时间
	 */
	private String updateTime;

	/**
	 * 登记号
	 */
	private String registeredNum;

	/**
	 * 协议编号
	 */
	private String agreementCode;

	/**
	 * 项目
	 */
	private String project;

	/**
	 * 随访表单类型
	 */
	private String followFormType;

	/**
	 * 医生姓名
	 */
	private String doctorName;

	/**
	 * 评价人姓名
	 */
	private String evaluatePeopleName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getServiceProjectId() {
		return serviceProjectId;
	}

	public void setServiceProjectId(String serviceProjectId) {
		this.serviceProjectId = serviceProjectId;
	}

	public String getPeopleId() {
		return peopleId;
	}

	public void setPeopleId(String peopleId) {
		this.peopleId = peopleId;
	}

	public String getPlanServiceTime() {
		return planServiceTime;
	}

	public void setPlanServiceTime(String planServiceTime) {
		this.planServiceTime = planServiceTime;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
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

	/**
	 * Held as a String, unlike num and sumNum, so arithmetic needs parsing first.
	 * Integer.parseInt("3") gives 3, while null or non-numeric text throws NumberFormatException.
	 */
	public String getApplyNum() {
		return applyNum;
	}

	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}

	/**
	 * Like applyNum, this is text rather than a number, so comparing two values as strings orders
	 * "10" before "9".
	 */
	public String getAdviceNum() {
		return adviceNum;
	}

	public void setAdviceNum(String adviceNum) {
		this.adviceNum = adviceNum;
	}

	/**
	 * num and sumNum are boxed Integers with no rule linking them, so code treating them as a
	 * count out of a total, such as 2 of 4, must check both for null before unboxing and must not
	 * assume num stays at or below sumNum.
	 */
	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Integer getSumNum() {
		return sumNum;
	}

	public void setSumNum(Integer sumNum) {
		this.sumNum = sumNum;
	}

	/**
	 * A boxed Integer with no set of allowed values defined in this class, so null and any int are
	 * accepted as given.
	 */
	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getEvaluatePeopleId() {
		return evaluatePeopleId;
	}

	public void setEvaluatePeopleId(String evaluatePeopleId) {
		this.evaluatePeopleId = evaluatePeopleId;
	}

	public String getEvaluateType() {
		return evaluateType;
	}

	public void setEvaluateType(String evaluateType) {
		this.evaluateType = evaluateType;
	}

	public String getEvaluateText() {
		return evaluateText;
	}

	public void setEvaluateText(String evaluateText) {
		this.evaluateText = evaluateText;
	}

	public String getEvaluateTime() {
		return evaluateTime;
	}

	public void setEvaluateTime(String evaluateTime) {
		this.evaluateTime = evaluateTime;
	}

	/**
	 * Longitude and latitude are stored separately with no range check, so values outside -180 to
	 * 180 or -90 to 90 are kept unchanged, and null stands for a missing coordinate.
	 */
	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Kept as a string like the other times here, so nothing in this class fills or updates it;
	 * any creation or update stamp is written by the caller.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getRegisteredNum() {
		return registeredNum;
	}

	public void setRegisteredNum(String registeredNum) {
		this.registeredNum = registeredNum;
	}

	public String getAgreementCode() {
		return agreementCode;
	}

	public void setAgreementCode(String agreementCode) {
		this.agreementCode = agreementCode;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getFollowFormType() {
		return followFormType;
	}

	public void setFollowFormType(String followFormType) {
		this.followFormType = followFormType;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getEvaluatePeopleName() {
		return evaluatePeopleName;
	}

	public void setEvaluatePeopleName(String evaluatePeopleName) {
		this.evaluatePeopleName = evaluatePeopleName;
	}

	@Override
	public String toString() {
		// Lists every field after mapValue in declaration order. Boxed numbers are appended
		// through string concatenation, so an unset num, longitude or latitude appears as null
		// rather than raising an exception.
		return "OutServiceProjectItem{" +
				"mapValue=" + mapValue +
				", id='" + id + '\'' +
				", serviceProjectId='" + serviceProjectId + '\'' +
				", peopleId='" + peopleId + '\'' +
				", planServiceTime='" + planServiceTime + '\'' +
				", serviceTime='" + serviceTime + '\'' +
				", areaId='" + areaId + '\'' +
				", hospitalId='" + hospitalId + '\'' +
				", teamId='" + teamId + '\'' +
				", doctorId='" + doctorId + '\'' +
				", activityId='" + activityId + '\'' +
				", formId='" + formId + '\'' +
				", applyNum='" + applyNum + '\'' +
				", adviceNum='" + adviceNum + '\'' +
				", num=" + num +
				", sumNum=" + sumNum +
				", state='" + state +
				", evaluatePeopleId='" + evaluatePeopleId + '\'' +
				", evaluateType='" + evaluateType + '\'' +
				", evaluateText='" + evaluateText + '\'' +
				", evaluateTime='" + evaluateTime + '\'' +
				", longitude='" + longitude +
				", latitude='" + latitude +
				", createTime='" + createTime + '\'' +
				", updateTime='" + updateTime + '\'' +
				", registeredNum='" + registeredNum + '\'' +
				", agreementCode='" + agreementCode + '\'' +
				", project='" + project + '\'' +
				", followFormType='" + followFormType + '\'' +
				", doctorName='" + doctorName + '\'' +
				", evaluatePeopleName='" + evaluatePeopleName + '\'' +
				'}';
	}
}
