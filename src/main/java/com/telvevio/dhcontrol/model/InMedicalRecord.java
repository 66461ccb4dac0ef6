/*
 * Serializable bean for a medical record: ids, title, description, review text, creation and
 * update times, a list of image maps and paging fields. It has plain getters and setters only,
 * with no copying or validation.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Medical record to add or update, and the paged query for a person's records.
 */
public class InMedicalRecord implements Serializable {

    /** 病历id */
    private String id;
    /** 居民id */
    private String peopleId;
    /** 标题 */
    private String title;
    /** 描述 */
    private String describe;
    /** 评语 */
    private String review;
    /** 创建时间 */
    private Date createTime;
    /** 更新时间 */
    private Date updateTime;
    /** 图片列表: imageId, imagePath, imageDescribe */
    private List<Map<String, Object>> imageList;
    /** 当前页 */
    private Integer currentPage;
    /** 每页条数 */
    private Integer showCount;

    /**
     * All fields start null, imageList included.
     */
    public InMedicalRecord() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    /**
     * Returns the stored mutable Date itself. Changing it changes this record.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * updateTime is never set automatically, so it stays null unless the caller assigns it.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Each image is an untyped map. The keys and value types are not checked here, so any key the
     * receiver expects must be put in by the caller.
     */
    public List<Map<String, Object>> getImageList() {
        return imageList;
    }

    public void setImageList(List<Map<String, Object>> imageList) {
        this.imageList = imageList;
    }

    /**
     * Paging fields are Integers and null when unset, with no range checks.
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
