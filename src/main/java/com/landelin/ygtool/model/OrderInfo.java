/*
 * Serializable holder for an order id, a ts string and a deposit amount, all stored as given with
 * no conversion; deposit reads 0.0 until set.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

public class OrderInfo implements Serializable{
    private String order_id;
    private String ts;
    private double deposit;

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTs() {
        return ts;
    }
}
