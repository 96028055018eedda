/*
 * Click handler that cancels the dialog held in the add-owner activity's dialog field; it keeps
 * nothing besides the activity reference.
 */
package com.landelin.ygtool.activity.owner.home;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    final MaintenanceAddOwnerActivity activity;

    CancelDialogClickListener(MaintenanceAddOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.dialog.cancel();
    }
}
