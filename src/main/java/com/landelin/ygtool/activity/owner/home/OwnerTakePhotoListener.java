/*
 * Click handler that starts camera capture for the add-owner activity through ImageUtil, using the
 * file name temp.jpg and passing Boolean false as the third argument.
 */
package com.landelin.ygtool.activity.owner.home;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class OwnerTakePhotoListener implements View.OnClickListener {

    final MaintenanceAddOwnerActivity activity;

    OwnerTakePhotoListener(MaintenanceAddOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ImageUtil.takePhoto(this.activity, "temp.jpg", Boolean.valueOf(false));
    }
}
