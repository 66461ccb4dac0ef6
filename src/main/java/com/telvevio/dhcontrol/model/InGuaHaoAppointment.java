/*
 * Holds sixteen values for one request as String and boxed fields, each read and written through a
 * plain getter and setter with no validation or defaults. Every field starts as null. patid is a
 * Long, and returnflag and utype are Integers, so callers that unbox them must handle null. The
 * class is Serializable and holds only String, Long and Integer fields, and toString prints every
 * field for inspection.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * 功    能: 挂号预约
 */

public class InGuaHaoAppointment implements Serializable {

    private String schid;//排班记录ID
    private String pointid;//挂号记录ID
    private String schtime;//预约时段
    /**
     * Held as a String rather than a number, so values compare as text and "10" sorts before "9".
     */
    private String seq;//预约号
    private Long patid;//就诊人id
    private String patname;//就诊姓名
    private String idcardtype;//证件类型
    /**
     * idcardtype and patidcard are independent fields, and nothing checks the number against the
     * stated type.
     */
    private String patidcard;//证件号码
    private String patmobile;//手机号码
    private String patgender;//性别
    private String pataddr;//地址
    /**
     * Free-form String; no date format is parsed or checked here.
     */
    private String birthday;//出生日期
    /**
     * Boxed Integer with no fixed set of values defined here; setReturnflag accepts any value or
     * null.
     */
    private Integer returnflag;//返回标记
    private String captcha;//验证码
    private Integer utype;//预约来源
    private String uid;//用户id

    public String getSchid() {
        return schid;
    }

    public void setSchid(String schid) {
        this.schid = schid;
    }

    public String getPointid() {
        return pointid;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public String getSchtime() {
        return schtime;
    }

    public void setSchtime(String schtime) {
        this.schtime = schtime;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public Long getPatid() {
        return patid;
    }

    /**
     * Takes a boxed Long, so null is accepted and clears the field.
     */
    public void setPatid(Long patid) {
        this.patid = patid;
    }

    public String getPatname() {
        return patname;
    }

    public void setPatname(String patname) {
        this.patname = patname;
    }

    public String getIdcardtype() {
        return idcardtype;
    }

    public void setIdcardtype(String idcardtype) {
        this.idcardtype = idcardtype;
    }

    public String getPatidcard() {
        return patidcard;
    }

    public void setPatidcard(String patidcard) {
        this.patidcard = patidcard;
    }

    public String getPatmobile() {
        return patmobile;
    }

    public void setPatmobile(String patmobile) {
        this.patmobile = patmobile;
    }

    public String getPatgender() {
        return patgender;
    }

    public void setPatgender(String patgender) {
        this.patgender = patgender;
    }

    public String getPataddr() {
        return pataddr;
    }

    public void setPataddr(String pataddr) {
        this.pataddr = pataddr;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getReturnflag() {
        return returnflag;
    }

    public void setReturnflag(Integer returnflag) {
        this.returnflag = returnflag;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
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

    @Override
    public String toString() {
        // Prints the fields in declaration order and wraps String values in single quotes. uid is
        // the only String appended without quotes, so an unset uid shows as uid=null while an
        // unset patname shows as patname='null'.
        return "InGuaHaoAppointment{" +
                "schid='" + schid + '\'' +
                ", pointid='" + pointid + '\'' +
                ", schtime='" + schtime + '\'' +
                ", seq='" + seq + '\'' +
                ", patid=" + patid +
                ", patname='" + patname + '\'' +
                ", idcardtype='" + idcardtype + '\'' +
                ", patidcard='" + patidcard + '\'' +
                ", patmobile='" + patmobile + '\'' +
                ", patgender='" + patgender + '\'' +
                ", pataddr='" + pataddr + '\'' +
                ", birthday='" + birthday + '\'' +
                ", returnflag=" + returnflag +
                ", captcha='" + captcha + '\'' +
                ", utype=" + utype +
                ", uid=" + uid +
                '}';
    }
}
