/*
 * Serializable input for a test-record request, carrying a person id, identity card number, paging
 * size and page number, and a type string. Three constructors cover an empty object, a person id
 * alone, and a person id with paging. idCard and type can only be set through setters.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * 检测记录请求服务器的输入参数
 */
public class InTestRecord implements Serializable {
    private String peopleId; //人员Id
    private String idCard;            // 身份证
    /**
     * 每页显示条数
     */
    private Integer showCount;
    /**
     * 当前页
     */
    private Integer currentPage;

    /**
     * Free-form String; no allowed values are defined or checked here.
     */
    private String type;

    /**
     * Leaves every field null, so all values must come from setters.
     */
    public InTestRecord() {
    }

    /**
     * Sets only peopleId; showCount, currentPage, idCard and type stay null.
     */
    public InTestRecord(String peopleId) {
        this.peopleId = peopleId;
    }

    /**
     * Sets person and paging but leaves idCard and type null. For example, new InTestRecord("p1",
     * 10, 1) has showCount 10 and currentPage 1, and no bounds are checked on either.
     */
    public InTestRecord(String peopleId,Integer showCount, Integer currentPage) {
        this.peopleId = peopleId;
        this.showCount = showCount;
        this.currentPage = currentPage;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "InTestRecord{" +
                "peopleId='" + peopleId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", showCount=" + showCount +
                ", currentPage=" + currentPage +
                ", type='" + type + '\'' +
                '}';
    }
}
