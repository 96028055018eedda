/*
 * Starts the camera through ImageUtil for AddBrandActivity, using the file name "temp.jpg" and
 * false as the third argument.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class AddBrandPhotoListener implements View.OnClickListener {

    final AddBrandActivity activity;

    AddBrandPhotoListener(AddBrandActivity addBrandActivity) {
        this.activity = addBrandActivity;
    }

    @Override
    public void onClick(View v) {
        ImageUtil.takePhoto(activity, "temp.jpg", false);
    }
}
