/*
 * Negative button of the delete-contact confirmation: choosing it only dismisses the dialog, so no
 * request is sent and the list stays as it is.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class LinkManCancelListener implements DialogInterface.OnClickListener {
    private final LinkManItemListener listener;

    LinkManCancelListener(LinkManItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
