/*
 * Describes one booked appointment for display: its id and status code, the hospital, department,
 * doctor and patient names, and the visit date, time and sequence number. Only bookStatus is
 * numeric; the date, time and sequence stay strings as set, so sorting or comparing them follows
 * text order, not calendar or numeric order.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * A registration (GuaHao) appointment.
 */
public class OutGuaHaoAppointment implements Serializable {

    /** 预约id */
    private String bookId;
    /** 预约状态 */
    private Integer bookStatus;
    /** 医院 */
    private String hosName;
    /** 科室 */
    private String deptName;
    /** 医生 */
    private String docName;
    /** 就诊人 */
    private String patName;
    /** 就诊日期 */
    private String schDate;
    /** 就诊时间 */
    private String schTime;
    /** 就诊序号 */
    private String pointSeq;

    public OutGuaHaoAppointment() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Boxed Integer, null on a fresh instance; compare with equals or unbox only after a null
     * check, because == on Integer values outside the small cached range compares references.
     */
    public Integer getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(Integer bookStatus) {
        this.bookStatus = bookStatus;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getSchDate() {
        return schDate;
    }

    public void setSchDate(String schDate) {
        this.schDate = schDate;
    }

    public String getSchTime() {
        return schTime;
    }

    public void setSchTime(String schTime) {
        this.schTime = schTime;
    }

    public String getPointSeq() {
        return pointSeq;
    }

    public void setPointSeq(String pointSeq) {
        this.pointSeq = pointSeq;
    }
}
