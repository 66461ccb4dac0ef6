package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * Query for the doctors of a hospital, filtered by doctor type.
 */
public class InSearchDoctor implements Serializable {

    /** 机构id */
    private String hospitalId;
    /** 医生类型列表 */
    private List<String> typeList;

    public InSearchDoctor() {
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }
}
