/*
 * Holds display data for one service package: a protocol image, instruction text, an expand flag,
 * the package's list of OutServicePackage items and an OutAgreement. Everything is set and read
 * through accessors, with no logic beyond loading a drawable from a resource id.
 */
package com.telvevio.doctorcareapp.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.telvevio.dhcontrol.model.OutAgreement;
import com.telvevio.dhcontrol.model.OutServicePackage;

import java.util.List;

public class ServicePackageInfo {
    private Drawable protocolImg;

    private int protocolImgResId;

    private String instructions;

    /**
     * Starts true, so a new item counts as expanded until setIsExpand changes it.
     */
    private boolean isExpand = true;

    private List<OutServicePackage> outServicePackageList;

    private OutAgreement servicePackage;

    public OutAgreement getServicePackage() {
        return servicePackage;
    }

    public void setServicePackage(OutAgreement servicePackage) {
        this.servicePackage = servicePackage;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean is) {
        isExpand = is;
    }

    public Drawable getProtocolImg() {
        return protocolImg;
    }

    public int getProtocolImgResId() {
        return protocolImgResId;
    }

    /**
     * Only the Context overload below records a resource id; this one replaces the drawable and
     * leaves protocolImgResId as it was.
     */
    public void setProtocolImg(Drawable protocolImg) {
        this.protocolImg = protocolImg;
    }

    public void setProtocolImg(Context context, int id) {
        // Loads the drawable through ContextCompat and stores the id alongside it, so both getters
        // describe the same image.
        this.protocolImg = ContextCompat.getDrawable(context, id);
        this.protocolImgResId = id;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public List<OutServicePackage> getOutServicePackageList() {
        return outServicePackageList;
    }

    public void setOutServicePackageList(List<OutServicePackage> outServicePackageList) {
        this.outServicePackageList = outServicePackageList;
    }
}
