/*
 * Holds one dictionary entry as a pair of strings, the bianma code and its name, both null after
 * the no-argument constructor until their setters run.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A dictionary word: code (bianma) and name.
 */
public class OutDictionary implements Serializable {

    /** 编码 */
    private String bianma;
    /** 名称 */
    private String name;

    public OutDictionary() {
    }

    public String getBianma() {
        return bianma;
    }

    public void setBianma(String bianma) {
        this.bianma = bianma;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
