/*
 * Serializable bean naming one POCT test project by code, full name and short name, with plain
 * getters and setters.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A POCT test project within a reagent of a take request.
 */
public class InPoctTakeProject implements Serializable {

    /** 项目编码 */
    private String projectCode;
    /** 项目名称 */
    private String projectName;
    /** 项目简称 */
    private String projectSimple;

    /**
     * All three fields start null.
     */
    public InPoctTakeProject() {
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * The short name is independent of projectName. Neither is derived from the other.
     */
    public String getProjectSimple() {
        return projectSimple;
    }

    public void setProjectSimple(String projectSimple) {
        this.projectSimple = projectSimple;
    }
}
