package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A community of the dictionary.
 */
public class OutCommunityInfo implements Serializable {

    public OutCommunityInfo() {
    }
}
