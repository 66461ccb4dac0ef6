/*
 * Holds one signed service package record as a serializable bean: who signed, with which doctor,
 * the package type and level, the contract period and charges, status flags, and the area of
 * residence. Every field is set and read only through plain accessors with no checks, so dates
 * arrive as text and numbers as nullable Longs, exactly as the caller supplies them. A free-form
 * map carries extra values, and toString prints it after all the named fields.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Desc: 签约服务信息
 */

public class OutServicePackage implements Serializable {

    /**
     * Starts empty rather than null; values put here must be serializable for the object to be
     * written out, since the class is Serializable.
     */
    private HashMap<String, Object> mapValue = new HashMap<String, Object>();
    private String id;	//签约服务包信息ID
    private String idCard;	//string	签约居民身份证号
    private String servicePackage;	//string	服务包类型
    /**
     * startTime, endTime and protocolUptime are Strings, not Dates, so no parsing or format check
     * happens here. To compare or order them the caller must parse them first, because text order
     * matches time order only for fixed-width, year-first formats such as yyyy-MM-dd.
     */
    private String startTime;	//签约开始日期
    private String endTime;	//签约到期日期
    /**
     * agreementPeriod, enable and charges are boxed Longs, null until set; nothing relates
     * agreementPeriod to the start and end text, so the three values can disagree.
     */
    private Long agreementPeriod;	//签约年限
    private String protocolPhoto;	//string	签约协议照片
    private String protocolUptime;	//协议上传时间
    private String doctorId;	//string	签约医生ID
    /**
     * status and state are separate fields, each set on its own; writing one leaves the other
     * unchanged.
     */
    private String status;	//string	状态
    private Long enable;	//启用状态
    private String packageLevel;	//string	包级别
    /**
     * A single String rather than a collection, so any separator between entries is up to whoever
     * writes and reads it.
     */
    private String peopleTypeList;	//string	人群类型集
    private String instructions;	//string	签约须知
    private Long charges;	//签约收费
    private String areaId;	//string	居住地区域ID
    private String state;	//string	签约状态

    private String serviceType;	//string	服务类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getServicePackage() {
        return servicePackage;
    }

    public void setServicePackage(String servicePackage) {
        this.servicePackage = servicePackage;
    }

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

    public Long getAgreementPeriod() {
        return agreementPeriod;
    }

    public void setAgreementPeriod(Long agreementPeriod) {
        this.agreementPeriod = agreementPeriod;
    }

    public String getProtocolPhoto() {
        return protocolPhoto;
    }

    public void setProtocolPhoto(String protocolPhoto) {
        this.protocolPhoto = protocolPhoto;
    }

    public String getProtocolUptime() {
        return protocolUptime;
    }

    public void setProtocolUptime(String protocolUptime) {
        this.protocolUptime = protocolUptime;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the enable flag as a Long that may be null, so unboxing it into a long throws
     * NullPointerException when it is unset.
     */
    public Long getEnable() {
        return enable;
    }

    public void setEnable(Long enable) {
        this.enable = enable;
    }

    public String getPackageLevel() {
        return packageLevel;
    }

    public void setPackageLevel(String packageLevel) {
        this.packageLevel = packageLevel;
    }

    public String getPeopleTypeList() {
        return peopleTypeList;
    }

    public void setPeopleTypeList(String peopleTypeList) {
        this.peopleTypeList = peopleTypeList;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public Long getCharges() {
        return charges;
    }

    public void setCharges(Long charges) {
        this.charges = charges;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Returns the live map, not a copy, so changes through the result alter this record.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Stores the caller's map itself; after a null, toString prints mapValue=null and getMapValue
     * returns null.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    /**
     * Unlike the field order, puts mapValue last. String values are single-quoted and the three
     * Longs are unquoted, so an unset Long prints null while an unset String prints 'null'; for
     * example, only id set to 7 gives OutServicePackage{id='7', idCard='null'.
     */
    @Override
    public String toString() {
        return "OutServicePackage{" +
                "id='" + id + '\'' +
                ", idCard='" + idCard + '\'' +
                ", servicePackage='" + servicePackage + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", agreementPeriod=" + agreementPeriod +
                ", protocolPhoto='" + protocolPhoto + '\'' +
                ", protocolUptime='" + protocolUptime + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", status='" + status + '\'' +
                ", enable=" + enable +
                ", packageLevel='" + packageLevel + '\'' +
                ", peopleTypeList='" + peopleTypeList + '\'' +
                ", instructions='" + instructions + '\'' +
                ", charges=" + charges +
                ", areaId='" + areaId + '\'' +
                ", state='" + state + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", mapValue=" + mapValue +
                '}';
    }
}
