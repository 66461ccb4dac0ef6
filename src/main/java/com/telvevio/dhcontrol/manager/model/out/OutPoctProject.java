/*
 * Holds one POCT project: a code, a short name and a full name, plus price, governmentPay,
 * personallyPay and discount amounts. Every field starts null and is set and read directly. No
 * accessor derives one amount from another, so the four amounts agree only if callers keep them in
 * agreement.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;

public class OutPoctProject implements Serializable {


    private String projectCode;
    private String projectSimple;
    private String projectName;
    /**
     * The four amounts are Double wrappers. An unset amount is null, and unboxing it to double
     * throws NullPointerException.
     */
    private Double price;
    private Double governmentPay;
    private Double personallyPay;
    private Double discount;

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
        // Prints the code and the two names quoted and the four amounts bare, with nulls shown as
        // null.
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
