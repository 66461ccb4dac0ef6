/*
 * Carries a resident's id and five tag strings: prescription, complication, follow-up form,
 * reservation service and POCT test. Each is stored and returned unchanged by its accessor pair.
 * All six fields start null, nothing checks their content, and the tags are independent, so
 * setting one never affects another.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;

/**
 * 居民标签信息
 */

public class OutPeopleInfoTag implements Serializable {
    private Long id; //id
    private String prescription; //处方
    private String complication; //合并症
    private String followForm; //随访表
    private String reservationService; //预约服务
    private String ipoct; //POCT检验

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    //处方
    public String getPrescription() {
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }
    //合并症
    public String getComplication() {
        return complication;
    }

    public void setComplication(String complication) {
        this.complication = complication;
    }
    //随访表
    public String getFollowForm() {
        return followForm;
    }

    public void setFollowForm(String followForm) {
        this.followForm = followForm;
    }
    //预约服务
    public String getReservationService() {
        return reservationService;
    }

    public void setReservationService(String reservationService) {
        this.reservationService = reservationService;
    }
    //POCT检验
    public String getIpoct() {
        return ipoct;
    }

    public void setIpoct(String ipoct) {
        this.ipoct = ipoct;
    }

    @Override
    public String toString() {
        // Quotes the five tag strings and prints id bare; unset fields appear as null.
        return "OutPeopleInfoTag{" +
                "id=" + id +
                ", prescription='" + prescription + '\'' +
                ", complication='" + complication + '\'' +
                ", followForm='" + followForm + '\'' +
                ", reservationService='" + reservationService + '\'' +
                ", ipoct='" + ipoct + '\'' +
                '}';
    }
}
