/*
 * Background task that finds the cached file for the model's third image, copies it to select2.png
 * in the compressed-image directory, and stores the copyFile result in slot 2 of imagePaths.
 */
package com.landelin.ygtool.activity.owner.home;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.io.File;

class LoadCachedImage2Task implements Runnable {

    final MaintenanceAddOwnerActivity activity;

    LoadCachedImage2Task(final MaintenanceAddOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Needs model.getImage() to hold at least three entries; otherwise get(2) throws, and with
        // no catch here the exception leaves run.
        this.activity.imagePaths.set(2, this.activity.copyFile(ImageUtil.getImgPathFromCache(this.activity, ((ShowMaintenanceChildModel.ImageBean) this.activity.model.getImage().get(2)).getImage()), StoragePaths.CPIMG_DIR + File.separator + "select2.png"));
    }
}
