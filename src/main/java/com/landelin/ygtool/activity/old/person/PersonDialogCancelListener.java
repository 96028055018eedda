/*
 * Click handler that cancels PersonCenterActivity's head-picture dialog; cancel, unlike dismiss,
 * also fires any cancel listener set on that dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class PersonDialogCancelListener implements View.OnClickListener {
    final PersonCenterActivity personActivity;


    PersonDialogCancelListener(PersonCenterActivity personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onClick(View v) {
        personActivity.headDialog.cancel();
    }
}
