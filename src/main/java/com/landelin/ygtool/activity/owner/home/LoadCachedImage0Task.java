/*
 * Background task that finds the cached file for the model's first image, copies it to select0.png
 * in the compressed-image directory, and stores the copyFile result in slot 0 of imagePaths.
 */
package com.landelin.ygtool.activity.owner.home;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.io.File;

class LoadCachedImage0Task implements Runnable {

    final MaintenanceAddOwnerActivity activity;

    LoadCachedImage0Task(final MaintenanceAddOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Needs model.getImage() to hold at least one entry; otherwise get(0) throws, and with no
        // catch here the exception leaves run.
        this.activity.imagePaths.set(0, this.activity.copyFile(ImageUtil.getImgPathFromCache(this.activity, ((ShowMaintenanceChildModel.ImageBean) this.activity.model.getImage().get(0)).getImage()), StoragePaths.CPIMG_DIR + File.separator + "select0.png"));
    }
}
