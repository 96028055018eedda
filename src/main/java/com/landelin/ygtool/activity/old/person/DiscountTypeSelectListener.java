/*
 * Dialog item handler for the discount type. It shows the chosen label and stores the id of the
 * matching entry in discountTypes.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class DiscountTypeSelectListener implements DialogInterface.OnClickListener {
    final AddDiscountInfoActivity activity;
    final String[] items;

    DiscountTypeSelectListener(AddDiscountInfoActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.typeText.setText(items[which]);
        // A single index picks from both items and discountTypes, so the two must be in the same
        // order.
        activity.typeId = activity.discountTypes.get(which).getId();
    }
}
