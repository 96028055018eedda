package com.landelin.ygtool.adapter;

import android.content.DialogInterface;

/**
 * Choosing "否" does nothing beyond closing the dialog.
 */
class UnbindCancelListener2 implements DialogInterface.OnClickListener {
    final UnbindClickListener2 unbindClick;

    UnbindCancelListener2(UnbindClickListener2 unbindClick) {
        this.unbindClick = unbindClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
