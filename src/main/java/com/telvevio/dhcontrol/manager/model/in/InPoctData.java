/*
 * Mutable, serializable carrier for one reagent reading's patient, doctor, area and pricing
 * values; each InPoctTakeReagent holds one, and InPoctTake holds a list of those. Every field is a
 * plain reference set through its setter, nothing is validated, and toString prints most fields
 * for logging.
 */
package com.telvevio.dhcontrol.manager.model.in;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or renaming
 * a field changes it and earlier serialized copies stop loading.
 */
public class InPoctData implements Serializable{

	private String reagentId;//试剂iD
	private Long takeId;
	private Long peopleId;//就诊人id
	private String idCard;//身份证号
	private String peopleName;//就诊人姓名
	
	private Long doctorId;//医生id
	
	private String areaId;//地区编码
	/**
	 * Starts as an empty HashMap so callers can put entries without a null check; prices stay
	 * text, so a value looked up by an InPoctDataDetail projectCode must be parsed before any
	 * arithmetic.
	 */
	private Map<String, String> priceMap = new HashMap<>();//<项目编号, 价格>
	
	private String useTime;
	private Date upTime;
	/**
	 * showCount and currentPage are boxed Integers that default to null, so unboxing either
	 * without a check throws NullPointerException.
	 */
	private Integer showCount;
	private Integer currentPage;
	
	public String getReagentId() {
		return reagentId;
	}

	public void setReagentId(String reagentId) {
		this.reagentId = reagentId;
	}

	public Long getTakeId() {
		return takeId;
	}

	public void setTakeId(Long takeId) {
		this.takeId = takeId;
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

	public Long getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(Long doctorId) {
		this.doctorId = doctorId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	/**
	 * Returns the live map rather than a copy, so changes made by the caller alter this object.
	 */
	public Map<String, String> getPriceMap() {
		return priceMap;
	}

	/**
	 * Stores the given reference as is; passing null replaces the empty default, and getPriceMap
	 * then returns null.
	 */
	public void setPriceMap(Map<String, String> priceMap) {
		this.priceMap = priceMap;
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

	public Integer getShowCount() {
		return showCount;
	}

	public void setShowCount(Integer showCount) {
		this.showCount = showCount;
	}

	public Integer getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	@Override
	public String toString() {
		return "InPoctData{" +
				"reagentId='" + reagentId + '\'' +
				", takeId='" + takeId + '\'' +
				", idCard='" + idCard + '\'' +
				", peopleName='" + peopleName + '\'' +
				", doctorId=" + doctorId +
				", areaId='" + areaId + '\'' +
				", priceMap=" + priceMap +
				", useTime='" + useTime + '\'' +
				", upTime=" + upTime +
				", showCount=" + showCount +
				", currentPage=" + currentPage +
				'}';
	}
}
