/*
 * One withdrawal record: amount, creation time and status, all read-only strings left for the
 * caller to parse or map.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 提现记录
 */
public class WithdrawDepositInfoModel implements Serializable {
    private String amount;
    private String create_time;
    private String status;

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }
}
