/*
 * Describes one downloadable software release: where the package lives, its numeric version, a
 * display name, a change log and a download time. It is filled either all at once through the
 * five-argument constructor or field by field through setters.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Date;

public class OutDoctorSoft implements Serializable {
    private String softPath;
    /**
     * Boxed Long, so it is null when unset; comparing two releases needs a null check before
     * unboxing or it throws NullPointerException.
     */
    private Long version;
    private String versionName;
    private String softUpdateLog;
    /**
     * The Date is stored and returned as the same mutable object, so changing the instance a
     * caller passed in or got back changes this record.
     */
    private Date downTime;

    public OutDoctorSoft() {
    }

    public OutDoctorSoft(String softPath, Long version, String versionName, String softUpdateLog, Date downTime) {
        this.softPath = softPath;
        this.version = version;
        this.versionName = versionName;
        this.softUpdateLog = softUpdateLog;
        this.downTime = downTime;
    }

    public String getSoftPath() {
        return softPath;
    }

    public void setSoftPath(String softPath) {
        this.softPath = softPath;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Date getDownTime() {
        return downTime;
    }

    public void setDownTime(Date downTime) {
        this.downTime = downTime;
    }

    public String getSoftUpdateLog() {
        return softUpdateLog;
    }

    public void setSoftUpdateLog(String softUpdateLog) {
        this.softUpdateLog = softUpdateLog;
    }

    @Override
    public String toString() {
        // Version and date print without quotes, so a missing version shows as version=null and a
        // set one as version=12.
        return "OutDoctorSoft{" +
                "softPath='" + softPath + '\'' +
                ", version=" + version +
                ", versionName='" + versionName + '\'' +
                ", softUpdateLog='" + softUpdateLog + '\'' +
                ", downTime=" + downTime +
                '}';
    }
}
