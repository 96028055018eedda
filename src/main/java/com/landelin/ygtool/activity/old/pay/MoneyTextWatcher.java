package com.landelin.ygtool.activity.old.pay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the recharge amount a money string with at most two decimals, and keeps payActivity.money equal to it.
 */
class MoneyTextWatcher implements TextWatcher {

    final PayActivity payActivity;

    MoneyTextWatcher(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    /**
     * Setting text here fires this watcher again; each pass fixes one rule and the next pass sees
     * the result.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // 删除.后面超过2个的文字
        if (s.toString().contains(".")) {
            // Keeps at most two decimals: "12.345" is cut to "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                payActivity.moneyInput.setText(s);
                payActivity.moneyInput.setSelection(payActivity.moneyInput.getText().length());
            }
        }

        // 如果首位为.
        if (s.toString().trim().equals(".")) {
            // A lone "." becomes "0." with the cursor after the dot.
            s = "0" + s;
            payActivity.moneyInput.setText(s);
            payActivity.moneyInput.setSelection(2);
        }

        // 如果首字符是0、长度大于1、第二位不是“.”，只保留0
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                payActivity.moneyInput.setText(s.subSequence(0, 1));
                payActivity.moneyInput.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The edited amount is what the payment sends; text that is not a number, such as an empty
        // field, counts as 0.
        try {
            payActivity.money = Double.parseDouble(s.toString());
        } catch (NumberFormatException e) {
            payActivity.money = 0.0;
        }
    }

}
