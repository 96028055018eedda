/*
 * Shows a non-cancelable error dialog for the channel screen, at most once while
 * activity.callDialog stays set.
 */
package com.landelin.ygtool.agora;

import android.app.AlertDialog;

import com.landelin.ygtool.business.R;

class ErrorDialogTask implements Runnable {
    final ChannelActivity activity;

    ErrorDialogTask(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The null check keeps repeated runs from stacking dialogs, because the created dialog is
        // stored on the activity.
        if (activity.callDialog == null) {
            // The confirm button hands control to HomeRedirectListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setCancelable(false).setMessage(activity.getString(R.string.error_101))
                    .setPositiveButton(activity.getString(R.string.error_confirm), new HomeRedirectListener(this));
            builder.setOnCancelListener(new DialogDismissListener(this));
            activity.callDialog = builder.create();
            activity.callDialog.show();
        }
    }
}
