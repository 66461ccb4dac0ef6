/*
 * Holds one team's data as a Serializable bean filled by callers through setters: name, icon,
 * slogan, contact and leader ids, area and hospital ids, creation time, its doctors, and an
 * integer for each people-type key. The doctor list, the people-type map and the auxiliary map
 * start empty, so their getters never return null unless a setter has passed null. Getters return
 * the stored collections themselves, so changes made through a returned list or map alter this
 * object.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队信息
 */
public class OutServiceTeam implements Serializable {
    /**
     * 保存辅助数据
     */
    private HashMap<String, Object> mapValue = new HashMap<String, Object>();

    /**
     * Returns the live map; entries put into it stay in this object and appear in toString.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Replaces the map reference outright rather than merging; passing null makes later
     * getMapValue calls return null.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    /**
     * id
     */
    private Long id;
    /**
     * 团队图标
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
     * 团队联系人1
     */
    private Long contactOne;
    /**
     * 团队联系人2
     */
    private Long contactTwo;
    /**
     * 团队主管
     */
    private Long teamLeader;
    /**
     * 团队所属片区
     */
    private String areaId;
    /**
     * 团队所属医院
     */
    private String hospitalId;
    /**
     * 保存时间
     */
    private String createTime;
    /**
     * 团队医生
     */
    private List<OutDoctorUser> doctorUsers = new ArrayList<OutDoctorUser>();
    /**
     * 团队中人的类型
     */
    private Map<String, Integer> peopleTypeMap = new HashMap<>();


    public Map<String, Integer> getPeopleTypeMap() {
        return peopleTypeMap;
    }

    /**
     * Stores the given map as is, so any Map implementation is accepted here, unlike mapValue,
     * which must be a HashMap.
     */
    public void setPeopleTypeMap(Map<String, Integer> peopleTypeMap) {
        this.peopleTypeMap = peopleTypeMap;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public List<OutDoctorUser> getDoctorUsers() {
        return doctorUsers;
    }

    /**
     * Swaps in the caller's list without copying it, so later edits the caller makes to that list
     * show up here.
     */
    public void setDoctorUsers(List<OutDoctorUser> doctorUsers) {
        this.doctorUsers = doctorUsers;
    }

    public Long getContactOne() {
        return contactOne;
    }

    public void setContactOne(Long contactOne) {
        this.contactOne = contactOne;
    }

    public Long getContactTwo() {
        return contactTwo;
    }

    public void setContactTwo(Long contactTwo) {
        this.contactTwo = contactTwo;
    }

    public Long getTeamLeader() {
        return teamLeader;
    }

    public void setTeamLeader(Long teamLeader) {
        this.teamLeader = teamLeader;
    }

    @Override
    public String toString() {
        // Concatenates every field; the doctor list and both maps print through their own
        // toString, so each OutDoctorUser's output is embedded, and a null field prints as null.
        return "OutServiceTeam{" +
                "mapValue=" + mapValue +
                ", id=" + id +
                ", headImg='" + headImg + '\'' +
                ", name='" + name + '\'' +
                ", slogan='" + slogan + '\'' +
                ", contactOne=" + contactOne +
                ", contactTwo=" + contactTwo +
                ", teamLeader=" + teamLeader +
                ", areaId='" + areaId + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", doctorUsers=" + doctorUsers +
                ", peopleTypeMap=" + peopleTypeMap +
                '}';
    }
}
