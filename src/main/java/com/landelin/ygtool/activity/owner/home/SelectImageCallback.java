/*
 * Image selection callback that hands the file name reported by ImageUtil.getFileName to the
 * add-owner activity's onImageChosen.
 */
package com.landelin.ygtool.activity.owner.home;

import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

class SelectImageCallback implements SelectImageListener {

    final MaintenanceAddOwnerActivity activity;

    SelectImageCallback(MaintenanceAddOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void selectPic() {
        this.activity.onImageChosen(ImageUtil.getFileName());
    }
}
