/*
 * Accumulates three running totals that start at 0.0. Each setter adds its argument to the current
 * total instead of replacing it, so setTotalPrice(12.5) followed by setTotalPrice(7.5) leaves
 * totalPrice at 20.0. Passing null to a setter throws NullPointerException when the sum unboxes
 * it.
 */
package com.telvevio.dhcontrol.manager.model.out;

public class OutPoctPrice {

    private Double totalPrice = 0.0;
    private Double totalGovernmentPay = 0.0;
    private Double totalPersonallyPay = 0.0;

    public Double getTotalPersonallyPay() {
        return totalPersonallyPay;
    }

    public void setTotalPersonallyPay(Double totalPersonallyPay) {
        this.totalPersonallyPay = this.totalPersonallyPay + totalPersonallyPay;
    }

    public Double getTotalGovernmentPay() {
        return totalGovernmentPay;
    }

    public void setTotalGovernmentPay(Double totalGovernmentPay) {
        this.totalGovernmentPay = this.totalGovernmentPay + totalGovernmentPay;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = this.totalPrice + totalPrice;
    }

    @Override
    public String toString() {
        // Joins the three totals with semicolons, for example
        // totalPrice=20.0;totalGovernmentPay=0.0;totalPersonallyPay=0.0.
        return "totalPrice=" + totalPrice + ";" +
                "totalGovernmentPay=" + totalGovernmentPay + ";" +
                "totalPersonallyPay=" + totalPersonallyPay;
    }
}
