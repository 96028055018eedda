/*
 * Posted to the UI thread, it shows the tool activity's loading dialog, reached through
 * owner.parent.
 */
package com.landelin.ygtool.activity.old.measure;

class ShowLoadingDialogRunnable implements Runnable {
    final SaveTask owner;

    ShowLoadingDialogRunnable(SaveTask dialogOwner) {
        owner = dialogOwner;
    }

    @Override
    public void run() {
        owner.parent.activity.showDialog();
    }
}
