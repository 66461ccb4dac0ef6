/*
 * Holds one measured item from a POCT test: the project code, its price, the result, the reference
 * range, the unit and an exception type. All six are unparsed strings with plain accessors.
 * InPoctData and InPoctSave keep lists of these rows, and toString is what prints them when a
 * parent's list is printed.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * @Description 中间表一次生命体征检测结果数据
 */

public class InPoctDataDetail implements Serializable{

    /**
     * price and testResult stay as text, so a caller that sums prices or compares a result with
     * referenceRange must parse them itself. Nothing here checks that a result lies inside the
     * range or sets exceptionType from it. equals is not overridden, so two rows with identical
     * values are different objects for List.contains or List.remove.
     */
    private String projectCode;
    private String price;
    private String testResult;
    private String referenceRange;
    private String resultUnit;
    private String exceptionType;


    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    @Override
    public String toString() {
        return "InPoctDataDetail{" +
                "projectCode='" + projectCode + '\'' +
                ", price='" + price + '\'' +
                ", testResult='" + testResult + '\'' +
                ", referenceRange='" + referenceRange + '\'' +
                ", resultUnit='" + resultUnit + '\'' +
                ", exceptionType='" + exceptionType + '\'' +
                '}';
    }
}
