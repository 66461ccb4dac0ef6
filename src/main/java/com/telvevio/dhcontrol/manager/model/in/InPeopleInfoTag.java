/*
 * Holds five tag strings against one id: prescription, complication, follow-up form, reservation
 * service and ipoct.
 */
package com.telvevio.dhcontrol.manager.model.in;

public class InPeopleInfoTag {
    /**
     * id is a nullable Long. The five tag strings are independent and may each be null, so readers
     * should check each one before use.
     */
    private Long id;
    private String prescription; //处方
    private String complication;//并发症
    private String followForm;//随访表
    private String reservationService;//预约服务
    private String ipoct;//专科信息

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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
}
