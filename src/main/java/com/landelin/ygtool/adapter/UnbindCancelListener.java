/*
 * Negative-button handler for the unbind confirmation dialog that UnbindClickListener builds; the
 * worker stays bound and no request is sent.
 */
package com.landelin.ygtool.adapter;

import android.content.DialogInterface;

/**
 * Choosing "否" does nothing beyond closing the dialog.
 */
class UnbindCancelListener implements DialogInterface.OnClickListener {
    final UnbindClickListener unbindClick;

    UnbindCancelListener(UnbindClickListener unbindClick) {
        this.unbindClick = unbindClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
