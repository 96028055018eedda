/*
 * Cancels CompanyCertificationActivity's dialog. cancel, unlike dismiss, also runs any
 * OnCancelListener set on that dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class CompanyCertificationCancelListener implements View.OnClickListener
{
    final CompanyCertificationActivity activity;

    CompanyCertificationCancelListener(CompanyCertificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.dialog.cancel();
    }
}
