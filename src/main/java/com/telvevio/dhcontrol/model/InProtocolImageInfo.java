/*
 * Wraps a single String, protocolPhoto, behind a getter and setter, with no toString or
 * Serializable marker.
 */
package com.telvevio.dhcontrol.model;

/**
 * 签约申请表的图片信息
 */
public class InProtocolImageInfo {
    private String protocolPhoto;

    public String getProtocolPhoto() {
        return protocolPhoto;
    }

    public void setProtocolPhoto(String protocolPhoto) {
        this.protocolPhoto = protocolPhoto;
    }
}
