/*
 * Image-selection callback for the add-brand screen. It closes the activity's photo dialog, stores
 * a file name from ImageUtil as the logo path, then loads that path into the logo image view.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

class AddBrandImageSelectListener implements SelectImageListener {
    final AddBrandActivity activity;

    AddBrandImageSelectListener(AddBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void selectPic() {
        activity.photoDialog.dismiss();
        // The path is saved on the activity before loading, so later steps of the activity can
        // read it.
        activity.logoPath = ImageUtil.getFileName();
        ImageUtil.loadImage(activity, activity.logoPath, activity.logoImage);
    }
}
