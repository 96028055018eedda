/*
 * Dialog button handler that calls fillOrderInfo on the order-info activity it was built with,
 * whichever button was pressed.
 */
package com.landelin.ygtool.activity.owner;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final OwnerOrderInfoActivity activity;

    ConfirmDialogListener(OwnerOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fillOrderInfo();
    }
}
