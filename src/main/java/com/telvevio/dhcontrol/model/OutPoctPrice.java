/*
 * Running totals for test charges. Each of the three amounts starts at 0.0, and every setter adds
 * its argument to the current total instead of replacing it. For example, setTotalPrice(10.0)
 * followed by setTotalPrice(5.5) leaves totalPrice at 15.5.
 */
package com.telvevio.dhcontrol.model;

public class OutPoctPrice {
    /**
     * 总费用
     */
    private Double totalPrice = 0.00;
    /**
     * 政府承担费用
     */
    private Double totalGovernmentPay = 0.00;
    /**
     * 个人共计承担费用
     */
    private Double totalPersonallyPay = 0.00;

    public Double getTotalPersonallyPay() {
        return totalPersonallyPay;
    }

    public void setTotalPersonallyPay(Double totalPersonallyPay) {
        // Adds rather than assigns. A null argument throws NullPointerException when it is unboxed
        // for the addition.
        this.totalPersonallyPay += totalPersonallyPay;
    }

    public Double getTotalGovernmentPay() {
        return totalGovernmentPay;
    }

    public void setTotalGovernmentPay(Double totalGovernmentPay) {
        // Accumulates the same way as setTotalPersonallyPay, with the same null rule.
        this.totalGovernmentPay += totalGovernmentPay;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        // Accumulates into totalPrice. Nothing here checks that totalPrice equals the government
        // share plus the personal share.
        this.totalPrice += totalPrice;
    }

    @Override
    public String toString(){
        // Prints the three totals as key=value pairs separated by semicolons, using Double's
        // default formatting.
        return "totalPrice="+this.totalPrice+";totalGovernmentPay="+this.totalGovernmentPay+";totalPersonallyPay="+totalPersonallyPay;
    }
}
