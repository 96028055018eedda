/*
 * Fixes ExtractActivity's amount field as it is typed, in three checks run in order: cut digits
 * past two decimals, turn a lone "." into "0.", and reduce a leading 0 that has no "." after it to
 * "0". Each fix rewrites amountField with setText, which calls onTextChanged again with the
 * corrected text.
 */
package com.landelin.ygtool.activity.old.pay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the withdrawal amount a money string with at most two decimals.
 */
class AmountTextWatcher implements TextWatcher {

    final ExtractActivity extractActivity;

    AmountTextWatcher(ExtractActivity extractActivity) {
        this.extractActivity = extractActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // 删除.后面超过2个的文字
        if (s.toString().contains(".")) {
            // Keeps at most two decimals: "12.345" is cut to "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                // s is reassigned so the later checks test the cut text, not the typed one.
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                extractActivity.amountField.setText(s);
                extractActivity.amountField.setSelection(extractActivity.amountField.getText().length());
            }
        }

        // 如果首位为.
        if (s.toString().trim().equals(".")) {
            // A lone "." becomes "0." with the cursor after the dot.
            s = "0" + s;
            extractActivity.amountField.setText(s);
            extractActivity.amountField.setSelection(2);
        }

        // 如果首字符是0、长度大于1、第二位不是“.”，只保留0
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            // "05" becomes "0", while "0.5" is kept; a trimmed length above 1 means index 1
            // exists.
            if (!s.toString().substring(1, 2).equals(".")) {
                extractActivity.amountField.setText(s.subSequence(0, 1));
                extractActivity.amountField.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
