/*
 * Handler for the "否" button of DeleteItemListener's prompt; it does nothing, so no image is
 * removed.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteItemListener owner;

    DeleteCancelListener(DeleteItemListener deleteItemListener) {
        this.owner = deleteItemListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
