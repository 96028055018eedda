/*
 * Confirms a withdrawal from the payment-password dialog. It reads the typed password, then
 * requests a withdrawal of activity.amount to the chosen bound account for the current user.
 */
package com.landelin.ygtool.activity.old.person;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.BondAccountInfo;

class BondPasswordConfirmListener implements View.OnClickListener {
    final AccountSelectActivity activity;
    final BondAccountInfo accountInfo;
    final AlertDialog dialog;
    final EditText passwordInput;

    BondPasswordConfirmListener(AccountSelectActivity activity, EditText editText, BondAccountInfo bondAccountInfo, AlertDialog dialog) {
        this.activity = activity;
        this.passwordInput = editText;
        this.accountInfo = bondAccountInfo;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        String password = this.passwordInput.getText().toString().trim();
        // Empty or whitespace-only input shows a toast and leaves the dialog open, so nothing is
        // sent.
        if (TextUtils.isEmpty(password)) {
            this.activity.showToast("请输入支付密码");
            return;
        }
        // Pushes a false entry onto isControl before the progress dialog and request.
        this.activity.isControl.add(Boolean.valueOf(false));
        this.activity.showDialog();
        // Channel code "1" is sent when useAlipay is set and "2" otherwise; every other argument
        // is the same.
        if (this.activity.useAlipay) {
            ProtocolBill.getInstance().requestWithdraw(this.activity, BaseActivity.getNowUser().getUserid(), this.accountInfo.getId(), "1", this.activity.amount, password);
        } else {
            ProtocolBill.getInstance().requestWithdraw(this.activity, BaseActivity.getNowUser().getUserid(), this.accountInfo.getId(), "2", this.activity.amount, password);
        }
        // The password dialog closes once the request call returns.
        this.dialog.dismiss();
    }
}
