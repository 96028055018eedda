/*
 * Builds a new lock dialog from the activity, stores it in lockDialog and shows it.
 */
package com.landelin.ygtool.activity.old.measure;

class ShowDialogTask implements Runnable {
    final MeasureRoomToolActivity activity;

    ShowDialogTask(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A fresh dialog replaces any earlier one held in lockDialog.
        activity.lockDialog = activity.getLockDialog();
        activity.lockDialog.show();
    }
}
