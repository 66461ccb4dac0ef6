/*
 * Plain mutable bean that ties one reagent's id, short name and full name to an InPoctData object
 * and to a list of InPoctTakeProject entries. It has no logic beyond getters, setters and a
 * toString that prints every field.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * poct检测记录对应的试剂信息
 */
public class InPoctTakeReagent implements Serializable {
    private String reagentId;
    /**
     * Holds the InPoctData object itself rather than an id. Java serialization of this bean
     * therefore also writes that object, and fails with NotSerializableException if a non-null
     * value's class is not Serializable.
     */
    private InPoctData poctData;
    private String reagentSimple;
    private String reagentName;
    /**
     * Starts as an empty ArrayList, so callers can add projects without a null check until
     * setReagentProjectList replaces it. The getter returns this live list, so additions made
     * through it change the bean.
     */
    private List<InPoctTakeProject> reagentProjectList = new ArrayList<>();

    public String getReagentId() {
        return reagentId;
    }

    public void setReagentId(String reagentId) {
        this.reagentId = reagentId;
    }

    public InPoctData getPoctData() {
        return poctData;
    }

    public void setPoctData(InPoctData poctData) {
        this.poctData = poctData;
    }

    public String getReagentSimple() {
        return reagentSimple;
    }

    public void setReagentSimple(String reagentSimple) {
        this.reagentSimple = reagentSimple;
    }

    public String getReagentName() {
        return reagentName;
    }

    public void setReagentName(String reagentName) {
        this.reagentName = reagentName;
    }

    public List<InPoctTakeProject> getReagentProjectList() {
        return reagentProjectList;
    }

    public void setReagentProjectList(List<InPoctTakeProject> reagentProjectList) {
        this.reagentProjectList = reagentProjectList;
    }

    @Override
    public String toString() {
        return "InPoctTakeReagent{" +
                "reagentId='" + reagentId + '\'' +
                ", poctData=" + poctData +
                ", reagentSimple='" + reagentSimple + '\'' +
                ", reagentName='" + reagentName + '\'' +
                ", reagentProjectList=" + reagentProjectList +
                '}';
    }
}
