/*
 * Gathers a resident's POCT record: people id, ID card and name, doctor and area ids, reagent id,
 * a string-to-string priceMap, a useTime string, an upTime Date, showCount and currentPage, and a
 * list of project results. Every field is read and written directly through its accessors, and
 * only priceMap has a starting value.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * There is no toString override, so printing an instance shows Object's class name and hash form.
 */
public class OutPoctData implements Serializable {

    private Long peopleId;
    private String idCard;
    private String peopleName;
    private Long doctorId;
    private String areaId;
    /**
     * Starts empty so callers can put entries at once. Keys and values are both strings.
     */
    private Map<String,String> priceMap = new HashMap<>();
    private String useTime;
    private String reagentId;
    /**
     * upTime is a Date while useTime above is a String. The getter returns the stored Date object
     * itself, so changing that object changes this record.
     */
    private Date upTime;
    /**
     * showCount and currentPage are Integer wrappers with no default. Unboxing an unset one to int
     * throws NullPointerException.
     */
    private Integer showCount;
    private Integer currentPage;
    /**
     * Starts null, unlike priceMap, so callers must check it before iterating. Java serialization
     * also needs its elements to be Serializable.
     */
    private List<OutPoctProjectResult> poctDetail;


    public String getReagentId() {
        return reagentId;
    }

    public void setReagentId(String reagentId) {
        this.reagentId = reagentId;
    }

    public Long getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(Long peopleId) {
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

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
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

    public List<OutPoctProjectResult> getPoctDetail() {
        return poctDetail;
    }

    public void setPoctDetail(List<OutPoctProjectResult> poctDetail) {
        this.poctDetail = poctDetail;
    }

}
