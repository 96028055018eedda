/*
 * Confirm button of the delete dialog: it requests deletion of the child account at the stored
 * position, by that account's id.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.ChildUserModel;

class ChildAccountDeleteListener implements DialogInterface.OnClickListener {
    final ChildAccountManagerActivity activity;
    final int position;

    ChildAccountDeleteListener(ChildAccountManagerActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    public void onClick(DialogInterface dialog, int which) {
        // position is fixed when the listener is made, so accounts must not change before the user
        // confirms.
        ProtocolBill.getInstance().deleteChildAccount(this.activity, ((ChildUserModel) this.activity.accounts.get(this.position)).getId());
        this.activity.dissDialog();
    }
}
