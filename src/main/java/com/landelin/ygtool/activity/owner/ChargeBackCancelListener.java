/*
 * Click handler that cancels the dialog held in the charge-back activity's dialog field, so that
 * field must be set before any click.
 */
package com.landelin.ygtool.activity.owner;

import android.view.View;

class ChargeBackCancelListener implements View.OnClickListener {
    final OwnerChargeBackMoneyActivity activity;

    ChargeBackCancelListener(OwnerChargeBackMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
    }
}
