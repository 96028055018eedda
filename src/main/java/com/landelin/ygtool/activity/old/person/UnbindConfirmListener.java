package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class UnbindConfirmListener implements DialogInterface.OnClickListener {

    final UserLongClickListener owner;

    UnbindConfirmListener(UserLongClickListener userLongClickListener) {
        this.owner = userLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        owner.activity.isControl.add(false);
        owner.activity.showDialog();
        // Deletes the contact at selectedUser for the current user, after pushing false onto
        // isControl and showing the progress dialog.
        ProtocolBill.getInstance().deleteContacts(owner.activity,
                BaseActivity.getNowUser().getUserid(),
                owner.activity.users.get(owner.activity.selectedUser)
                        .getUserid());
        dialog.dismiss();
    }
}
