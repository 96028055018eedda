/*
 * Neutral button of the pay-password dialog. It closes the dialog and opens PayPasswordActivity
 * through the activity's startActivity(Class) helper.
 */
package com.landelin.ygtool.activity.old.pay;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.old.setting.PayPasswordActivity;

class PayPasswordSetListener implements android.content.DialogInterface.OnClickListener {
    final PayActivity payActivity;

    PayPasswordSetListener(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        payActivity.startActivity(PayPasswordActivity.class);
    }
}
