/*
 * Confirm button of the pay-password dialog. It stores the trimmed input in the activity's
 * extraInfo, and when that is non-empty it starts the refund request and dismisses the dialog.
 */
package com.landelin.ygtool.activity.owner;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class PayPasswordConfirmListener implements View.OnClickListener {
    final OwnerOrderInfoActivity activity;
    final EditText input;
    final AlertDialog dialog;

    PayPasswordConfirmListener(OwnerOrderInfoActivity activity, EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.extraInfo = input.getText().toString().trim();
        if (!TextUtils.isEmpty(activity.extraInfo)) {
            activity.isControl.add(false);
            activity.showDialog();
            activity.applyRefund();
            dialog.dismiss();
        } else {
            activity.showToast("请输入支付密码");
        }
    }
}
