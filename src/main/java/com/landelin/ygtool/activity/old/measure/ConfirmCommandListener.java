/*
 * Dialog button handler that dismisses the dialog and queues a ConfirmCommandTask carrying a
 * command name fixed at construction.
 */
package com.landelin.ygtool.activity.old.measure;

import android.content.DialogInterface;

class ConfirmCommandListener implements DialogInterface.OnClickListener {
    final MeasureRoomToolActivity activity;
    /**
     * The renderer command that ConfirmCommandTask later runs.
     */
    final String command;

    ConfirmCommandListener(MeasureRoomToolActivity activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The task keeps a reference to this listener so it can read command when it runs.
        activity.ygView.queueEvent(new ConfirmCommandTask(this));
    }
}
