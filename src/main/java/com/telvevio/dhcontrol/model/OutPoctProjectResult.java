/*
 * Serializable bean for one item's test outcome. It holds the item identifiers, the result with
 * its reference range, unit and abnormal type as free text, a usage time and service type as text,
 * and a session Date. It only stores values: it parses no result, compares nothing against the
 * range, and sets none of its fields from the others.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Date;

public class OutPoctProjectResult implements Serializable {
    private String projectCode;//项目编码
    private String projectSimple;//项目简称
    private String projectName;//项目名称
    /**
     * testResult and referenceRange are both Strings, so deciding whether a result falls outside
     * the range means parsing them first. This bean never does that parsing, and it never fills
     * exceptionType from them.
     */
    private String testResult;//检测结果
    private String referenceRange;//参考范围
    private String resultUnit;//结果单位
    private String exceptionType;//异常类型
    /**
     * useTime is text rather than a number or Date, so its unit and format are whatever the writer
     * supplied.
     */
    private String useTime;//使用时长
    private String serviceType;//服务类型
    /**
     * activityTime is a mutable java.util.Date that the setter stores and the getter returns by
     * reference. Calling setTime on either object changes this bean's value too.
     */
    private Date activityTime;//场次时间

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

    public void setActivityTime(Date activityTime) {
        this.activityTime = activityTime;
    }

    @Override
    public String toString() {
        // Joins every field into one line; activityTime prints through Date.toString in the JVM's
        // default time zone.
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
