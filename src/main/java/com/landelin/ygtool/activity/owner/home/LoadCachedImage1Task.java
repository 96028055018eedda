/*
 * Background task that finds the cached file for the model's second image, copies it to
 * select1.png in the compressed-image directory, and stores the copyFile result in slot 1 of
 * imagePaths.
 */
package com.landelin.ygtool.activity.owner.home;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.io.File;

class LoadCachedImage1Task implements Runnable {

    final MaintenanceAddOwnerActivity activity;

    LoadCachedImage1Task(final MaintenanceAddOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Needs model.getImage() to hold at least two entries; otherwise get(1) throws, and with
        // no catch here the exception leaves run.
        this.activity.imagePaths.set(1, this.activity.copyFile(ImageUtil.getImgPathFromCache(this.activity, ((ShowMaintenanceChildModel.ImageBean) this.activity.model.getImage().get(1)).getImage()), StoragePaths.CPIMG_DIR + File.separator + "select1.png"));
    }
}
