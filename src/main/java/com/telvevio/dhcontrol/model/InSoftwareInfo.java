package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Query for the newest version of a software by name.
 */
public class InSoftwareInfo implements Serializable {

    /** 软件名称 */
    private String softName;

    public InSoftwareInfo() {
    }

    public String getSoftName() {
        return softName;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }
}
