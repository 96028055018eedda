/*
 * Posted after the tribe rows are appended to datas. It runs filterContacts on the UI thread so
 * the filtering includes those rows.
 */
package com.landelin.ygtool.activity.old.message;

class TribeListSuccessRunnable implements Runnable {

    final TribeListCallback callback;

    TribeListSuccessRunnable(TribeListCallback tribeListCallback) {
        this.callback = tribeListCallback;
    }

    @Override
    public void run() {
        this.callback.fragment.filterContacts();
    }
}
