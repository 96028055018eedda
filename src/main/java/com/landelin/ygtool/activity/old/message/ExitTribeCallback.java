/*
 * Result callback for leaving a tribe. On success it posts ExitTribeSuccessRunnable to the UI
 * thread, which rebuilds the message list. Errors and progress reports do nothing, so the list
 * stays as it was.
 */
package com.landelin.ygtool.activity.old.message;

import com.alibaba.mobileim.channel.event.IWxCallback;

class ExitTribeCallback implements IWxCallback {

    final ExitTribeConfirmListener confirmListener;

    ExitTribeCallback(ExitTribeConfirmListener exitTribeConfirmListener) {
        this.confirmListener = exitTribeConfirmListener;
    }

    @Override
    public void onSuccess(Object... results) {
        this.confirmListener.itemListener.fragment.activity.runOnUiThread(new ExitTribeSuccessRunnable(this));
    }

    @Override
    public void onError(int i, String message) {
    }

    @Override
    public void onProgress(int i) {
    }
}
