/*
 * Stores the chosen style's name on the activity, marks a request as pending in isControl, and
 * shows the loading dialog. It then sends an add-style request with the style's id.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class StyleSelectListener implements DialogInterface.OnClickListener {
    final StyleDialogClickListener owner;

    StyleSelectListener(StyleDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.styleName = this.owner.activity.styles.get(which).getStyle_name();
        owner.activity.isControl.add(false);
        owner.activity.showDialog();
        // This request identifies the user by getUserid(), while the other requests here use
        // getOwner_id().
        ProtocolBill.getInstance().addStyle(this.owner.activity,
                BaseActivity.getNowUser().getUserid(),
                this.owner.activity.styles.get(which).getId());
    }
}
