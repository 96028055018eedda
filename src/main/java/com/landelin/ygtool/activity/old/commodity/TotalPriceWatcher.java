/*
 * Recomputes the total price text after each edit: count times price to two decimals, or "0.00"
 * when either field is empty or not a number.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

class TotalPriceWatcher implements TextWatcher {
    final AddCommodityActivity activity;

    TotalPriceWatcher(AddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts. Both fields are read fresh on every call, so the result does
        // not depend on which field changed.
        if (!activity.countView.getText().toString().isEmpty() && !activity.priceView.getText().toString().isEmpty()) {
            // Rounded to two decimals: count 3 and price 2.5 show "总价：￥7.50", like the "0.00"
            // fallback.
            try {
                // Locale.ROOT keeps the decimal point a dot whatever the device locale.
                activity.totalView.setText("总价：￥" + String.format(Locale.ROOT, "%.2f", Double.parseDouble(activity.countView.getText().toString()) * Double.parseDouble(activity.priceView.getText().toString()) * 1.0));
            } catch (NumberFormatException e) {
                activity.totalView.setText("总价：￥0.00");
            }
        } else {
            activity.totalView.setText("总价：￥0.00");
        }
    }
}
