/*
 * Holds three string fields, each with a plain getter and setter, plus a nested interface of named
 * string constants.
 */
package com.telvevio.dhcontrol.model;

/**
 * No constructor is declared, so a new instance has all three fields null until set.
 */
public class InImageInfo {
    private String name;
    private String suf;
    private String whq;



    public String getWhq() {
        return whq;
    }

    public void setWhq(String whq) {
        this.whq = whq;
    }

    public String getSuf() {
        return suf;
    }

    public void setSuf(String suf) {
        this.suf = suf;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Interface constants are implicitly public, static and final, so they are read as
     * InImageInfo.IMAGE_QUALTY.Q5_300_300 with no instance; each is a fixed string that nothing in
     * this class parses.
     */
    public interface IMAGE_QUALTY{
        /**
         * 图片质量
         */
        String Q0_800_800="w800_h800_q0";
        String Q5_300_300="w300_h300_q5";
        String Q_320_480="w320_h480_q1";
        String Q_200_200="w200_h200_q5";
        String Q1_148_148="w148_h148_q1";
        String Q1_300_300="w300_h300_q1";
        String Q1_180_180="w180_h180_q1";
        String Q5_800_800="w800_h800_q5";
        String Q5_148_148="w148_h148_q5";
        String Q5_180_180="w180_h180_q5";
        String Q_600_800="w600_h800_q0";
    }
}
