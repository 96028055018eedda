/*
 * Pairs two lists of capital records: expenses holds RechargeInfoModel entries and
 * withdraw_deposit holds WithdrawDepositInfoModel entries. Both stay null until set, and the
 * getters hand back the stored list itself.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.List;

/**
 * 支出收入和提现
 * 
 *
 */
public class BaseCapitalInfoModel implements Serializable {
    /** 支出和收入 */
    List<RechargeInfoModel> expenses;
    /** 提现 */
    List<WithdrawDepositInfoModel> withdraw_deposit;

    public List<RechargeInfoModel> getExpenses() {
        return expenses;
    }

    public void setExpenses(List<RechargeInfoModel> expenses) {
        this.expenses = expenses;
    }

    public List<WithdrawDepositInfoModel> getWithdraw_deposit() {
        return withdraw_deposit;
    }

    public void setWithdraw_deposit(List<WithdrawDepositInfoModel> withdraw_deposit) {
        this.withdraw_deposit = withdraw_deposit;
    }

}
