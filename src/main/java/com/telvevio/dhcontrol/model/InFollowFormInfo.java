/*
 * Serializable query bean for follow-up forms. It holds a form id, a resident id, a form type and
 * paging fields, each nullable, with plain getters and setters.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Query for follow-up forms: by person and form type, paged, or one form by id.
 */
public class InFollowFormInfo implements Serializable {

    /** 表单id */
    private String id;
    /** 居民id */
    private String peopleId;
    /** 表单类型 */
    private String followFormType;
    /** 当前页 */
    private Integer currentPage;
    /** 每页条数 */
    private Integer showCount;

    /**
     * All fields start null. Callers set only the fields relevant to their query.
     */
    public InFollowFormInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getFollowFormType() {
        return followFormType;
    }

    public void setFollowFormType(String followFormType) {
        this.followFormType = followFormType;
    }

    /**
     * currentPage is an Integer and stays null until set. Nothing here checks it for zero or
     * negative values.
     */
    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * showCount has no range check either.
     */
    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }
}
