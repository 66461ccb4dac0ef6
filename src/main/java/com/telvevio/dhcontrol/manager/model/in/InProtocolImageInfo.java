/*
 * Carries a single protocol photo string with no checks; it is null until setProtocolPhoto is
 * called.
 */
package com.telvevio.dhcontrol.manager.model.in;

public class InProtocolImageInfo {
    private  String protocolPhoto;

    public String getProtocolPhoto() {
        return protocolPhoto;
    }

    public void setProtocolPhoto(String protocolPhoto) {
        this.protocolPhoto = protocolPhoto;
    }

}
