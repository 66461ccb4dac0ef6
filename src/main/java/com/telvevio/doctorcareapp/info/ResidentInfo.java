/*
 * Serializable value holder for one resident: name, sex, age, health types, phone, health package,
 * consent flag and two time strings. The nested interfaces hold the int codes these fields are
 * meant to carry. The setters store any int without checking it against those codes.
 */
package com.telvevio.doctorcareapp.info;

import java.io.Serializable;

public class ResidentInfo implements Serializable{

    /**
     * Codes for the sex field; because an int field defaults to 0, an unset sex reads as MALE.
     */
    public interface Sex {
        /**
         * 男性
         */
        int MALE = 0;
        /**
         * 女性
         */
        int FEMALE = 1;
    }

    /**
     * Codes for the entries of the healthType array; a resident can carry several, for example {0,
     * 1} for high sugar and high blood pressure.
     */
    public interface HealthType {
        /**
         * 高糖
         */
        int HIGH_SUGAR = 0;
        /**
         * 高血压
         */
        int HIGH_BLOOD = 1;
        /**
         * 高脂
         */
        int HIGE_FAT = 2;
    }

    /**
     * Codes for agreeType; the default 0 equals UPLOAD_UN, so a new resident reads as not agreed
     * until it is set to UPLOAD.
     */
    public interface AgreeType {
        /**
         * 未同意
         */
        int UPLOAD_UN = 0;
        /**
         * 同意上传数据
         */
        int UPLOAD = 1;
    }

    /**
     * Codes for healthPackage; the default 0 matches NORMAL.
     */
    public interface HealthPackage {
        /**
         * 正常
         */
        int NORMAL = 0;
        /**
         * VIP
         */
        int VIP = 1;
    }

    private String name;
    private int sex;
    private int age;
    /**
     * The array reference is stored and returned as is, so changes made through it show up in this
     * object.
     */
    private int[] healthType;
    private String telephone;
    private int healthPackage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 最新随访时间
     */
    private String newfollowupTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNewfollowupTime() {
        return newfollowupTime;
    }

    public void setNewfollowupTime(String newfollowupTime) {
        this.newfollowupTime = newfollowupTime;
    }

    public int[] getHealthType() {
        return healthType;
    }

    public void setHealthType(int[] healthType) {
        this.healthType = healthType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getHealthPackage() {
        return healthPackage;
    }

    public void setHealthPackage(int healthPackage) {
        this.healthPackage = healthPackage;
    }

    private int agreeType;

    public int getAgreeType() {
        return agreeType;
    }

    public void setAgreeType(int agreeType) {
        this.agreeType = agreeType;
    }
}
