/*
 * Groups four strings with references to OutDoctorUser, OutServiceTeam and OutHospitalInfo objects
 * plus a teamArea string, on top of whatever BaseCacheInfo supplies. Each getter returns the
 * stored reference and each setter replaces it without checks, so a nested object set here is
 * shared with the caller, not copied, and a change made through either reference is seen by both.
 */
package com.telvevio.dhcontrol.model;

import com.telvevio.dhcontrol.cache.BaseCacheInfo;

/**
 * No constructor is declared here, so every field starts null and is filled through the setters in
 * any order.
 */
public class InLoginInfo extends BaseCacheInfo {
    private String id;
    private String phone;
    private String code;
    private String secretKey;
    private OutDoctorUser outDoctorUser;
    private OutServiceTeam serviceTeam;
    private String teamArea;
    private OutHospitalInfo outHospitalInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public OutDoctorUser getOutDoctorUser() {
        return outDoctorUser;
    }

    public void setOutDoctorUser(OutDoctorUser outDoctorUser) {
        this.outDoctorUser = outDoctorUser;
    }

    public OutServiceTeam getServiceTeam() {
        return serviceTeam;
    }

    public void setServiceTeam(OutServiceTeam serviceTeam) {
        this.serviceTeam = serviceTeam;
    }

    public String getTeamArea() {
        return teamArea;
    }

    public void setTeamArea(String teamArea) {
        this.teamArea = teamArea;
    }

    public OutHospitalInfo getOutHospitalInfo() {
        return outHospitalInfo;
    }

    public void setOutHospitalInfo(OutHospitalInfo outHospitalInfo) {
        this.outHospitalInfo = outHospitalInfo;
    }

    /**
     * Nested objects are appended through their own toString, so their part of the output depends
     * on those classes, and an unset one prints as null; every field, including secretKey and
     * code, is written out.
     */
    @Override
    public String toString() {
        return "InLoginInfo{" +
                "id='" + id + '\'' +
                ", phone='" + phone + '\'' +
                ", code='" + code + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", outDoctorUser=" + outDoctorUser +
                ", serviceTeam=" + serviceTeam +
                ", teamArea='" + teamArea + '\'' +
                ", outHospitalInfo=" + outHospitalInfo +
                '}';
    }
}
