/*
 * Runs the blocking Alipay SDK pay call off the UI thread, then posts the raw result string to
 * PayActivity's payHandler as a message with what = 1. PayResultHandler reads that message as an
 * Alipay result.
 */
package com.landelin.ygtool.activity.old.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable {
    final PayActivity payActivity;

    AliPayRunnable(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(payActivity);
        // 调用支付接口
        String result = alipay.pay(payActivity.alipayOrder, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payActivity.payHandler.sendMessage(msg);
    }
}
