/*
 * Click listener that cancels ProjectInfoEditActivity's photoDialog; the field is read at click
 * time, and showPhotoDialog assigns it before attaching this listener.
 */
package com.landelin.ygtool.activity.owner.home;

import android.view.View;

class CancelDialogListener implements android.view.View.OnClickListener {

    final ProjectInfoEditActivity activity;

    CancelDialogListener(ProjectInfoEditActivity paramProjectInfoEditActivity){
        this.activity = paramProjectInfoEditActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.photoDialog.cancel();
    }
}
