/*
 * Wraps a single drug name string in a serializable bean; it is null until setDrugName is called.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A drug of the drug list.
 */
public class OutDrug implements Serializable {

    private String drugName;

    public OutDrug() {
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }
}
