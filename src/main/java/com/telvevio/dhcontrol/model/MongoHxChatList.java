/*
 * Serves two roles in one bean. It is a row of a user's conversation list, naming the other party
 * and carrying update and add times. It is also the paged query for that list, through currentPage
 * and showCount. Which fields matter depends on the role, and all of them start null.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * One conversation in the server-side list of IM chats, and the paged query for that list.
 */
public class MongoHxChatList implements Serializable {

    /** 用户id */
    private String userId;
    /** 对方用户id */
    private String toUserId;
    /** 对方环信id */
    private String tohxId;
    /** 对方姓名 */
    private String username;
    /** 对方头像 */
    private String headimg;
    /** 更新时间 */
    private String updateTime;
    /** 添加时间 */
    private String addTime;
    /** 当前页 */
    private Integer currentPage;
    /** 每页条数 */
    private Integer showCount;

    /**
     * Leaves every field null.
     */
    public MongoHxChatList() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * tohxId is kept apart from toUserId, so the two ids for the other party are set independently
     * and nothing here links them.
     */
    public String getTohxId() {
        return tohxId;
    }

    public void setTohxId(String tohxId) {
        this.tohxId = tohxId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    /**
     * updateTime and addTime are unparsed Strings. Sorting them as text matches time order only if
     * both use one fixed-width format.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * The paging values are stored unchecked and have no meaning when the bean is a list row.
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
