/*
 * List dialog handler that writes the chosen option into the activity's notice field; which
 * indexes the items array given at construction, so that array must match the dialog's option
 * order.
 */
package com.landelin.ygtool.activity.owner.home;

import android.content.DialogInterface;

class SelectItemListener implements DialogInterface.OnClickListener {

    final MaintenanceAddOwnerActivity activity;
    final String[] items;

    SelectItemListener(MaintenanceAddOwnerActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.notice.setText(this.items[which]);
    }
}
