/*
 * Receives the Alipay result string that AliPayRunnable posts with what = 1 and wraps it in
 * PayResult. Depending on resultStatus it calls onPaySuccess2 or onPayFailure2 on the owning
 * activity. Messages with other codes are ignored.
 */
package com.landelin.ygtool.activity.old.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PayResultHandler extends Handler {
    final PaymentBaseActivity paymentActivity;

    PayResultHandler(PaymentBaseActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult(
                        (String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Any other status, including null, goes to onPayFailure2, which shows a toast
                    // and asks the server for the order's status.
                    paymentActivity.onPaySuccess2(resultStatus);
                } else {
                    paymentActivity.onPayFailure2(resultStatus);
                }
                break;
            }
            default:
                break;
        }
    }
}
