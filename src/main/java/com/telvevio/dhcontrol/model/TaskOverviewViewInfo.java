/*
 * Groups the data for one task overview: an OutInfoNumber, an OutDoctorUser and a list of
 * OutServiceActivity entries, each set and read through plain accessors. Unlike the other models
 * in this package, it is not Serializable.
 */
package com.telvevio.dhcontrol.model;

import java.util.List;

public class TaskOverviewViewInfo {
    private OutInfoNumber outInfoNumber;
    private OutDoctorUser outDoctorUser;
    /**
     * Starts null, unlike the collections in the other models, so callers must check it before
     * iterating.
     */
    private List<OutServiceActivity> listService;

    public OutInfoNumber getOutInfoNumber() {
        return outInfoNumber;
    }

    public void setOutInfoNumber(OutInfoNumber outInfoNumber) {
        this.outInfoNumber = outInfoNumber;
    }

    public OutDoctorUser getOutDoctorUser() {
        return outDoctorUser;
    }

    public void setOutDoctorUser(OutDoctorUser outDoctorUser) {
        this.outDoctorUser = outDoctorUser;
    }

    public List<OutServiceActivity> getListService() {
        return listService;
    }

    public void setListService(List<OutServiceActivity> listService) {
        this.listService = listService;
    }
}
