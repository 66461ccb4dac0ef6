/*
 * View holder for one test item. It stores the item's name, reference, result, reagent id,
 * exception type, reagent number and result unit, all as Strings.
 */
package com.telvevio.dhcontrol.model;

/**
 * Results and references are kept as text, so a value such as 5.6 is never parsed and no numeric
 * comparison happens here. The class is not Serializable.
 */
public class IpoctTakeItemViewInfo {

    private String projectName;
    private String projectRefer;
    private String projectResult;
    private String reagentId;
    /**
     * Plain String; this class assigns no meaning or set of values to it.
     */
    private String exceptionType;
    private String reagentNum;
    private String resultUnit;

    public String getProjectRefer() {
        return projectRefer;
    }

    public void setProjectRefer(String projectRefer) {
        this.projectRefer = projectRefer;
    }

    public String getProjectResult() {
        return projectResult;
    }

    public void setProjectResult(String projectResult) {
        this.projectResult = projectResult;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getReagentId() {
        return reagentId;
    }

    public void setReagentId(String reagentId) {
        this.reagentId = reagentId;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    @Override
    public String toString() {
        // Uses a semicolon-separated key=value form without the class name. It leaves out
        // reagentId, reagentNum and resultUnit, so two items that differ only in those fields
        // print identically.
        return "projectName=" + projectName + ";projectResult=" + projectResult + ";projectRefer=" + projectRefer + ";exceptionType=" + exceptionType;
    }

    /**
     * Kept apart from projectResult; toString does not join the unit to the result.
     */
    public String getResultUnit() {
        return resultUnit;
    }

    public void setResultUnit(String resultUnit) {
        this.resultUnit = resultUnit;
    }

    public String getReagentNum() {
        return reagentNum;
    }

    public void setReagentNum(String reagentNum) {
        this.reagentNum = reagentNum;
    }


}
