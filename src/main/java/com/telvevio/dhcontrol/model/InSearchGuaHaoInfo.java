/*
 * Serializable query bean whose fields name a hospital, branch, department, doctor, user, patient,
 * schedule and booking, plus a date range and paging.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * All fields are boxed types, so every one can be left null. Numeric ids are Long while uid, schid
 * and bookid are Strings. Nothing checks that begindate precedes enddate or that the paging values
 * are positive.
 */
public class InSearchGuaHaoInfo implements Serializable {
    /*医院ID*/
    private Long hosid;
    /*院区ID*/
    private Long branchid;
    /*科室ID*/
    private Long deptid;
    /*医生ID*/
    private Long docid;
    /*用户类型*/
    private Integer utype;
    /*用户ID*/
    private String uid;
    /*就诊人ID*/
    private Long patid;
    /*排班ID*/
    private String schid;
    /*预约ID*/
    private String bookid;
    /*是否预约*/
    private Integer isbooking;
    /*开始日期*/
    private String begindate;
    /*结束日期*/
    private String enddate;
    /**
     * Page number for paging, stored as given. This class fixes no starting value and no lower
     * bound.
     */
    private Integer pagenum;
    /*每页显示条数*/
    private Integer pagesize;

    public Long getHosid() {
        return hosid;
    }

    public void setHosid(Long hosid) {
        this.hosid = hosid;
    }

    public Long getBranchid() {
        return branchid;
    }

    public void setBranchid(Long branchid) {
        this.branchid = branchid;
    }

    public Long getDeptid() {
        return deptid;
    }

    public void setDeptid(Long deptid) {
        this.deptid = deptid;
    }

    public Long getDocid() {
        return docid;
    }

    public void setDocid(Long docid) {
        this.docid = docid;
    }

    public Integer getUtype() {
        return utype;
    }

    public void setUtype(Integer utype) {
        this.utype = utype;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Long getPatid() {
        return patid;
    }

    public void setPatid(Long patid) {
        this.patid = patid;
    }

    public String getSchid() {
        return schid;
    }

    public void setSchid(String schid) {
        this.schid = schid;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public Integer getIsbooking() {
        return isbooking;
    }

    public void setIsbooking(Integer isbooking) {
        this.isbooking = isbooking;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public Integer getPagenum() {
        return pagenum;
    }

    public void setPagenum(Integer pagenum) {
        this.pagenum = pagenum;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    @Override
    public String toString() {
        // Long and Integer fields are unquoted. schid, bookid, begindate and enddate are wrapped
        // in single quotes, but uid is not.
        return "InSearchGuaHaoInfo{" +
                "hosid=" + hosid +
                ", branchid=" + branchid +
                ", deptid=" + deptid +
                ", docid=" + docid +
                ", utype=" + utype +
                ", uid=" + uid +
                ", patid=" + patid +
                ", schid='" + schid + '\'' +
                ", bookid='" + bookid + '\'' +
                ", isbooking=" + isbooking +
                ", begindate='" + begindate + '\'' +
                ", enddate='" + enddate + '\'' +
                ", pagenum=" + pagenum +
                ", pagesize=" + pagesize +
                '}';
    }
}
