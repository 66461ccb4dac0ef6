/*
 * Serializable id-and-name pair for one street entry, filled field by field through the
 * no-argument constructor and setters, with no validation.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A street of the dictionary.
 */
public class OutStreetInfo implements Serializable {

    /** 街道id */
    private String id;
    /** 街道名称 */
    private String name;

    public OutStreetInfo() {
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
