/*
 * Holds a small set of tag values for one person: prescription, complication, follow-up form
 * state, reserved medicine pickup and whether an IPOCT test was done. Each is a String behind a
 * plain getter and setter, and toString lists all six for logging.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * @Description 人员情况标签表
 */
public class InPeopleInfoTag implements Serializable{
    /**
     * Every field is null until set. Yes-or-no style tags such as ipoct are strings, so no fixed
     * set of values applies, and null means "never set" rather than "no".
     */
    private String id; //id
    private String prescription;
    private String complication; //并发症
    private String followForm; //跟进单状态
    private String reservationService; //预约取药
    private String ipoct; //是否做过IPOCT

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
     * Each value is printed in quotes, so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "InPeopleInfoTag{" +
                "id='" + id + '\'' +
                ", prescription='" + prescription + '\'' +
                ", complication='" + complication + '\'' +
                ", followForm='" + followForm + '\'' +
                ", reservationService='" + reservationService + '\'' +
                ", ipoct='" + ipoct + '\'' +
                '}';
    }
}
