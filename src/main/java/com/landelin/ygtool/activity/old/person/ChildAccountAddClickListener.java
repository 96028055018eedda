/*
 * Opens AddChildAccountActivity for a result with request code 1 and no extra data.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class ChildAccountAddClickListener implements View.OnClickListener {
    final ChildAccountManagerActivity activity;

    ChildAccountAddClickListener(ChildAccountManagerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startActivityForResult(AddChildAccountActivity.class, null, 1);
    }
}
