/*
 * Click listener tied to one AdvancePaymentActivity, which it keeps in a final field so its
 * onClick can reach that screen's state.
 */
package com.landelin.ygtool.activity.old.pay;

import android.view.View;

class AdvancePaymentClickListener implements View.OnClickListener {
    final AdvancePaymentActivity activity;

    AdvancePaymentClickListener(AdvancePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
