/*
 * Holds the filter and paging values for listing service activities. The two list fields let one
 * query carry several service types or activity statuses, while the time range, team and paging
 * are single values. Every field starts null, and the setters store what they get without checks.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * Filter and paging for health service activities.
 */
public class InServiceActivity implements Serializable {

    /** 服务类型列表 */
    private List<String> serviceType;
    /** 活动状态列表 */
    private List<String> activityStatus;
    /** 开始时间 */
    private String startTime;
    /** 结束时间 */
    private String endTime;
    /** 团队id */
    private String teamId;
    /** 当前页 */
    private Integer currentPage;
    /** 每页条数 */
    private Integer showCount;

    public InServiceActivity() {
    }

    /**
     * Returns the held list reference, so changes made to it change this filter.
     */
    public List<String> getServiceType() {
        return serviceType;
    }

    /**
     * Stores the caller's list without copying; null and empty lists are kept as given.
     */
    public void setServiceType(List<String> serviceType) {
        this.serviceType = serviceType;
    }

    public List<String> getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(List<String> activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * startTime and endTime are unparsed Strings; nothing here checks that the start comes before
     * the end.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * The paging pair is stored unchecked, so null or non-positive values reach whatever reads
     * them.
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
