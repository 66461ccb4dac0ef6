/*
 * Serializable summary of a resident. It holds a subset of the resident record's fields (identity,
 * name, sex, people type list, last and next service times and team) plus height and
 * complications. The accessors store and return values as given, and toString prints them all.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

public class OutPeopleOtherInfo implements Serializable {

    private String id;

    private String healthRecordsId;

    private String idCard;

    private String name;

    private String sex;

    private String peopleTypeList;

    private String lastServiceTime;

    private String nextServiceTime;

    /**
     * The only non-String field: a boxed Double that is null until set, so unboxing it at a call
     * site throws NullPointerException. No unit is fixed here.
     */
    private Double height;

    /**
     * A single String, so how several complications are combined is left to the code that fills
     * it.
     */
    private String complications;

    private String teamId;

    /**
     * Each accessor is a one-line pass-through, with no null checks and no format checks on any
     * value.
     */
    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getHealthRecordsId() { return healthRecordsId; }

    public void setHealthRecordsId(String healthRecordsId) { this.healthRecordsId = healthRecordsId; }

    public String getIdCard() { return idCard; }

    public void setIdCard(String idCard) { this.idCard = idCard; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getSex() { return sex; }

    public void setSex(String sex) { this.sex = sex; }

    public String getPeopleTypeList() { return peopleTypeList; }

    public void setPeopleTypeList(String peopleTypeList) { this.peopleTypeList = peopleTypeList; }

    public String getLastServiceTime() { return lastServiceTime; }

    public void setLastServiceTime(String lastServiceTime) { this.lastServiceTime = lastServiceTime; }

    public String getNextServiceTime() { return nextServiceTime; }

    public void setNextServiceTime(String nextServiceTime) { this.nextServiceTime = nextServiceTime; }

    public Double getHeight() { return height; }

    public void setHeight(Double height) { this.height = height; }

    public String getComplications() { return complications; }

    public void setComplications(String complications) { this.complications = complications; }

    public String getTeamId() { return teamId; }

    public void setTeamId(String teamId) { this.teamId = teamId; }

    /**
     * Strings are printed quoted and height unquoted, so an unset height shows as height=null.
     */
    @Override
    public String toString() {
        return "OutPeopleOtherInfo{" +
                "id='" + id + '\'' +
                ", healthRecordsId='" + healthRecordsId + '\'' +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", peopleTypeList='" + peopleTypeList + '\'' +
                ", lastServiceTime='" + lastServiceTime + '\'' +
                ", nextServiceTime='" + nextServiceTime + '\'' +
                ", height=" + height +
                ", complications='" + complications + '\'' +
                ", teamId='" + teamId + '\'' +
                '}';
    }
}
