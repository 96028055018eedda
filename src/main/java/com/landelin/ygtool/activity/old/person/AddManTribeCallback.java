/*
 * Moves tribe creation results onto the UI thread, where the success task opens a chat screen and
 * the error task shows a toast; the activity is reached through the submit listener.
 */
package com.landelin.ygtool.activity.old.person;

import com.alibaba.mobileim.channel.event.IWxCallback;

class AddManTribeCallback implements IWxCallback {
    final AddManSubmitListener listener;

    AddManTribeCallback(AddManSubmitListener listener) {
        this.listener = listener;
    }

    public void onSuccess(Object... objects) {
        this.listener.activity.runOnUiThread(new AddManTribeSuccessTask(this, objects));
    }

    public void onError(int i, String s) {
        this.listener.activity.runOnUiThread(new AddManTribeErrorTask(this, i, s));
    }

    public void onProgress(int i) {
    }
}
