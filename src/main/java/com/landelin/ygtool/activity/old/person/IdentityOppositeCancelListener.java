/*
 * Cancels IdentityOppositeActivity's dialog, which also runs any OnCancelListener set on it.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class IdentityOppositeCancelListener implements View.OnClickListener
{
    final IdentityOppositeActivity activity;

    IdentityOppositeCancelListener(IdentityOppositeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

        activity.dialog.cancel();
    }
}
