/*
 * Runs on the UI thread after a tribe exit succeeds. It reaches the fragment through callback,
 * confirm listener and item listener, and rebuilds its entries with initSystemEntries.
 */
package com.landelin.ygtool.activity.old.message;

class ExitTribeSuccessRunnable implements Runnable {

    final ExitTribeCallback callback;

    ExitTribeSuccessRunnable(ExitTribeCallback exitTribeCallback) {
        this.callback = exitTribeCallback;
    }

    @Override
    public void run() {
        this.callback.confirmListener.itemListener.fragment.initSystemEntries();
    }
}
