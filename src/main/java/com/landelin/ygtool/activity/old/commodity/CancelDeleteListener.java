/*
 * Negative button of the order delete prompt. It only dismisses the dialog and leaves the order
 * list and the parent listener untouched.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final OrderItemLongClickListener parent;

    CancelDeleteListener(OrderItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
