/*
 * Plain holder for the filter of the health-service list: start and end dates as strings, and the
 * selected service types and statuses as lists of slide items.
 */
package com.telvevio.doctorcareapp.info;

import com.telvevio.doctorcareapp.view.slidedialog.SlideItemInfo;

import java.util.List;

/**
 * 健康服务列表的筛选条件：起止日期、服务类型、服务状态。未设置的条件为null
 */
public class HealthServiceSelectData {
    private String startDate;
    private String endDate;
    /**
     * Lists are stored as given, not copied.
     */
    private List<SlideItemInfo> serviceType;
    private List<SlideItemInfo> serviceStatus;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<SlideItemInfo> getServiceType() {
        return serviceType;
    }

    public void setServiceType(List<SlideItemInfo> serviceType) {
        this.serviceType = serviceType;
    }

    public List<SlideItemInfo> getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(List<SlideItemInfo> serviceStatus) {
        this.serviceStatus = serviceStatus;
    }
}
