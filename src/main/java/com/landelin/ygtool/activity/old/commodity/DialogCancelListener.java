/*
 * Dialog button handler that does nothing; an AlertDialog button closes its dialog by itself, so
 * this button only closes it.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final NewNewCommodityActivity activity;

    DialogCancelListener(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
