/*
 * Negative-button handler of the worker call dialog; it does nothing beyond the dialog's own
 * dismissal.
 */
package com.landelin.ygtool.adapter;

import android.content.DialogInterface;

class CallCancelListener implements DialogInterface.OnClickListener {
    final WorkerAdapter adapter;

    CallCancelListener(WorkerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
