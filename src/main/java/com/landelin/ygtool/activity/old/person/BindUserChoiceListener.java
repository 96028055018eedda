/*
 * Dialog choice handler that puts the picked phoneNumbers entry into phoneEdit and runs
 * searchUser; which must index phoneNumbers in the order the dialog lists them.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class BindUserChoiceListener implements DialogInterface.OnClickListener {
    final BindUserActivity activity;

    BindUserChoiceListener(BindUserActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.phoneEdit.setText((CharSequence) this.activity.phoneNumbers.get(which));
        this.activity.searchUser();
    }
}
