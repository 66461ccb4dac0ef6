/*
 * Serializable query bean for one user's messages of one type, page by page. Plain getters and
 * setters only.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Paged query for a user's server-side messages of one type.
 */
public class InMessageInfo implements Serializable {

    /** 用户id */
    private String userId;
    /** 消息类型 */
    private String type;
    /** 当前页 */
    private Integer currentPage;
    /** 每页条数 */
    private Integer showCount;

    /**
     * All fields start null.
     */
    public InMessageInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * currentPage and showCount are Integers with no range check. Null means unset.
     */
    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }
}
