/*
 * Starts the camera for SampleEditActivity through ImageUtil with the file name "temp.jpg".
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class SamplePhotoClickListener implements View.OnClickListener {

    final SampleEditActivity activity;

    SamplePhotoClickListener(SampleEditActivity sampleEditActivity) {
        this.activity = sampleEditActivity;
    }

    @Override
    public void onClick(View view) {
        ImageUtil.takePhoto(activity, "temp.jpg");
    }
}
