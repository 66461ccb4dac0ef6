package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A drug of the drug list.
 */
public class OutDrug implements Serializable {

    public OutDrug() {
    }
}
