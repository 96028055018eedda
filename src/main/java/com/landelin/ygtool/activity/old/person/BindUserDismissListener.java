/*
 * Clears dialogShowing whenever the dialog closes, whatever the route, so the flag stays in step
 * with the dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class BindUserDismissListener implements DialogInterface.OnDismissListener {
    final BindUserActivity activity;

    BindUserDismissListener(BindUserActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        this.activity.dialogShowing = false;
    }
}
