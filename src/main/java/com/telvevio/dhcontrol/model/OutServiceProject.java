package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A service project of a resident.
 */
public class OutServiceProject implements Serializable {

    public OutServiceProject() {
    }
}
