/*
 * Camera button of the photo dialog: it dismisses the dialog, then asks ImageUtil to take a photo
 * into a file named temp.jpg.
 */
package com.landelin.ygtool.activity.all;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class TakePhotoClickListener implements View.OnClickListener {
    final EditAddressListActivity activity;

    TakePhotoClickListener(EditAddressListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
        ImageUtil.takePhoto(activity, "temp.jpg");
    }
}
