/*
 * Confirm handler for the pay password prompt. A non-blank entry sends confirmReceipt with the
 * current user's id, the order number and the password; a blank entry only shows a toast.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.landelin.ygtool.activity.UserSession;
import com.landelin.ygtool.bill.ProtocolBill;

class PayPasswordConfirmListener implements DialogInterface.OnClickListener {
    final ProjectOrderInfoActivity activity;
    final EditText input;

    PayPasswordConfirmListener(ProjectOrderInfoActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Blankness is judged after trim, but the untrimmed text is what gets sent.
        if (!TextUtils.isEmpty(input.getText().toString().trim())) {
            activity.isControl.add(false);
            activity.showDialog();
            ProtocolBill.getInstance().confirmReceipt(activity, UserSession.getNowUser().getUserid(), activity.order.getOrder_sn(), input.getText().toString());
            // dismiss is called only in this branch, so the dialog stays open on blank input.
            dialog.dismiss();
        } else {
            activity.showToast("请输入支付密码");
        }
    }
}
