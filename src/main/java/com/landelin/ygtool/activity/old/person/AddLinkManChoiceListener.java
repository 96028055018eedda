/*
 * Dialog choice handler that copies the picked phoneNumbers entry into the phone field and runs
 * searchUser; which must index phoneNumbers in the dialog's order.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class AddLinkManChoiceListener implements DialogInterface.OnClickListener {
    final AddLinkManActivity activity;

    AddLinkManChoiceListener(AddLinkManActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.phoneInput.setText((CharSequence) this.activity.phoneNumbers.get(which));
        this.activity.searchUser();
    }
}
