/*
 * Holds five nullable String fields (id, followFormType, idCard, areaId, peopleTypeList) that are
 * set and read through plain accessors with no validation; unlike the other classes shown, it
 * neither implements Serializable nor overrides toString.
 */
package com.telvevio.dhcontrol.model;

public class InFollowIDInfo {

    private String id;
    private String followFormType;
    private String idCard;
    private String areaId;
    /**
     * Despite its name, this is a single String rather than a collection; how any list is encoded
     * inside it is left to callers.
     */
    private String peopleTypeList;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFollowFormType() {
        return followFormType;
    }

    public void setFollowFormType(String followFormType) {
        this.followFormType = followFormType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPeopleTypeList() {
        return peopleTypeList;
    }

    public void setPeopleTypeList(String peopleTypeList) {
        this.peopleTypeList = peopleTypeList;
    }
}
