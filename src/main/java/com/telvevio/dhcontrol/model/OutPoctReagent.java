/*
 * Serializable bean for one reagent chosen at registration. It links an OutPoctData record, the
 * list of OutPoctProject items the reagent covers, and the reagent's own price. OutPoctTake holds
 * a list of these, which gives the nesting take to reagent to project item.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutPoctReagent implements Serializable {
    private String reagentId;
    /**
     * Starts as a new OutPoctData, so getPoctData returns a usable object unless a caller passes
     * null to the setter.
     */
    private OutPoctData poctData = new OutPoctData();
    private String reagentSimple;//试剂简称
    private String reagentName;//试剂名称
    private String reagentProject;//试剂项目
    /**
     * Starts as an empty ArrayList, so callers can add items without a null check. The getter
     * hands out this live list, and the setter swaps in the caller's list without copying it.
     */
    private List<OutPoctProject> reagentProjectList =new ArrayList<>();
    /**
     * This price is kept apart from the prices of the items in reagentProjectList. Nothing here
     * sums the items or compares them with this value.
     */
    private Double price;//试剂价格

    public String getReagentId() {
        return reagentId;
    }

    public void setReagentId(String reagentId) {
        this.reagentId = reagentId;
    }

    public OutPoctData getPoctData() {
        return poctData;
    }
    public void setPoctData(OutPoctData poctData) {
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

    public String getReagentProject() {
        return reagentProject;
    }

    public void setReagentProject(String reagentProject) {
        this.reagentProject = reagentProject;
    }

    public List<OutPoctProject> getReagentProjectList() {
        return reagentProjectList;
    }

    public void setReagentProjectList(List<OutPoctProject> reagentProjectList) {
        this.reagentProjectList = reagentProjectList;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Prints poctData and the whole project list through their own toString methods, so the
        // output grows with the number of items.
        return "OutPoctReagent{" +
                "reagentId='" + reagentId + '\'' +
                ", poctData=" + poctData +
                ", reagentSimple='" + reagentSimple + '\'' +
                ", reagentName='" + reagentName + '\'' +
                ", reagentProject='" + reagentProject + '\'' +
                ", reagentProjectList=" + reagentProjectList +
                ", price=" + price +
                '}';
    }
}
