/*
 * Click handler that starts the camera through ImageUtil.takePhoto, passing the same fixed name
 * "temp.jpg" for every photo.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class TakePhotoClickListener implements View.OnClickListener {
    final NewNewCommodityActivity activity;

    TakePhotoClickListener(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageUtil.takePhoto(activity, "temp.jpg");
    }
}
