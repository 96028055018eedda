/*
 * Dialog button handler that closes the dialog and queues a task sending the "CancelUnlockLength"
 * command to the drawing view.
 */
package com.landelin.ygtool.activity.old.measure;

import android.content.DialogInterface;

class CancelUnlockLengthListener implements DialogInterface.OnClickListener {
    final MeasureRoomToolActivity activity;

    CancelUnlockLengthListener(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed right away, before the queued command has run.
        dialog.dismiss();
        // The command runs later, through ygView's event queue, not inside this click.
        activity.ygView.queueEvent(new CancelUnlockLengthTask(this));
    }
}
