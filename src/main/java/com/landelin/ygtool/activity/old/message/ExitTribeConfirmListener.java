/*
 * Handles the positive button of the exit-tribe dialog. It asks the fragment's tribe service to
 * leave the tribe whose id is in tagUserName, and closes the dialog without waiting for the
 * result.
 */
package com.landelin.ygtool.activity.old.message;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseNetActivity;

class ExitTribeConfirmListener implements DialogInterface.OnClickListener {

    final MessageItemListener itemListener;

    ExitTribeConfirmListener(MessageItemListener messageItemListener) {
        this.itemListener = messageItemListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // tagUserName holds the tribe id as decimal text, built by TribeListCallback from
        // getTribeId; "12345" parses to 12345L. A non-numeric value throws NumberFormatException
        // before the dialog is dismissed.
        this.itemListener.fragment.tribeService.exitFromTribe(new ExitTribeCallback(this), Long.parseLong(BaseNetActivity.tagUserName));
        dialogInterface.dismiss();
    }
}
