package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A file name split into name and suffix (suf) for the upload endpoints.
 */
public class InFileInfo implements Serializable {

    /** 文件名 */
    private String name;
    /** 后缀 */
    private String suf;

    public InFileInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuf() {
        return suf;
    }

    public void setSuf(String suf) {
        this.suf = suf;
    }
}
