/*
 * Dialog button handler that dismisses the dialog and queues a task sending "UnlockLength" to the
 * renderer.
 */
package com.landelin.ygtool.activity.old.measure;

import android.content.DialogInterface;

class UnlockLengthListener implements DialogInterface.OnClickListener {
    final MeasureRoomToolActivity activity;

    UnlockLengthListener(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The task reaches the activity through this listener.
        activity.ygView.queueEvent(new UnlockLengthTask(this));
    }
}
