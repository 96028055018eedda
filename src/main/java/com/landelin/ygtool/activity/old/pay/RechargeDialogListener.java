/*
 * Positive button of PayActivity's low-balance dialog. It starts MyRechargeActivity with request
 * code 65, which PayActivity.onActivityResult uses on RESULT_OK to refresh the shown balance.
 */
package com.landelin.ygtool.activity.old.pay;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.old.person.MyRechargeActivity;

class RechargeDialogListener implements DialogInterface.OnClickListener {
    final PayActivity payActivity;

    RechargeDialogListener(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        payActivity.startActivityForResult(MyRechargeActivity.class, null, 65);
    }
}
