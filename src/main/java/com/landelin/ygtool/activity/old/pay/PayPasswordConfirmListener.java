/*
 * Confirm action of the balance pay-password dialog. With a non-blank password it shows progress
 * and sends a balance payment through ProtocolBill, built from the activity's order and pay-type
 * fields, then closes the dialog. With a blank one it only shows a toast.
 */
package com.landelin.ygtool.activity.old.pay;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class PayPasswordConfirmListener implements android.content.DialogInterface.OnClickListener {
    final PayActivity payActivity;
    final EditText passwordInput;

    PayPasswordConfirmListener(PayActivity payActivity, EditText passwordInput) {
        this.payActivity = payActivity;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The blank check uses the trimmed text, but the untrimmed text is what gets sent as the
        // password.
        if (!TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            payActivity.isControl.add(false);
            payActivity.showDialog();
            // The amount is deposit when firstPayType is "2", otherwise money as text, e.g. a
            // money of 12.5 sends "12.5". orderId and orderSn come from PaymentBaseActivity's
            // static fields, so they reflect the last getIntentData run.
            ProtocolBill
                    .getInstance()
                    .payByBalance(
                            payActivity,
                            BaseActivity.getNowUser().getUserid(),
                            PaymentBaseActivity.orderId,
                            PaymentBaseActivity.orderSn,
                            payActivity.firstPayType,
                            payActivity.secondPayType,
                            "2".equals(payActivity.firstPayType) ? "" + payActivity.deposit
                                    : "" + payActivity.money,
                            payActivity.sumMonths, payActivity.businessId,
                            payActivity.sumType, passwordInput.getText()
                                    .toString());
            arg0.dismiss();
        } else {
            payActivity.showToast("请输入支付密码");
        }
    }
}
