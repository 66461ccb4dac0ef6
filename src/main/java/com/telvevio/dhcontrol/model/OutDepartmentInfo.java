/*
 * Pairs a department id with its display name in a serializable bean; both strings start null and
 * are read and written only through their accessors.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A hospital department of the dictionary.
 */
public class OutDepartmentInfo implements Serializable {

    /** 科室id */
    private String id;
    /** 科室名称 */
    private String name;

    public OutDepartmentInfo() {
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
}
