/*
 * Posted when loading the tribe list fails. It still runs filterContacts on the UI thread, so the
 * list is built from the rows already in datas.
 */
package com.landelin.ygtool.activity.old.message;

class TribeListErrorRunnable implements Runnable {

    final TribeListCallback callback;

    TribeListErrorRunnable(TribeListCallback tribeListCallback) {
        this.callback = tribeListCallback;
    }

    @Override
    public void run() {
        this.callback.fragment.filterContacts();
    }
}
