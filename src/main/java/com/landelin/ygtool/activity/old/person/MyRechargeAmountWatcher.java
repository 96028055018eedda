/*
 * Cleans the amount typed into MyRechargeActivity's moneyEdit each time it changes. Digits beyond
 * two after the point are cut, a lone "." becomes "0.", and a leading 0 not followed by "." is cut
 * back to "0". Each fix writes the text back with setText and moves the cursor, which fires this
 * watcher again on the corrected text.
 */
package com.landelin.ygtool.activity.old.person;

import android.text.Editable;
import android.text.TextWatcher;

class MyRechargeAmountWatcher implements TextWatcher {

    final MyRechargeActivity rechargeActivity;

    MyRechargeAmountWatcher(MyRechargeActivity rechargeActivity) {
        this.rechargeActivity = rechargeActivity;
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
            // Counts the characters after the first point: for "12.345" it is 6 - 1 - 2 = 3, so
            // the text is cut to subSequence(0, 5), giving "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                rechargeActivity.moneyEdit.setText(s);
                rechargeActivity.moneyEdit.setSelection(rechargeActivity.moneyEdit.getText().length());
            }
        }


        // 如果首位为.
        if (s.toString().trim().substring(0).equals(".")) {
            // Reached only when the whole trimmed text is exactly ".", which becomes "0." with the
            // cursor after both characters.
            s = "0" + s;
            rechargeActivity.moneyEdit.setText(s);
            rechargeActivity.moneyEdit.setSelection(2);
        }

        // 如果首字符是0、长度大于1、第二位不是“.”，只保留0
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            // For "05" the second character is not ".", so the text becomes "0"; "0.5" is kept.
            if (!s.toString().substring(1, 2).equals(".")) {
                rechargeActivity.moneyEdit.setText(s.subSequence(0, 1));
                rechargeActivity.moneyEdit.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
