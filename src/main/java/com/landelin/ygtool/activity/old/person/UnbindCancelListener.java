/*
 * Negative button of the unbind dialog: it only dismisses the dialog and sends no request.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnClickListener {

    final UserLongClickListener owner;

    UnbindCancelListener(UserLongClickListener userLongClickListener) {
        this.owner = userLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
