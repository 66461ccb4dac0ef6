/*
 * Holds one department of a hospital's registration list: an Integer id, a name and an Integer
 * availability flag, all null after construction.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A department of a hospital in the registration system.
 */
public class OutGuaHaoHospitalDepartment implements Serializable {

    /** 科室id */
    private Integer deptId;
    /** 科室名称 */
    private String deptName;
    /** 是否有号源 */
    private Integer hasRes;

    public OutGuaHaoHospitalDepartment() {
    }

    /**
     * deptId is an Integer here while OutGuaHaoSchedule holds deptId as a Long, so matching the
     * two needs a conversion.
     */
    public Integer getDeptId() {
        return deptId;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Boxed and null until set, so check it before unboxing to int.
     */
    public Integer getHasRes() {
        return hasRes;
    }

    public void setHasRes(Integer hasRes) {
        this.hasRes = hasRes;
    }
}
