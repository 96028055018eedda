/*
 * Click handler that only closes PersonCenterActivity's address dialog; it sends no request and
 * leaves newAddress unchanged.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class PersonAddressDialogDismissListener implements View.OnClickListener {
    final PersonCenterActivity personActivity;

    PersonAddressDialogDismissListener(PersonCenterActivity personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onClick(View v) {
        personActivity.addressDialog.dismiss();
    }
}
