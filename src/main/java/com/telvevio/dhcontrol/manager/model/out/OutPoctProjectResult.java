/*
 * Carries one measured item result as a plain serializable value object. Each private field has a
 * matching getter and setter that read or replace it directly, with no validation, conversion or
 * defaults, so every field starts as null. Result, range, unit, abnormality type and measuring
 * time are all kept as text, while the diagnosis time alone is a java.util.Date. toString joins
 * every field into one line.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>项目对象</p>
 */
public class OutPoctProjectResult implements Serializable {
    /**
     * 项目编码
     */
    private String projectCode;
    /**
     * 项目简称
     */
    private String projectSimple;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 测量结果
     */
    private String testResult;
    /**
     * 参考范围
     */
    private String referenceRange;
    /**
     * 结果单位
     */
    private String resultUnit;
    /**
     * 异常类型
     */
    private String exceptionType;
    /**
     * 测量时间
     */
    private String useTime;
    /**
     * 项目类型
     */
    private String serviceType;
    /**
     * 诊断时间
     */
    private Date activityTime;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectSimple() {
        return projectSimple;
    }

    public void setProjectSimple(String projectSimple) {
        this.projectSimple = projectSimple;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * The result comes back exactly as stored text; nothing here parses it as a number or compares
     * it with referenceRange, so any abnormality type must be set by the caller through
     * setExceptionType.
     */
    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public String getReferenceRange() {
        return referenceRange;
    }

    public void setReferenceRange(String referenceRange) {
        this.referenceRange = referenceRange;
    }

    public String getResultUnit() {
        return resultUnit;
    }

    public void setResultUnit(String resultUnit) {
        this.resultUnit = resultUnit;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    /**
     * useTime is a String whereas activityTime is a Date, so the two times are set and formatted
     * independently and nothing keeps them in step.
     */
    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Date getActivityTime() {
        return activityTime;
    }

    /**
     * The Date is stored by reference, so a caller that later mutates the same Date object also
     * changes what this result reports.
     */
    public void setActivityTime(Date activityTime) {
        this.activityTime = activityTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null ones print as the bare word null,
        // e.g. a missing unit gives resultUnit='null'; activityTime is printed through
        // Date.toString without quotes.
        return "OutPoctProjectResult{" +
                "projectCode='" + projectCode + '\'' +
                ", projectSimple='" + projectSimple + '\'' +
                ", projectName='" + projectName + '\'' +
                ", testResult='" + testResult + '\'' +
                ", referenceRange='" + referenceRange + '\'' +
                ", resultUnit='" + resultUnit + '\'' +
                ", exceptionType='" + exceptionType + '\'' +
                ", useTime='" + useTime + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", activityTime=" + activityTime +
                '}';
    }
}
