/*
 * Carries one service project's identifiers, the time and coordinates at which it was done, and a
 * state. Through currentPage and showCount, the same bean also serves as a paged list query. All
 * fields are String or wrapper types that start null, and the setters store values unchecked.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A service project to complete or to list, with where and when it was done.
 */
public class InServiceProject implements Serializable {

    /** 服务项目id */
    private String id;
    /** 居民id */
    private String peopleId;
    /** 医生id */
    private String doctorId;
    /** 机构id */
    private String hospitalId;
    /** 团队id */
    private String teamId;
    /** 服务时间 */
    private String serviceTime;
    /** 经度 */
    private Double longitude;
    /** 纬度 */
    private Double latitude;
    /** 状态 */
    private Integer state;
    /** 当前页 */
    private Integer currentPage;
    /** 每页条数 */
    private Integer showCount;

    /**
     * Leaves all fields null, including both coordinates, so an unset location reads as null
     * rather than 0.0.
     */
    public InServiceProject() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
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

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * Longitude is a boxed Double and is stored without any range check; unboxing a null value
     * throws NullPointerException.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Latitude is stored the same way as longitude, with no range check, and null when unset.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * state is an Integer whose values are neither defined nor checked here.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * The paging values only matter when the bean is used as a list query; they are stored
     * unchecked.
     */
    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }
}
