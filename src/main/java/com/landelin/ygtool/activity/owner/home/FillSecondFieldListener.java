/*
 * Dialog button handler that copies the shared input field's current text into the manager field,
 * whatever button index arrives in which.
 */
package com.landelin.ygtool.activity.owner.home;

import android.content.DialogInterface;

class FillSecondFieldListener implements DialogInterface.OnClickListener {

    final MaintenanceAddOwnerActivity activity;

    FillSecondFieldListener(MaintenanceAddOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.manager.setText(this.activity.input.getText().toString());
    }
}
