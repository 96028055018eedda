/*
 * Shows a long toast of the error code followed directly by the message, e.g. code 5 and message
 * "x" give "5x".
 */
package com.landelin.ygtool.activity.old.person;

import android.widget.Toast;

class AddManTribeErrorTask implements Runnable {
    final AddManTribeCallback callback;
    final int code;
    final String message;

    AddManTribeErrorTask(AddManTribeCallback callback, int i, String str) {
        this.callback = callback;
        this.code = i;
        this.message = str;
    }

    public void run() {
        Toast.makeText(this.callback.listener.activity.getApplicationContext(), this.code + this.message, 1).show();
    }
}
