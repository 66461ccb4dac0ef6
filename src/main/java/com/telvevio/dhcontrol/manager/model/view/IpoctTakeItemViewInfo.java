/*
 * Carries one test item's result as plain strings: item name, reagent identifiers, measured value,
 * reference value, abnormal-state marker and unit, each set and read through its own accessor.
 */
package com.telvevio.dhcontrol.manager.model.view;

/**
 * 项目的结果
 */
public class IpoctTakeItemViewInfo {
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 试剂盘编号
     */
    private String reagentId;
    /**
     * Kept separately from reagentId and has no comment of its own; it is read and written only
     * through getReagentNum and setReagentNum.
     */
    private String reagentNum;
    /**
     * 参数
     */
    private String projectResult;
    /**
     * 参考值
     */
    private String projectRefer;
    /**
     * 异常状态
     */
    private String exceptionType;
    /**
     * 单位
     */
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
        // Lists only name, result, reference value and exception type, separated by semicolons;
        // reagentId, reagentNum and resultUnit are left out, and unset fields print as null.
        return "projectName=" + projectName + ";projectResult=" + projectResult + ";projectRefer=" + projectRefer
                + ";exceptionType=" + exceptionType;
    }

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
