/*
 * Posted to the UI thread by SaveRoomRunnable, it shows the tool activity's loading dialog during
 * a save.
 */
package com.landelin.ygtool.activity.old.measure;

class ShowSavingDialogRunnable implements Runnable {
    final SaveRoomRunnable owner;

    ShowSavingDialogRunnable(SaveRoomRunnable saveRunnable) {
        owner = saveRunnable;
    }

    @Override
    public void run() {
        owner.owner.activity.showDialog();
    }
}
