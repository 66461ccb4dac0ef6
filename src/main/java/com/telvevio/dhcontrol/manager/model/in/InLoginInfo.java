/*
 * Carries a workstation login's state: the phone and code submitted, the secretKey obtained, and
 * then the user id, team area, doctor user and service team. As a BaseCacheInfo subclass it also
 * carries that base type's members.
 */
package com.telvevio.dhcontrol.manager.model.in;

import com.telvevio.dhcontrol.cache.BaseCacheInfo;
import com.telvevio.dhcontrol.manager.model.out.OutDoctorUser;
import com.telvevio.dhcontrol.manager.model.out.OutServiceTeam;

/**
 * 工作站登录信息
 */
public class InLoginInfo extends BaseCacheInfo{
    private String phone;//手机号
    private String code;//验证码
    private String secretKey;//获取的secretKey
    private Long id;
    private String teamArea;
    private OutDoctorUser outDoctorUser;//用户信息
    private OutServiceTeam serviceTeam;

    public String getTeamArea() {
        return teamArea;
    }

    public void setTeamArea(String teamArea) {
        this.teamArea = teamArea;
    }

    public Long getId() {
        return id;
    }

    /**
     * Takes the id as a String but stores a Long. Long.parseLong turns "42" into 42 and throws
     * NumberFormatException for null, empty, non-numeric or out-of-range text, which leaves id
     * unchanged.
     */
    public void setId(String id) {
        this.id = Long.parseLong(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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


    @Override
    public String toString() {
        // Joins fields with semicolons, and unset values print as null. outDoctorUser appears
        // through its own toString, and serviceTeam is not included.
        return "phone=" + phone + ";"
                + "code=" + code + ";"
                + "secretKey=" + secretKey +";"
                + "id=" + id + ";"
                + "teamArea=" + teamArea + ";"
                + "outDoctorUser=" + outDoctorUser;
    }

    /**
     * Writes the same teamArea field as setTeamArea, so the two setters are interchangeable.
     */
    public void setTeamInfo(String teamArea){
        this.teamArea = teamArea;
    }

    public OutServiceTeam getServiceTeam() {
        return serviceTeam;
    }

    public void setServiceTeam(OutServiceTeam serviceTeam) {
        this.serviceTeam = serviceTeam;
    }
}
