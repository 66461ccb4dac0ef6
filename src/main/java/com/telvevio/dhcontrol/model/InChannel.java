/*
 * Carries three String identifiers linking a patient, a doctor and a channel, with plain
 * accessors; nothing here checks that any of them is set or non-empty.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

public class InChannel implements Serializable {
    /**
     * 病人ID
     */
    private String peopleId;
    /**
     * 医生ID
     */
    private String doctorId;
    /**
     * 频道ID
     */
    private String channelId;

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * A null identifier prints as 'null' inside quotes, which reads like a literal value in logs.
     */
    @Override
    public String toString() {
        return "InChannel{" +
                "peopleId='" + peopleId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", channelId='" + channelId + '\'' +
                '}';
    }
}
