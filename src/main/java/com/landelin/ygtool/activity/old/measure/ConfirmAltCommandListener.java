/*
 * Dialog button handler that closes the dialog and queues a task running whatever command string
 * was given at construction, with empty parameters.
 */
package com.landelin.ygtool.activity.old.measure;

import android.content.DialogInterface;

class ConfirmAltCommandListener implements DialogInterface.OnClickListener {
    final MeasureRoomToolActivity activity;
    /**
     * The renderer command name, fixed when the dialog is built, so one class serves several
     * confirm buttons.
     */
    final String command;

    ConfirmAltCommandListener(MeasureRoomToolActivity activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The task reads command back from this listener when it runs.
        activity.ygView.queueEvent(new ConfirmAltCommandTask(this));
    }
}
