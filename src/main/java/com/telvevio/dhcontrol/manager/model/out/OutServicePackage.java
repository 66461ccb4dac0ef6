/*
 * Records one signed service agreement for a person identified by ID card: which package and
 * level, the service window, protocol photo and upload time, handling doctor, status, charge and
 * area. It is a serializable bean of direct getters and setters with no checks; every field except
 * mapValue starts null, and mapValue starts as an empty HashMap for extra values. Times here are
 * Strings, so no parsing or range check happens in this class. toString lists every field, ending
 * with the map.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>签约</p>
 */
public class OutServicePackage implements Serializable {
    /**
     * 主键id
     */
    private Long id;
    /**
     * 身份证（关联人员）
     */
    private String idCard;
    /**
     * 服务包id
     */
    private Long servicePackage;
    /**
     * 服务开始时间
     */
    private String startTime;
    /**
     * 服务结束时间
     */
    private String endTime;
    /**
     * 协议期
     */
    private Long agreementPeriod;
    /**
     * 协议照片
     */
    private String protocolPhoto;
    /**
     * 协议上传时间
     */
    private String protocolUptime;
    /**
     * 操作医生
     */
    private Long doctorId;
    /**
     * 状态
     */
    private Long status;
    /**
     * 激活码
     */
    private Long enable;
    /**
     * 套餐档次
     */
    private String packageLevel;
    /**
     * 人群类型
     */
    private String crowdType;
    /**
     * 计划项目
     */
    private String planProject;
    /**
     * 服务说明
     */
    private String instructions;
    /**
     * 收费
     */
    private Long charges;
    /**
     * 地区编码
     */
    private String areaId;
    /**
     * 例外处理map
     */
    private HashMap<String, Object> mapValue = new HashMap<String, Object>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * servicePackage is a numeric id, while the level is separate text in packageLevel; the class
     * does not tie one to the other.
     */
    public Long getServicePackage() {
        return servicePackage;
    }

    public void setServicePackage(Long servicePackage) {
        this.servicePackage = servicePackage;
    }

    /**
     * Start and end times are free text, so nothing checks that end follows start or that their
     * span matches agreementPeriod.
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

    /**
     * agreementPeriod is a Long stored and returned exactly as given; this class attaches no unit
     * to it.
     */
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

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * status and enable are both Long codes; this class gives no meaning to their values and does
     * not check them against each other.
     */
    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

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

    public String getCrowdType() {
        return crowdType;
    }

    public void setCrowdType(String crowdType) {
        this.crowdType = crowdType;
    }

    public String getPlanProject() {
        return planProject;
    }

    public void setPlanProject(String planProject) {
        this.planProject = planProject;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    /**
     * charges is a Long, not a decimal type, so any fractional amount has to be encoded by callers
     * before it is stored.
     */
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

    /**
     * Returns the live map; setMapValue swaps in the caller's map by reference, and null there
     * makes this getter return null.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    @Override
    public String toString() {
        // Numeric ids, status, enable and charges print without quotes, and text fields print
        // quoted, so a null start time shows as startTime='null'.
        return "OutServicePackage{" +
                "id=" + id +
                ", idCard='" + idCard + '\'' +
                ", servicePackage=" + servicePackage +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", agreementPeriod=" + agreementPeriod +
                ", protocolPhoto='" + protocolPhoto + '\'' +
                ", protocolUptime='" + protocolUptime + '\'' +
                ", doctorId=" + doctorId +
                ", status=" + status +
                ", enable=" + enable +
                ", packageLevel='" + packageLevel + '\'' +
                ", crowdType='" + crowdType + '\'' +
                ", planProject='" + planProject + '\'' +
                ", instructions='" + instructions + '\'' +
                ", charges=" + charges +
                ", areaId='" + areaId + '\'' +
                ", mapValue=" + mapValue +
                '}';
    }
}
