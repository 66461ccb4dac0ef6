/*
 * Serializable description of one service team: picture, name, slogan, two contacts, leader, area,
 * institution, project and creation time, plus its list of doctor users and a count per people
 * type. The member list and both maps start empty, so a newly built team reports no members and no
 * counts rather than null until a setter replaces them. Getters return these live collections, so
 * callers that add members or counts change this team directly.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutServiceTeam implements Serializable {

	
	/**
	 * id
	 */
	private String id;
	
	/**
	 * 头像
	 */
	private String headImg;
	
	/**
	 * 团队名称
	 */
	private String name;
	
	/**
	 * 团队口号
	 */
	private String slogan;
	/**
	 * 联系人一
	 */
	private String contactOne;
	
	/**
	 * 联系人二
	 */
	private String contactTwo;

	/**
	 * 团队负责人
	 */
	private String teamLeader;

	/**
	 * 所属行政地区
	 */
	private String areaId;

	/**
	 * 所属机构
	 */
	private String hospitalId;

	/**
	 * 项目
	 */
	private Long project;

	/**
	 * The project is a Long here, while OutServiceProjectItem keeps its project as a String, so
	 * values moved between the two need an explicit conversion.
	 */
	public Long getProject() {
		return project;
	}

	public void setProject(Long project) {
		this.project = project;
	}

	/**
	 * 创建时间
	 */
	private String createTime;
	
	/**
	 * 团队成员列表
	 */
	private List<OutDoctorUser> doctorUsers = new ArrayList<OutDoctorUser>();

	/**
	 * 对象扩展
	 */
	private HashMap<String, Object> mapValue = new HashMap<>();

	/**
	 * 人群类型统计
	 */
	private Map<String, Integer> peopleTypeMap = new HashMap<>();


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returns the held list itself, not a copy. Because the list is a non-transient field,
	 * serializing a team also serializes each OutDoctorUser in it, and a member type that is not
	 * serializable makes writeObject throw NotSerializableException.
	 */
	public List<OutDoctorUser> getDoctorUsers() {
		return doctorUsers;
	}

	public void setDoctorUsers(List<OutDoctorUser> doctorUsers) {
		this.doctorUsers = doctorUsers;
	}

	public String getContactOne() {
		return contactOne;
	}

	public void setContactOne(String contactOne) {
		this.contactOne = contactOne;
	}

	public String getContactTwo() {
		return contactTwo;
	}

	public void setContactTwo(String contactTwo) {
		this.contactTwo = contactTwo;
	}

	public String getTeamLeader() {
		return teamLeader;
	}

	public void setTeamLeader(String teamLeader) {
		this.teamLeader = teamLeader;
	}

	/**
	 * A people type missing from this map has no entry, so get returns null rather than 0 for it.
	 * Callers adding to a count should use something like merge(type, 1, Integer::sum), which
	 * turns an absent type into 1.
	 */
	public Map<String, Integer> getPeopleTypeMap() {
		return peopleTypeMap;
	}

	public void setPeopleTypeMap(Map<String, Integer> peopleTypeMap) {
		this.peopleTypeMap = peopleTypeMap;
	}

	public HashMap<String, Object> getMapValue() {
		return mapValue;
	}

	public void setMapValue(HashMap<String, Object> mapValue) {
		this.mapValue = mapValue;
	}

	@Override
	public String toString() {
		// Prints the member list through each OutDoctorUser's own toString, so the output length
		// grows with the number of members.
		return "OutServiceTeam{" +
				"mapValue=" + mapValue +
				", id='" + id + '\'' +
				", headImg='" + headImg + '\'' +
				", name='" + name + '\'' +
				", slogan='" + slogan + '\'' +
				", contactOne='" + contactOne + '\'' +
				", contactTwo='" + contactTwo + '\'' +
				", teamLeader='" + teamLeader + '\'' +
				", areaId='" + areaId + '\'' +
				", hospitalId='" + hospitalId + '\'' +
				", project=" + project +
				", createTime='" + createTime + '\'' +
				", doctorUsers=" + doctorUsers +
				", peopleTypeMap=" + peopleTypeMap +
				'}';
	}
}
