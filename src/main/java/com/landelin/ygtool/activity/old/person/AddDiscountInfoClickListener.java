/*
 * Click handler that forwards every click straight to the discount-info activity's saveInfo, with
 * no checks of its own.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class AddDiscountInfoClickListener implements View.OnClickListener {
    final AddDiscountInfoActivity activity;

    AddDiscountInfoClickListener(AddDiscountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveInfo();
    }
}
