/*
 * Holds one software release record as a bean: a path, a numeric version, a version name, update
 * notes and a time. It can be built empty or filled all at once, and it is printed as a
 * semicolon-separated list. Unlike the other beans here, it does not implement Serializable.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.util.Date;

public class OutDoctorSoft {

    private String softPath;//软件下载地址

    private Long version;//软件版本号

    private String versionName;//软件版本号对应号

    private String softUpdateLog;//软件版本需了解的信息

    private Date downTime;//下载时间

    /**
     * Leaves every field null. The five-argument constructor below takes softPath, version,
     * versionName, softUpdateLog and downTime, in that order.
     */
    public OutDoctorSoft() {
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

    public OutDoctorSoft(String softPath, Long version, String versionName, String softUpdateLog, Date downTime) {
        this.softPath = softPath;
        this.version = version;
        this.versionName = versionName;
        this.softUpdateLog = softUpdateLog;
        this.downTime = downTime;
    }

    @Override
    public String toString() {
        // Omits version and starts with versionName, with no braces or quotes. With only
        // versionName set to 1.0, it returns
        // versionName=1.0;downTime=null;softUpdateLog=null;softPath=null.
        return "versionName=" + versionName +
                ";downTime=" + downTime +
                ";softUpdateLog=" + softUpdateLog +
                ";softPath=" + softPath;
    }
}
