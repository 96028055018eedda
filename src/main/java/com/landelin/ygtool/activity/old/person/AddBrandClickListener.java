/*
 * Opens the photo dialog of AddBrandActivity when the bound view is clicked.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class AddBrandClickListener implements View.OnClickListener {

    final AddBrandActivity activity;

    AddBrandClickListener(AddBrandActivity addBrandActivity) {
        this.activity = addBrandActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoDialog();
    }
}
