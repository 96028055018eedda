/*
 * Cancels CompanyMainActivity's headDialog, which also runs any OnCancelListener set on it.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class CompanyMainCancelListener implements View.OnClickListener
{
    final CompanyMainActivity activity;

    CompanyMainCancelListener(CompanyMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.headDialog.cancel();
    }
}
