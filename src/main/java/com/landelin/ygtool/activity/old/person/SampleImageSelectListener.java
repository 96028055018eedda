/*
 * After an image is picked for a sample, closes headDialog, keeps the picked file name in imageUrl
 * and loads it into headImage.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

class SampleImageSelectListener implements SelectImageListener {

    final SampleEditActivity activity;

    SampleImageSelectListener(SampleEditActivity sampleEditActivity) {
        this.activity = sampleEditActivity;
    }

    @Override
    public void selectPic() {
        activity.headDialog.dismiss();
        // Only the local file name is kept here; this handler does not upload it.
        activity.imageUrl = ImageUtil.getFileName();
        ImageUtil.loadImage(activity, activity.imageUrl, activity.headImage);
    }
}
