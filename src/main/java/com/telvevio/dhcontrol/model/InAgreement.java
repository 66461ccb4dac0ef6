/*
 * Serializable request bean for signing a service agreement. It carries the parties' ids
 * (resident, doctor, contractor, team, hospital, area), a period with its unit, start and end
 * times as strings, a note and a list of InServicePackage. Plain getters and setters only: no
 * field is validated, derived or cross-checked.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * Service agreement (signing) request sent by ResidentProxy.addServicePackageNew.
 */
public class InAgreement implements Serializable {

    /** 协议编号 */
    private String code;
    /** 居民id */
    private String peopleId;
    /** 医生id */
    private String doctorId;
    /** 签约人id */
    private String contractorId;
    /** 团队id */
    private String teamId;
    /** 机构id */
    private String hospitalId;
    /** 区域id */
    private String areaId;
    /** 签约周期 */
    private Integer agreementPeriod;
    /** 周期单位 */
    private String agreementUnit;
    /** 开始时间 */
    private String startTime;
    /** 结束时间 */
    private String endTime;
    /** 备注 */
    private String note;
    /** 服务包列表 */
    private List<InServicePackage> packageList;

    /**
     * Every field starts null, packageList included. It is not an empty list, so callers must set
     * it before adding packages.
     */
    public InAgreement() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public String getContractorId() {
        return contractorId;
    }

    public void setContractorId(String contractorId) {
        this.contractorId = contractorId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * agreementPeriod and agreementUnit are stored separately. Nothing here checks that they match
     * the span from startTime to endTime.
     */
    public Integer getAgreementPeriod() {
        return agreementPeriod;
    }

    public void setAgreementPeriod(Integer agreementPeriod) {
        this.agreementPeriod = agreementPeriod;
    }

    public String getAgreementUnit() {
        return agreementUnit;
    }

    public void setAgreementUnit(String agreementUnit) {
        this.agreementUnit = agreementUnit;
    }

    /**
     * Times are kept as strings and are never parsed here, so their format is whatever the caller
     * sets.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from it changes this
     * agreement.
     */
    public List<InServicePackage> getPackageList() {
        return packageList;
    }

    /**
     * Stores the given reference. Later changes to the caller's list show up here.
     */
    public void setPackageList(List<InServicePackage> packageList) {
        this.packageList = packageList;
    }
}
