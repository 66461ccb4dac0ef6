package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * One service package chosen in a signing (as part of an InAgreement), or signed on its own by
 * ResidentProxy.addServicePackage with the person's id card, doctor, start time and period.
 */
public class InServicePackage implements Serializable {

    /** 服务包id */
    private String servicePackage;
    /** 套餐类型 */
    private String serviceType;
    /** 居民身份证号 */
    private String idCard;
    /** 签约医生id */
    private String doctorId;
    /** 开始时间 yyyy-MM-dd */
    private String startTime;
    /** 签约周期 */
    private Integer agreementPeriod;
    /** 状态 */
    private Integer status;

    public InServicePackage() {
    }

    public String getServicePackage() {
        return servicePackage;
    }

    public void setServicePackage(String servicePackage) {
        this.servicePackage = servicePackage;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getAgreementPeriod() {
        return agreementPeriod;
    }

    public void setAgreementPeriod(Integer agreementPeriod) {
        this.agreementPeriod = agreementPeriod;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
