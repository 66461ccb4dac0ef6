/*
 * Gathers a doctor's profile strings, the currently chosen team id, a completeness flag and three
 * collections in one serializable object. The three collections are created empty with each
 * instance, so their getters return an empty list or map rather than null until a setter replaces
 * them. The setters swap in the caller's object outright, so passing null brings back null from
 * the matching getter. The getters hand out the live collections, and any change made through them
 * lands directly in this user.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The logged-in doctor (or another doctor) with teams and escrow accounts. teamList,
 * escrowAccountMap and mapValue start empty rather than null, as callers read them unchecked.
 */
public class OutDoctorUser implements Serializable {

    /** 医生id */
    private String id;
    /** 姓名 */
    private String name;
    /** 性别 */
    private String sex;
    /** 生日 */
    private String birthday;
    /** 地址 */
    private String address;
    /** 电话 */
    private String phone;
    /** 头像 */
    private String headImg;
    /** 擅长 */
    private String goodAt;
    /** 类型 */
    private String type;
    /** 医生类型 */
    private String doctorType;
    /** 医生编号 */
    private String doctorCode;
    /** 医生职称 */
    private String doctorJobTitle;
    /** 护士职称 */
    private String nurseJobTitle;
    /** 机构id */
    private String hospitalId;
    /** 当前团队id */
    private String teamId;
    /** 资料是否完善 */
    private Integer informationOk;
    /** 所属团队 */
    private List<OutServiceTeam> teamList = new ArrayList<>();
    /** 托管账号, 按账号类型 */
    private HashMap<String, OutEscrowAccount> escrowAccountMap = new HashMap<>();
    /** 字典值的显示名称 */
    private HashMap<String, Object> mapValue = new HashMap<>();

    public OutDoctorUser() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(String doctorType) {
        this.doctorType = doctorType;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getDoctorJobTitle() {
        return doctorJobTitle;
    }

    public void setDoctorJobTitle(String doctorJobTitle) {
        this.doctorJobTitle = doctorJobTitle;
    }

    public String getNurseJobTitle() {
        return nurseJobTitle;
    }

    public void setNurseJobTitle(String nurseJobTitle) {
        this.nurseJobTitle = nurseJobTitle;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * teamId is held apart from teamList, and nothing in this class ties it to an entry of that
     * list; replacing or clearing the list leaves this id as it was.
     */
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Boxed Integer, null on a fresh instance, so check it before unboxing to int or comparing
     * with ==.
     */
    public Integer getInformationOk() {
        return informationOk;
    }

    public void setInformationOk(Integer informationOk) {
        this.informationOk = informationOk;
    }

    /**
     * Returns the live list, not a copy: adding to it changes this user directly, and the initial
     * empty ArrayList accepts additions.
     */
    public List<OutServiceTeam> getTeamList() {
        return teamList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes show up here, and a
     * null argument replaces the empty default with null.
     */
    public void setTeamList(List<OutServiceTeam> teamList) {
        this.teamList = teamList;
    }

    /**
     * Declared as HashMap rather than Map, so the setter only accepts that concrete class; putting
     * a second account under a key already present replaces the first.
     */
    public HashMap<String, OutEscrowAccount> getEscrowAccountMap() {
        return escrowAccountMap;
    }

    public void setEscrowAccountMap(HashMap<String, OutEscrowAccount> escrowAccountMap) {
        this.escrowAccountMap = escrowAccountMap;
    }

    /**
     * Values are typed Object, so readers cast each one to the type they expect; a key not present
     * gives null from HashMap.get.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }
}
