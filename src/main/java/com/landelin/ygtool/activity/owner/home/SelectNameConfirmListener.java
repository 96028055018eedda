/*
 * Confirm button handler on the name selection screen; each click calls the activity's submitName,
 * with no checks made here.
 */
package com.landelin.ygtool.activity.owner.home;

import android.view.View;

class SelectNameConfirmListener implements View.OnClickListener {

    final MaintenanceSelectNameActivity activity;

    SelectNameConfirmListener(MaintenanceSelectNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.submitName();
    }
}
