/*
 * Read-only fee line with name, quantity, price and amount, plus list and process-category ids.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 费用明细
 */
public class ExpenseListModel implements Serializable {
    /**
     * Stored as given; this class never computes it from quantity and price, so the three values
     * may disagree.
     */
    private String amount;
    private String name;
    private String quantity;
    private String price;
    private String list_id;
    private String process_category;

    public String getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getList_id() {
        return list_id;
    }

    public String getProcess_category() {
        return process_category;
    }
}
