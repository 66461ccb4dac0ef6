/*
 * Serializable bean for one constitution type in an assessment result, holding its score, a
 * verdict string and several care-advice texts. It has only plain getters and setters, with no
 * checks or derived values.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * One constitution type in a Chinese-medicine assessment result, with its score and care advice.
 */
public class ChineseMedicine implements Serializable {

    /** 体质类型 */
    private String physicalType;
    /** 得分 */
    private Integer score;
    /** 判定结果: 是 / 基本是 / 倾向是 */
    private String result;
    /** 体质特征 */
    private String physicalFeature;
    /** 饮食调养 */
    private String dietCare;
    /** 经络保健 */
    private String meridianHealth;
    /** 运动保健 */
    private String sportHealth;
    /** 注意事项 */
    private String announcements;

    /**
     * All fields start null, including score.
     */
    public ChineseMedicine() {
    }

    public String getPhysicalType() {
        return physicalType;
    }

    public void setPhysicalType(String physicalType) {
        this.physicalType = physicalType;
    }

    /**
     * Score is an Integer, so it is null until set. Unboxing a null score into an int throws a
     * NullPointerException.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * The verdict is kept as a free string. Nothing here checks it against the expected verdict
     * values.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPhysicalFeature() {
        return physicalFeature;
    }

    public void setPhysicalFeature(String physicalFeature) {
        this.physicalFeature = physicalFeature;
    }

    /**
     * The advice texts (diet, meridian, sport, announcements) are independent strings that may
     * each stay null.
     */
    public String getDietCare() {
        return dietCare;
    }

    public void setDietCare(String dietCare) {
        this.dietCare = dietCare;
    }

    public String getMeridianHealth() {
        return meridianHealth;
    }

    public void setMeridianHealth(String meridianHealth) {
        this.meridianHealth = meridianHealth;
    }

    public String getSportHealth() {
        return sportHealth;
    }

    public void setSportHealth(String sportHealth) {
        this.sportHealth = sportHealth;
    }

    /**
     * Returns whatever was last set, or null.
     */
    public String getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(String announcements) {
        this.announcements = announcements;
    }
}
