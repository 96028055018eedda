/*
 * Dialog choice handler that puts the picked phoneNumbers entry into phoneEdit and runs
 * searchUser; which must index phoneNumbers in display order.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class AddUserChoiceListener implements DialogInterface.OnClickListener {
    final AddUserActivity activity;

    AddUserChoiceListener(AddUserActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.phoneEdit.setText((CharSequence) this.activity.phoneNumbers.get(which));
        this.activity.searchUser();
    }
}
