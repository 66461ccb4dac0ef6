/*
 * Serializable bean that pairs an id with a prescription held in two String forms, text and voice.
 * It can be built empty and filled through setters, or in one step with the three-argument
 * constructor.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

public class OutPrescription implements Serializable {
    private String id;
    private String prescriptionText;
    /**
     * The voice field is a String rather than bytes, so whatever stands for the recording must
     * travel as text.
     */
    private String prescriptionVoice;

    public OutPrescription() {
    }

    /**
     * Takes its arguments in the order id, text, voice. All three are Strings, so swapping two of
     * them still compiles and silently stores them in the wrong fields.
     */
    public OutPrescription(String id, String prescriptionText, String prescriptionVoice) {
        this.id = id;
        this.prescriptionText = prescriptionText;
        this.prescriptionVoice = prescriptionVoice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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
        return "OutPrescription{" +
                "id='" + id + '\'' +
                ", prescriptionText='" + prescriptionText + '\'' +
                ", prescriptionVoice='" + prescriptionVoice + '\'' +
                '}';
    }
}
