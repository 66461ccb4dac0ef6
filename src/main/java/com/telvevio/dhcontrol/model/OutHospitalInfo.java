/*
 * Holds one institution's id, name and level as three strings, all null after construction. The
 * level is free text here, so nothing limits it to a fixed set of grades.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A hospital (medical institution).
 */
public class OutHospitalInfo implements Serializable {

    /** 机构id */
    private String id;
    /** 机构名称 */
    private String name;
    /** 机构等级 */
    private String hospitalLevel;

    public OutHospitalInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }
}
