/*
 * Click handler that opens PayPasswordActivity from AccountSelectActivity through the activity's
 * own startActivity(Class) helper, passing no extra data.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.activity.old.setting.PayPasswordActivity;

class AccountSelectPayPasswordListener implements View.OnClickListener {
    final AccountSelectActivity activity;

    AccountSelectPayPasswordListener(AccountSelectActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startActivity(PayPasswordActivity.class);
    }
}
