/*
 * Dialog item handler that shows the chosen entry of the given array in the discount activity's
 * status text. The index which must fall inside items.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class DiscountItemSelectListener implements DialogInterface.OnClickListener {
    final AddDiscountInfoActivity activity;
    final String[] items;

    DiscountItemSelectListener(AddDiscountInfoActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.statusText.setText(items[which]);
    }
}
