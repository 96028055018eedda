/*
 * Runs the Alipay payment on a worker thread because PayTask.pay blocks, then hands the result
 * string to payHandler in a message with what set to 1.
 */
package com.landelin.ygtool.activity.old.person;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AffirmRechargePayTask implements Runnable {
    final AffirmRechargeActivity activity;

    AffirmRechargePayTask(AffirmRechargeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The second argument true asks the SDK to show its loading view during payment.
        String result = new PayTask(this.activity).pay(this.activity.alipayOrderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        this.activity.payHandler.sendMessage(msg);
    }
}
