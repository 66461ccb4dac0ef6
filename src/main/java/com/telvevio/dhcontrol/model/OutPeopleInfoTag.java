/*
 * Serializable holder for one resident's tag flags, keyed by an id shared with the resident
 * record. Each flag is held as a String meant to be 0 or 1, and plain accessors store and return
 * the values unchanged.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

public class OutPeopleInfoTag implements Serializable {

    /**
     * 人员标签id,和oupeopleinfo表中得id 相同
     */
    private String id;
    /**
     * 处方 0:不是  1：是
     */
    private String prescription;
    /**
     * 并发症 0:不是  1：是
     */
    private String complication;

    /**
     * 复诊 0:不是  1：是
     */
    private String followForm;

    /**
     * 服务预约 0:不是  1：是
     */
    private String reservationService;
    /**
     * 健康体检 0:不是  1：是
     */
    private String ipoct;

    /**
     * None of the setters check their values: any String or null is kept as given. Because the
     * flags are Strings, a test for a set flag must compare against "1", not the number 1.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrescription() {
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public String getComplication() {
        return complication;
    }

    public void setComplication(String complication) {
        this.complication = complication;
    }

    public String getFollowForm() {
        return followForm;
    }

    public void setFollowForm(String followForm) {
        this.followForm = followForm;
    }

    public String getReservationService() {
        return reservationService;
    }

    public void setReservationService(String reservationService) {
        this.reservationService = reservationService;
    }

    public String getIpoct() {
        return ipoct;
    }

    public void setIpoct(String ipoct) {
        this.ipoct = ipoct;
    }

    /**
     * Prints every field quoted, so an unset flag appears as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "OutPeopleInfoTag{" +
                "id='" + id + '\'' +
                ", prescription='" + prescription + '\'' +
                ", complication='" + complication + '\'' +
                ", followForm='" + followForm + '\'' +
                ", reservationService='" + reservationService + '\'' +
                ", ipoct='" + ipoct + '\'' +
                '}';
    }
}
