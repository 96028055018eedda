/*
 * Positive button of the delete-contact confirmation. It shows the progress dialog and asks the
 * server to delete the contact whose id the long press stored in tagUserName.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class LinkManDeleteListener implements DialogInterface.OnClickListener {
    private final LinkManItemListener listener;

    LinkManDeleteListener(LinkManItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.isControl.add(false);
        listener.activity.showDialog();
        // tagUserName is a shared static, so it must still hold the long-pressed contact's id when
        // this button is chosen.
        ProtocolBill.getInstance().deleteContacts(listener.activity,
                BaseActivity.getNowUser().getUserid(),
                BaseActivity.tagUserName);
        dialog.dismiss();
    }
}
