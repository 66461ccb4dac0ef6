/*
 * Serializable record of one test, with its name, type, two time texts and creation date, plus a
 * list of result items, each held by the nested OutTestRecordDetail. Every field is plain text set
 * and read through accessors. Nothing here parses the dates or compares a result with its range.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * One supplementary test of a resident with its result items.
 */
public class OutTestRecord implements Serializable {

    /** 检测名称 */
    private String testName;
    /** 检测类型 */
    private String testType;
    /** 检测时间 */
    private String testTime;
    /** 检测时间(详细) */
    private String testTimeDetail;
    /** 创建日期 */
    private String createDate;
    /** 结果项 */
    private List<OutTestRecordDetail> details;

    /**
     * A record built here starts with every field null, including details, so readers must allow
     * for a null list as well as an empty one.
     */
    public OutTestRecord() {
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getTestTimeDetail() {
        return testTimeDetail;
    }

    public void setTestTimeDetail(String testTimeDetail) {
        this.testTimeDetail = testTimeDetail;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this record's
     * items.
     */
    public List<OutTestRecordDetail> getDetails() {
        return details;
    }

    /**
     * Keeps the given reference without copying it. Later changes to that list by the caller show
     * through getDetails.
     */
    public void setDetails(List<OutTestRecordDetail> details) {
        this.details = details;
    }

    /**
     * One result item of a test.
     */
    public static class OutTestRecordDetail implements Serializable {

        /** 名称 */
        private String name;
        /** 结果 */
        private String value;
        /** 参考范围 */
        private String referenceRange;
        /** 异常类型 */
        private String exceptionType;

        /**
         * Each item holds four independent text fields. Value and referenceRange are kept as
         * given, and nothing here derives exceptionType from them.
         */
        public OutTestRecordDetail() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getReferenceRange() {
            return referenceRange;
        }

        public void setReferenceRange(String referenceRange) {
            this.referenceRange = referenceRange;
        }

        public String getExceptionType() {
            return exceptionType;
        }

        public void setExceptionType(String exceptionType) {
            this.exceptionType = exceptionType;
        }
    }
}
