/*
 * Bundles six independent counters into one serializable object that callers fill through setters
 * and read back as a whole. Nothing in it computes or cross-checks the counts.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * Each counter starts at 0, so a fresh instance reports zero instead of null. The setters still
 * accept null, after which the getter returns null and toString prints null.
 */
public class OutInfoNumber implements Serializable{

    //签约居民数量
    private Integer contractedPeopleNum = 0;
    //重点人群数量
    private Integer keyPopulationNum = 0;
    //我的人群数量
    private Integer myPeopleNum = 0;
    //异常检测数量
    private Integer abnormalDetectionNum = 0;
    //待录入档案数量
    private Integer toFileNum = 0;
    //待签约数量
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

    public Integer getMyPeopleNum() {
        return myPeopleNum;
    }

    public void setMyPeopleNum(Integer myPeopleNum) {
        this.myPeopleNum = myPeopleNum;
    }

    public Integer getAbnormalDetectionNum() {
        return abnormalDetectionNum;
    }

    public void setAbnormalDetectionNum(Integer abnormalDetectionNum) {
        this.abnormalDetectionNum = abnormalDetectionNum;
    }

    /**
     * No relation between counters is enforced; for example, toFileNum may exceed myPeopleNum.
     */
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

    @Override
    public String toString() {
        // Fields print in declaration order; with defaults the line is
        // OutInfoNumber{contractedPeopleNum=0, keyPopulationNum=0, ...}.
        return "OutInfoNumber{" +
                "contractedPeopleNum=" + contractedPeopleNum +
                ", keyPopulationNum=" + keyPopulationNum +
                ", myPeopleNum=" + myPeopleNum +
                ", abnormalDetectionNum=" + abnormalDetectionNum +
                ", toFileNum=" + toFileNum +
                ", toContractNum=" + toContractNum +
                '}';
    }
}
