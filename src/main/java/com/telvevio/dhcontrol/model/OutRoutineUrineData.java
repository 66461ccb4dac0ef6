/*
 * Holds one urine test result as a serializable bean: for each of eleven measured items it keeps
 * three strings, the reading, its reference range and an exception type, then a test type and two
 * timestamps. Values enter only through setters and leave through getters or toString. No method
 * compares a reading with its range or fills in the exception type, so the caller must set all
 * three parts of each triple, and the parts may disagree. A free-form map carries extra values,
 * and any field not yet set is null.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * 尿液检测
 */

public class OutRoutineUrineData implements Serializable {
    /**
     * Starts as an empty map, never null unless replaced. Because the class is Serializable, every
     * value put here must itself be serializable, or writing the object with ObjectOutputStream
     * throws NotSerializableException.
     */
    private HashMap<String,Object> mapValue = new HashMap<String, Object>();
    /**
     * id names this record while peopleId links it to a person; both are free text with no format
     * or existence check.
     */
    private String id;
    private String peopleId;
    /**
     * From here on, each item is a triple in the same order: reading, reference range, exception
     * type. Readings are Strings, so non-numeric results are kept as given, and any numeric
     * comparison against the range needs the caller to parse both first.
     */
    private String leu;
    private String leuReferenceRange;
    private String leuExceptionType;
    private String nit;
    private String nitReferenceRange;
    private String nitExceptionType;
    private String ubg;
    private String ubgReferenceRange;
    private String ubgExceptionType;
    private String pro;
    private String proReferenceRange;
    private String proExceptionType;
    private String ph;
    private String phReferenceRange;
    private String phExceptionType;
    private String bld;
    private String bldReferenceRange;
    private String bldExceptionType;
    private String sg;
    private String sgReferenceRange;
    private String sgExceptionType;
    private String ket;
    private String ketReferenceRange;
    private String ketExceptionType;
    private String bil;
    private String bilReferenceRange;
    private String bilExceptionType;
    private String glu;
    private String gluReferenceRange;
    private String gluExceptionType;
    private String vc;
    private String vcReferenceRange;
    private String vcExceptionType;
    /**
     * testType is the only field that describes the test as a whole rather than a single item.
     */
    private String testType; //检测类型
    /**
     * Both Date fields are stored by reference with no copy, and nothing checks that upTime falls
     * after useTime.
     */
    private Date useTime; //使用开始时间
    private Date upTime;  //上传时间

    /**
     * Returns the live map, not a copy, so changes through the result alter this record and appear
     * in toString.
     */
    public HashMap<String, Object> getMapValue() {
        return mapValue;
    }

    /**
     * Swaps in the caller's map object; a null here makes getMapValue return null and toString
     * print mapValue=null.
     */
    public void setMapValue(HashMap<String, Object> mapValue) {
        this.mapValue = mapValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    /**
     * Every accessor for the triples works the same way: a plain field read or write with no
     * validation, so setting a reading leaves its range and exception type untouched.
     */
    public String getLeu() {
        return leu;
    }

    public void setLeu(String leu) {
        this.leu = leu;
    }

    public String getLeuReferenceRange() {
        return leuReferenceRange;
    }

    public void setLeuReferenceRange(String leuReferenceRange) {
        this.leuReferenceRange = leuReferenceRange;
    }

    /**
     * The exception type is stored as given; nothing in this class derives it from leu and
     * leuReferenceRange, so the two can drift apart when only one of them is updated.
     */
    public String getLeuExceptionType() {
        return leuExceptionType;
    }

    public void setLeuExceptionType(String leuExceptionType) {
        this.leuExceptionType = leuExceptionType;
    }

    public String getNit() {
        return nit;
    }

    public void setNit(String nit) {
        this.nit = nit;
    }

    public String getNitReferenceRange() {
        return nitReferenceRange;
    }

    public void setNitReferenceRange(String nitReferenceRange) {
        this.nitReferenceRange = nitReferenceRange;
    }

    public String getNitExceptionType() {
        return nitExceptionType;
    }

    public void setNitExceptionType(String nitExceptionType) {
        this.nitExceptionType = nitExceptionType;
    }

    public String getUbg() {
        return ubg;
    }

    public void setUbg(String ubg) {
        this.ubg = ubg;
    }

    public String getUbgReferenceRange() {
        return ubgReferenceRange;
    }

    public void setUbgReferenceRange(String ubgReferenceRange) {
        this.ubgReferenceRange = ubgReferenceRange;
    }

    public String getUbgExceptionType() {
        return ubgExceptionType;
    }

    public void setUbgExceptionType(String ubgExceptionType) {
        this.ubgExceptionType = ubgExceptionType;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getProReferenceRange() {
        return proReferenceRange;
    }

    public void setProReferenceRange(String proReferenceRange) {
        this.proReferenceRange = proReferenceRange;
    }

    public String getProExceptionType() {
        return proExceptionType;
    }

    public void setProExceptionType(String proExceptionType) {
        this.proExceptionType = proExceptionType;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getPhReferenceRange() {
        return phReferenceRange;
    }

    public void setPhReferenceRange(String phReferenceRange) {
        this.phReferenceRange = phReferenceRange;
    }

    public String getPhExceptionType() {
        return phExceptionType;
    }

    public void setPhExceptionType(String phExceptionType) {
        this.phExceptionType = phExceptionType;
    }

    public String getBld() {
        return bld;
    }

    public void setBld(String bld) {
        this.bld = bld;
    }

    public String getBldReferenceRange() {
        return bldReferenceRange;
    }

    public void setBldReferenceRange(String bldReferenceRange) {
        this.bldReferenceRange = bldReferenceRange;
    }

    public String getBldExceptionType() {
        return bldExceptionType;
    }

    public void setBldExceptionType(String bldExceptionType) {
        this.bldExceptionType = bldExceptionType;
    }

    public String getSg() {
        return sg;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }

    public String getSgReferenceRange() {
        return sgReferenceRange;
    }

    public void setSgReferenceRange(String sgReferenceRange) {
        this.sgReferenceRange = sgReferenceRange;
    }

    public String getSgExceptionType() {
        return sgExceptionType;
    }

    public void setSgExceptionType(String sgExceptionType) {
        this.sgExceptionType = sgExceptionType;
    }

    public String getKet() {
        return ket;
    }

    public void setKet(String ket) {
        this.ket = ket;
    }

    public String getKetReferenceRange() {
        return ketReferenceRange;
    }

    public void setKetReferenceRange(String ketReferenceRange) {
        this.ketReferenceRange = ketReferenceRange;
    }

    public String getKetExceptionType() {
        return ketExceptionType;
    }

    public void setKetExceptionType(String ketExceptionType) {
        this.ketExceptionType = ketExceptionType;
    }

    public String getBil() {
        return bil;
    }

    public void setBil(String bil) {
        this.bil = bil;
    }

    public String getBilReferenceRange() {
        return bilReferenceRange;
    }

    public void setBilReferenceRange(String bilReferenceRange) {
        this.bilReferenceRange = bilReferenceRange;
    }

    public String getBilExceptionType() {
        return bilExceptionType;
    }

    public void setBilExceptionType(String bilExceptionType) {
        this.bilExceptionType = bilExceptionType;
    }

    public String getGlu() {
        return glu;
    }

    public void setGlu(String glu) {
        this.glu = glu;
    }

    public String getGluReferenceRange() {
        return gluReferenceRange;
    }

    public void setGluReferenceRange(String gluReferenceRange) {
        this.gluReferenceRange = gluReferenceRange;
    }

    public String getGluExceptionType() {
        return gluExceptionType;
    }

    public void setGluExceptionType(String gluExceptionType) {
        this.gluExceptionType = gluExceptionType;
    }

    public String getVc() {
        return vc;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public String getVcReferenceRange() {
        return vcReferenceRange;
    }

    public void setVcReferenceRange(String vcReferenceRange) {
        this.vcReferenceRange = vcReferenceRange;
    }

    public String getVcExceptionType() {
        return vcExceptionType;
    }

    public void setVcExceptionType(String vcExceptionType) {
        this.vcExceptionType = vcExceptionType;
    }

    /**
     * Returns the test type as last set, or null if it was never set.
     */
    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    /**
     * Returns the stored Date itself, so a caller that modifies it alters this record.
     */
    public Date getUseTime() {
        return useTime;
    }

    public void setUseTime(Date useTime) {
        this.useTime = useTime;
    }

    /**
     * Same as getUseTime: the stored Date is returned, not a copy.
     */
    public Date getUpTime() {
        return upTime;
    }

    public void setUpTime(Date upTime) {
        this.upTime = upTime;
    }

    /**
     * Prints every field in declaration order, grouped by triple; String values appear in single
     * quotes, so an unset one shows as 'null', while mapValue and both dates print unquoted.
     * Example: with only leu set to v, the output contains leu='v', leuReferenceRange='null',
     * leuExceptionType='null'. A new field is missing from this output until it is added here by
     * hand.
     */
    @Override
    public String toString() {
        return "OutRoutineUrineData{" +
                "mapValue=" + mapValue +
                ", id='" + id + '\'' +
                ", peopleId='" + peopleId + '\'' +
                ", leu='" + leu + '\'' +
                ", leuReferenceRange='" + leuReferenceRange + '\'' +
                ", leuExceptionType='" + leuExceptionType + '\'' +
                ", nit='" + nit + '\'' +
                ", nitReferenceRange='" + nitReferenceRange + '\'' +
                ", nitExceptionType='" + nitExceptionType + '\'' +
                ", ubg='" + ubg + '\'' +
                ", ubgReferenceRange='" + ubgReferenceRange + '\'' +
                ", ubgExceptionType='" + ubgExceptionType + '\'' +
                ", pro='" + pro + '\'' +
                ", proReferenceRange='" + proReferenceRange + '\'' +
                ", proExceptionType='" + proExceptionType + '\'' +
                ", ph='" + ph + '\'' +
                ", phReferenceRange='" + phReferenceRange + '\'' +
                ", phExceptionType='" + phExceptionType + '\'' +
                ", bld='" + bld + '\'' +
                ", bldReferenceRange='" + bldReferenceRange + '\'' +
                ", bldExceptionType='" + bldExceptionType + '\'' +
                ", sg='" + sg + '\'' +
                ", sgReferenceRange='" + sgReferenceRange + '\'' +
                ", sgExceptionType='" + sgExceptionType + '\'' +
                ", ket='" + ket + '\'' +
                ", ketReferenceRange='" + ketReferenceRange + '\'' +
                ", ketExceptionType='" + ketExceptionType + '\'' +
                ", bil='" + bil + '\'' +
                ", bilReferenceRange='" + bilReferenceRange + '\'' +
                ", bilExceptionType='" + bilExceptionType + '\'' +
                ", glu='" + glu + '\'' +
                ", gluReferenceRange='" + gluReferenceRange + '\'' +
                ", gluExceptionType='" + gluExceptionType + '\'' +
                ", vc='" + vc + '\'' +
                ", vcReferenceRange='" + vcReferenceRange + '\'' +
                ", vcExceptionType='" + vcExceptionType + '\'' +
                ", testType='" + testType + '\'' +
                ", useTime=" + useTime +
                ", upTime=" + upTime +
                '}';
    }
}
