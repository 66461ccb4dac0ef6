/*
 * Serializable bean for one billable test item: three text identifiers and four boxed Double
 * amounts, each reached through a plain getter and setter with no checks and no derived values.
 * OutPoctReagent keeps a list of these, so each reagent carries the items it covers.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

public class OutPoctProject implements Serializable {
    private String projectCode;//项目编码
    private String projectSimple;//项目简称
    private String projectName;//项目名称
    /**
     * The four amounts are boxed Doubles, so an amount never set reads back as null rather than
     * 0.0, and unboxing it in arithmetic throws NullPointerException.
     */
    private Double price;//项目价格
    /**
     * Nothing here checks that governmentPay and personallyPay add up to price, or that discount
     * stays in any range. The setters store whatever they receive, including null or negative
     * values.
     */
    private Double governmentPay;//政府支付
    private Double personallyPay;//个人支付
    private Double discount;//折扣

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectSimple() {
        return projectSimple;
    }

    public void setProjectSimple(String projectSimple) {
        this.projectSimple = projectSimple;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getGovernmentPay() {
        return governmentPay;
    }

    public void setGovernmentPay(Double governmentPay) {
        this.governmentPay = governmentPay;
    }

    public Double getPersonallyPay() {
        return personallyPay;
    }

    public void setPersonallyPay(Double personallyPay) {
        this.personallyPay = personallyPay;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
        // Joins every field into one line. A null field prints as the text null, and Doubles print
        // in Java's default form, such as 12.5.
        return "OutIpoctProject{" +
                "projectCode='" + projectCode + '\'' +
                ", projectSimple='" + projectSimple + '\'' +
                ", projectName='" + projectName + '\'' +
                ", price=" + price +
                ", governmentPay=" + governmentPay +
                ", personallyPay=" + personallyPay +
                ", discount=" + discount +
                '}';
    }
}
