/*
 * Bundles an OutInfoNumber, one OutDoctorUser and a list of OutServiceActivity entries into a
 * single object, each stored and returned by reference through plain accessors.
 */
package com.telvevio.dhcontrol.manager.model.view;

import com.telvevio.dhcontrol.manager.model.out.OutDoctorUser;
import com.telvevio.dhcontrol.manager.model.out.OutInfoNumber;
import com.telvevio.dhcontrol.manager.model.out.OutServiceActivity;

import java.util.List;

public class TaskOverviewViewInfo {
    private OutInfoNumber outInfoNumber;
    private OutDoctorUser outDoctorUser;
    /**
     * Has no initial value, so getListService returns null until setListService is called; callers
     * must check before iterating.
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
