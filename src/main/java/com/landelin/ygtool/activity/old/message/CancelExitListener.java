/*
 * Handles the negative button of the exit-tribe confirmation dialog built in MessageItemListener;
 * clicking it just closes the dialog and leaves tribe membership untouched.
 */
package com.landelin.ygtool.activity.old.message;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener {

    final MessageItemListener itemListener;

    CancelExitListener(MessageItemListener messageItemListener) {
        this.itemListener = messageItemListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
