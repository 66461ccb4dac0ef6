/*
 * Plain holder of five String fields, an id, a form type, an identity number, an area id and
 * peopleTypeList, each read and written through a getter and setter with no validation. Unlike the
 * form beans beside it, it does not implement Serializable, and its id is a String rather than a
 * Long.
 */
package com.telvevio.dhcontrol.manager.model.in;

public class InFollowIDInfo {

    /**
     * id
     */
    private String id;

    /**
     * 表类型
     */
    private String followFormType;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 辖区id
     */
    private String areaId;

    /**
     * 关联人员类型code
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

    /**
     * peopleTypeList holds one String; this class does not split or parse it.
     */
    public String getPeopleTypeList() {
        return peopleTypeList;
    }

    public void setPeopleTypeList(String peopleTypeList) {
        this.peopleTypeList = peopleTypeList;
    }
}
