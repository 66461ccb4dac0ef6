/*
 * Input shape for saving one device reading: reagent, device, patient identity and name, a doctor
 * id, two times, and the list of InPoctDataDetail items measured. The detail list starts empty and
 * is exposed directly, so items can be appended through the getter; no field is validated.
 */
package com.telvevio.dhcontrol.manager.model.in;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InPoctSave {

	private String reagentId;//试剂ID
	private String devId;//设备编号
	private String peopleIdentityId;//身份证号
	private String peopleName;//就诊人姓名
	/**
	 * The setter stores the passed list itself, so later changes the caller makes to that list
	 * show up here; passing null drops the empty default.
	 */
	private List<InPoctDataDetail> poctDetail = new ArrayList<>();//检测数据

	/**
	 * useTime is free text while upTime is a Date, and neither is compared with or converted to
	 * the other here.
	 */
	private String useTime;
	private Date upTime;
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
