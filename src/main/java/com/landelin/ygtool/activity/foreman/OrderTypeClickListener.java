/*
 * Applies a choice from the category dialog: shows the chosen label, uses no filter for index 0
 * and id n-1 for index n (e.g. the second option, index 1, gives "0"), then restarts the order
 * list from page 0.
 */
package com.landelin.ygtool.activity.foreman;

import android.content.DialogInterface;

class OrderTypeClickListener implements android.content.DialogInterface.OnClickListener {
    final CompanyHomeFragment fragment;
    final String[] options;

    OrderTypeClickListener(CompanyHomeFragment frg, String[] ops) {
        this.fragment = frg;
        this.options = ops;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.categoryFilterLabel.setText(options[which]);
        if (which == 0) {
            fragment.categoryId = "";
        } else {
            fragment.categoryId = (which - 1) + "";
        }
        fragment.pageIndex = 0;
        fragment.loadOrders();
    }
}
