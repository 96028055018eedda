/*
 * Watches input on the add commodity screen. While typing, it caps the watched value at the
 * commodity's stock by rewriting countView. After each change it recomputes the total text from
 * countView and priceView.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import java.util.Locale;

class PriceTextWatcher implements TextWatcher {
    final AddCommodityActivity activity;

    PriceTextWatcher(AddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Empty text and 0 skip the stock check; with a stock of "10", typing 12 replaces
        // countView's text with "10".
        if (s.length() > 0 && Integer.parseInt(s.toString()) != 0) {
            if (activity.commodity.getStock() != null
                    && Integer.parseInt(s.toString()) > Integer.parseInt(activity.commodity
                    .getStock())) {
                activity.countView.setText(activity.commodity.getStock());
                Editable etext = (Editable) activity.countView.getText();
                // Moving the cursor to the end after setText keeps further typing appended.
                Selection.setSelection(etext, etext.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Either field being empty shows a zero total, so no parse is attempted.
        if (activity.countView.getText().toString().isEmpty()
                || activity.priceView.getText().toString().isEmpty()) {
            activity.totalView.setText("总价：￥0.00");
        } else {
            // Both fields are parsed as doubles, so count 3 and price 2.5 show 总价：￥7.50.
            try {
                activity.totalView.setText("总价：￥"
                        + String.format(Locale.ROOT, "%.2f",
                        Double.parseDouble(activity.countView.getText().toString())
                        * Double.parseDouble(activity.priceView.getText().toString())
                        * 1.0));
            } catch (NumberFormatException e) {
                // Text that fails to parse, such as ".", also shows a zero total.
                activity.totalView.setText("总价：￥0.00");
            }
        }
    }
}
