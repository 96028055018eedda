/*
 * Dialog button handler that copies the shared input field's current text into the phone field,
 * whatever button index arrives in which.
 */
package com.landelin.ygtool.activity.owner.home;

import android.content.DialogInterface;

class FillThirdFieldListener implements DialogInterface.OnClickListener {

    final MaintenanceAddOwnerActivity activity;

    FillThirdFieldListener(MaintenanceAddOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.phone.setText(this.activity.input.getText().toString());
    }
}
