/*
 * Cancel handler for the error dialog built by ErrorDialogTask; it only dismisses the dialog and
 * does not use its owner.
 */
package com.landelin.ygtool.agora;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnCancelListener {
    final ErrorDialogTask owner;

    DialogDismissListener(ErrorDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
