/*
 * Cancel-button listener whose onClick does nothing, so pressing it only lets the dialog close.
 */
package com.landelin.ygtool.updata;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateService service;

    CancelClickListener(UpdateService service) {
        this.service = service;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
