/*
 * Carries five count totals, each a boxed Integer that starts at 0 and is read or replaced through
 * plain getters and setters.
 */
package com.telvevio.dhcontrol.manager.model.out;

/**
 * Unlike the form classes in this package, it does not implement Serializable.
 */
public class OutInfoNumber {

    /**
     * Starting at 0 rather than null means a count that is never set reads as 0 and unboxes
     * safely, though a setter can still store null.
     */
    private Integer contractedPeopleNum = 0;
    private Integer keyPopulationNum = 0;
    private Integer abnormalDetectionNum = 0;
    private Integer toFileNum = 0;
    private Integer toContractNum = 0;

    public Integer getContractedPeopleNum() {
        return contractedPeopleNum;
    }

    public void setContractedPeopleNum(Integer contractedPeopleNum) {
        this.contractedPeopleNum = contractedPeopleNum;
    }

    public Integer getKeyPopulationNum() {
        return keyPopulationNum;
    }

    public void setKeyPopulationNum(Integer keyPopulationNum) {
        this.keyPopulationNum = keyPopulationNum;
    }

    public Integer getAbnormalDetectionNum() {
        return abnormalDetectionNum;
    }

    public void setAbnormalDetectionNum(Integer abnormalDetectionNum) {
        this.abnormalDetectionNum = abnormalDetectionNum;
    }

    public Integer getToFileNum() {
        return toFileNum;
    }

    public void setToFileNum(Integer toFileNum) {
        this.toFileNum = toFileNum;
    }

    public Integer getToContractNum() {
        return toContractNum;
    }

    public void setToContractNum(Integer toContractNum) {
        this.toContractNum = toContractNum;
    }

}
