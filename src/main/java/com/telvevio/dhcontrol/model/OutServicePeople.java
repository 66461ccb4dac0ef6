/*
 * Serializable record of one served person: ID card number, health-record id, personal details,
 * people types, the service package held, sign-up status and progress through the package counts.
 * One constructor takes no arguments; the other sets only the ID card number and leaves every
 * other field null. All fields are filled and read through plain accessors with no checks, and an
 * extension map carries extra key/value data beside them.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.HashMap;

public class OutServicePeople implements Serializable {

	public OutServicePeople(){}

	/**
	 * Only idCard is assigned here, yet mapValue still holds an empty map, because field
	 * initializers run before the constructor body.
	 */
	public OutServicePeople(String idCard){
		this.idCard = idCard;
	}

	/**
	 * The getter returns this live map rather than a copy, so entries a caller adds become part of
	 * this person and show up in toString.
	 */
	private HashMap<String, Object> mapValue = new HashMap<String, Object>();

	public HashMap<String, Object> getMapValue() {
		return mapValue;
	}

	public void setMapValue(HashMap<String, Object> mapValue) {
		this.mapValue = mapValue;
	}

	/**
	 * ID
	 */
	private String id;

	private String healthRecordsId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHealthRecordsId() {
		return healthRecordsId;
	}

	public void setHealthRecordsId(String healthRecordsId) {
		this.healthRecordsId = healthRecordsId;
	}

	/**
	 * 身份证号
	 */
	private String idCard;

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	/**
	 * 头像
	 */
	private String headImg;

	/**
	 * 姓名
	 */
	private String name;

	/**
	 * 性别
	 */
	private String sex;

	/**
	 * 出生日期
	 */
	private String birthDate;

	/**
	 * 手机号
	 */
	private String phone;

	/**
	 * 创建档案时间
	 */
	private String createArchivesTime;

	/**
	 * 人员类型
	 */
	private String peopleTypeList;


	/**
	 * 服务套餐类型ID
	 */
	private String servicePackage;

	/**
	 * 服务包类型
	 */
	private String packageLevel;

	/**
	 * 签约状态
	 */
	private Long status;

	/**
	 * 下次服务时间
	 */
	private String nextServiceTime;

	/**
	 * 服务状态
	 */
	private String serviceStatus;

	/**
	 * 服务包已服务数量
	 */
	private Integer serviceAlreadyNum;

	/**
	 * 服务包总数量
	 */
	private Integer serviceTotalNum;

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCreateArchivesTime() {
		return createArchivesTime;
	}

	public void setCreateArchivesTime(String createArchivesTime) {
		this.createArchivesTime = createArchivesTime;
	}

	public String getPeopleTypeList() {
		return peopleTypeList;
	}

	public void setPeopleTypeList(String peopleTypeList) {
		this.peopleTypeList = peopleTypeList;
	}
	public String getServicePackage() {
		return servicePackage;
	}

	public void setServicePackage(String servicePackage) {
		this.servicePackage = servicePackage;
	}

	public String getPackageLevel() {
		return packageLevel;
	}

	public void setPackageLevel(String packageLevel) {
		this.packageLevel = packageLevel;
	}

	/**
	 * Held as a boxed Long, so comparing it with == against another Long compares object identity.
	 * That only happens to work inside the cached range of -128 to 127, so use equals, or unbox
	 * after a null check.
	 */
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public String getNextServiceTime() {
		return nextServiceTime;
	}

	public void setNextServiceTime(String nextServiceTime) {
		this.nextServiceTime = nextServiceTime;
	}

	public String getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	/**
	 * The served count and the total are separate boxed Integers with no check tying them
	 * together. Code that shows progress such as 3 of 10, or divides one by the other, must handle
	 * null and a zero total itself.
	 */
	public Integer getServiceAlreadyNum() {
		return serviceAlreadyNum;
	}

	public void setServiceAlreadyNum(Integer serviceAlreadyNum) {
		this.serviceAlreadyNum = serviceAlreadyNum;
	}

	public Integer getServiceTotalNum() {
		return serviceTotalNum;
	}

	public void setServiceTotalNum(Integer serviceTotalNum) {
		this.serviceTotalNum = serviceTotalNum;
	}

	@Override
	public String toString() {
		// Prints the ID card number, phone and birth date together with the other personal fields,
		// so any log line built from this string contains them.
		return "OutServicePeople{" +
				"mapValue=" + mapValue +
				", id='" + id + '\'' +
				", healthRecordsId='" + healthRecordsId + '\'' +
				", idCard='" + idCard + '\'' +
				", headImg='" + headImg + '\'' +
				", name='" + name + '\'' +
				", sex='" + sex + '\'' +
				", birthDate='" + birthDate + '\'' +
				", phone='" + phone + '\'' +
				", createArchivesTime='" + createArchivesTime + '\'' +
				", peopleTypeList='" + peopleTypeList + '\'' +
				", servicePackage='" + servicePackage + '\'' +
				", packageLevel='" + packageLevel + '\'' +
				", status=" + status +
				", nextServiceTime='" + nextServiceTime + '\'' +
				", serviceStatus='" + serviceStatus + '\'' +
				", serviceAlreadyNum=" + serviceAlreadyNum +
				", serviceTotalNum=" + serviceTotalNum +
				'}';
	}
}
