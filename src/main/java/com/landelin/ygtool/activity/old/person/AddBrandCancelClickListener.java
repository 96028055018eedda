/*
 * Click handler that cancels the add-brand activity's photo dialog, reading the dialog field at
 * click time.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class AddBrandCancelClickListener implements View.OnClickListener {
    final AddBrandActivity activity;

    AddBrandCancelClickListener(AddBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoDialog.cancel();
    }
}
