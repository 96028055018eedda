/*
 * Handles the negative button of the delete-contact confirmation dialog built in
 * MessageItemListener; it only closes the dialog, so no contact or conversation is deleted.
 */
package com.landelin.ygtool.activity.old.message;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

    final MessageItemListener itemListener;

    CancelDeleteListener(MessageItemListener messageItemListener) {
        this.itemListener = messageItemListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
