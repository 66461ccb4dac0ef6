/*
 * Holds three strings for an image (a compression tag, a file suffix and a file name) and groups
 * fixed width, height and quality tag strings in a nested interface.
 */
package com.telvevio.dhcontrol.manager.model.in;

/**
 * 用于七牛图片压缩标识
 */
public class InImageInfo {

    private String whq;//压缩标识
    private String suf;//文件后缀
    private String name;//文件名称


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
     * 七牛图像平台格式规范
     */
    public interface IMAGE_QUALTY{
        /**
         * Fields of an interface are implicitly public static final, so these tags are
         * compile-time constants. They are read as InImageInfo.IMAGE_QUALTY.Q_200_200 with no
         * instance needed.
         */
        String Q_200_200 = "w200_h200_q5";
        String Q1_148_148 = "w148_h148_q1";
        String Q5_148_148 = "w148_h148_q5";
        String Q1_180_180 = "w180_h180_q1";
        String Q5_180_180 = "w180_h180_q5";
        String Q1_300_300 = "w300_h300_q1";
        String Q5_300_300 = "w300_h300_q5";
        String Q_320_480 = "w320_h480_q1";
        String Q_600_800 = "w600_h800_q5";
    }
}
