/*
 * Cancels IdentityFrontActivity's dialog, which also runs any OnCancelListener set on it.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class IdentityFrontCancelListener implements View.OnClickListener
{
    final IdentityFrontActivity activity;

    IdentityFrontCancelListener(IdentityFrontActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.dialog.cancel();
    }
}
