/*
 * Holds a diagnosis id with a description text and a second text field, built either empty or in
 * one step through the three-argument constructor, then read and changed through plain accessors.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;

/**
 * <p>诊断描述</p>
 */
public class OutPrescription implements Serializable{
    /**
     * 诊断主键
     */
    private Long id;
    /**
     * 诊断描述
     */
    private String prescriptionText;
    /**
     * 智能处方
     */
    private String prescriptionVoice;

    /**
     * Leaves id and both texts null until setters fill them.
     */
    public OutPrescription() {
    }

    public OutPrescription(Long id, String prescriptionText, String prescriptionVoice) {
        this.id = id;
        this.prescriptionText = prescriptionText;
        this.prescriptionVoice = prescriptionVoice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPrescriptionText() {
        return prescriptionText;
    }

    public void setPrescriptionText(String prescriptionText) {
        this.prescriptionText = prescriptionText;
    }

    public String getPrescriptionVoice() {
        return prescriptionVoice;
    }

    public void setPrescriptionVoice(String prescriptionVoice) {
        this.prescriptionVoice = prescriptionVoice;
    }

    @Override
    public String toString() {
        // The id is printed bare while both texts are quoted, so a null text prints as 'null'.
        return "OutPrescription{" +
                "id=" + id +
                ", prescriptionText='" + prescriptionText + '\'' +
                ", prescriptionVoice='" + prescriptionVoice + '\'' +
                '}';
    }
}
