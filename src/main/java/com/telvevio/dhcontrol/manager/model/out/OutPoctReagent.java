/*
 * Describes one reagent as a serializable bean that owns a device-data object and a list of the
 * items it tests, each exposed through plain getters and setters. Both nested members are created
 * at construction, so a fresh instance returns a non-null device object and an empty list until a
 * setter replaces them.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>试剂</p>
 */
public class OutPoctReagent implements Serializable{

    /**
     * 试剂id
     */
    private String reagentId;
    /**
     * poct设备信息
     */
    private OutPoctData poctData = new OutPoctData();
    /**
     * 试剂简称
     */
    private String reagentSimple;
    /**
     * 试剂名称
     */
    private String reagentName;
    /**
     * 试剂检测项目
     */
    private List<OutPoctProject> reagentProjectList = new ArrayList<OutPoctProject>();
    /**
     * 价格
     */
    private Double price;

    public String getReagentId() {
        return reagentId;
    }

    public void setReagentId(String reagentId) {
        this.reagentId = reagentId;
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

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * Returns the live list rather than a copy, so callers can add items directly;
     * setReagentProjectList swaps in the caller's list by reference, and passing null makes this
     * getter return null.
     */
    public List<OutPoctProject> getReagentProjectList() {
        return reagentProjectList;
    }

    public void setReagentProjectList(List<OutPoctProject> reagentProjectList) {
        this.reagentProjectList = reagentProjectList;
    }

    public OutPoctData getPoctData() {
        return poctData;
    }

    public void setPoctData(OutPoctData poctData) {
        this.poctData = poctData;
    }

    @Override
    public String toString() {
        // Nested poctData and reagentProjectList are rendered through their own toString methods,
        // so the output grows with the number of listed items, and a price that was never set
        // prints as null.
        return "OutPoctReagent{" +
                "reagentId='" + reagentId + '\'' +
                ", poctData=" + poctData +
                ", reagentSimple='" + reagentSimple + '\'' +
                ", reagentName='" + reagentName + '\'' +
                ", reagentProjectList=" + reagentProjectList +
                ", price=" + price +
                '}';
    }
}
