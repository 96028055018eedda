/*
 * Starts the camera for the memo editor's photo-source dialog, aiming at the file name temp.jpg,
 * then closes that dialog.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class TakePhotoClickListener implements View.OnClickListener {

    ProductMemoEditActivity activity;

    TakePhotoClickListener(ProductMemoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageUtil.takePhoto(activity, "temp.jpg", false);
        activity.photoDialog.dismiss();
    }
}
