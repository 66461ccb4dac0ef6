/*
 * Pairs a branch id with its name for one campus of a hospital; unlike the hospital's own Long id,
 * branchId is kept as a String, so comparisons use equals on text.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A branch (district) of a hospital in the registration system.
 */
public class OutGuaHaoHospitalDistrict implements Serializable {

    /** 院区id */
    private String branchId;
    /** 院区名称 */
    private String branchName;

    public OutGuaHaoHospitalDistrict() {
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
