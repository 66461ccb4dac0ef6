/*
 * Carries one POCT test submission or query: the take application id, device, the collected
 * person's id, identity number and name, service type, doctor, activity and service project, the
 * reagent card ids, result rows as InPoctDataDetail objects, a string price map, use and upload
 * times, and the paging values showCount and currentPage. The list and map fields start as empty
 * collections, so a new instance can be filled straight through its getters. Accessors store and
 * return references without copying or checks. Java serialization of an instance succeeds only
 * while the lists and map it holds, and their contents, are serializable.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 中间表Poct数据
 */

public class InPoctData implements Serializable{

    /**
     * reagentId is a single id held apart from reagentIdList; nothing requires it to appear in the
     * list.
     */
    private String reagentId;
    private String takeId;  //POCT申请单id
    private String devId;   //设备id
    private String peopleId;   //采集人id
    private String idCard; //身份证
    private String peopleName;   //采集人姓名
    private String followUpType;    //服务类型
    private String doctorId; //医生id
    private String activityId; //活动id
    private String serviceProjectId; //服务项目id
    /**
     * Starts as an empty ArrayList, so getReagentIdList().add(id) works on a new object without a
     * null check. setReagentIdList(null) replaces it, and after that the same call throws
     * NullPointerException. Duplicate ids are kept as separate entries.
     */
    private List<String> reagentIdList = new ArrayList<>(); // 试剂卡id 的集合
    /**
     * One InPoctDataDetail per tested item, kept in the order the caller adds them.
     */
    private List<InPoctDataDetail> poctDetail = new ArrayList<>();
    /**
     * As a HashMap, iteration order does not follow insertion order, and putting an existing key
     * replaces its earlier price. Prices are strings, like InPoctDataDetail.price.
     */
    private Map<String,String> priceMap = new HashMap<>();
    /**
     * useTime is text while upTime is a Date; nothing here converts between them or compares them.
     */
    private String useTime;  //使用时间
    private Date upTime;   //上传时间
    /**
     * showCount and currentPage are boxed and null until set, with no default page size or
     * starting page. Any arithmetic on them in a caller unboxes them and throws
     * NullPointerException when either is unset.
     */
    private Integer showCount; //每页显示的条数
    private Integer currentPage; //当前第几页


    public String getReagentId() {
        return reagentId;
    }

    public void setReagentId(String reagentId) {
        this.reagentId = reagentId;
    }

    public String getTakeId() {
        return takeId;
    }

    public void setTakeId(String takeId) {
        this.takeId = takeId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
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

    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public String getFollowUpType() {
        return followUpType;
    }

    public void setFollowUpType(String followUpType) {
        this.followUpType = followUpType;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getServiceProjectId() {
        return serviceProjectId;
    }

    public void setServiceProjectId(String serviceProjectId) {
        this.serviceProjectId = serviceProjectId;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter this object.
     */
    public List<String> getReagentIdList() {
        return reagentIdList;
    }

    public void setReagentIdList(List<String> reagentIdList) {
        this.reagentIdList = reagentIdList;
    }

    public List<InPoctDataDetail> getPoctDetail() {
        return poctDetail;
    }

    public void setPoctDetail(List<InPoctDataDetail> poctDetail) {
        this.poctDetail = poctDetail;
    }

    public Map<String, String> getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(Map<String, String> priceMap) {
        this.priceMap = priceMap;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    /**
     * Returns the stored Date itself. Date is mutable, so calling setTime on the result changes
     * this object's upload time.
     */
    public Date getUpTime() {
        return upTime;
    }

    public void setUpTime(Date upTime) {
        this.upTime = upTime;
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

    /**
     * The list and map fields print through their own toString, so each nested InPoctDataDetail
     * appears in full. idCard is included in the output.
     */
    @Override
    public String toString() {
        return "InPoctData{" +
                "reagentId='" + reagentId + '\'' +
                ", takeId='" + takeId + '\'' +
                ", devId='" + devId + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", peopleName='" + peopleName + '\'' +
                ", followUpType='" + followUpType + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", serviceProjectId='" + serviceProjectId + '\'' +
                ", reagentIdList=" + reagentIdList +
                ", poctDetail=" + poctDetail +
                ", priceMap=" + priceMap +
                ", useTime='" + useTime + '\'' +
                ", upTime=" + upTime +
                ", showCount=" + showCount +
                ", currentPage=" + currentPage +
                '}';
    }
}
