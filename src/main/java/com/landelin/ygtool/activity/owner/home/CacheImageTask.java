/*
 * Runnable that takes the fourth image of the activity's model, resolves its cache path through
 * ImageUtil.getImgPathFromCache, and passes that path with a target of select3.png under
 * StoragePaths.CPIMG_DIR to the activity's copyFile, storing the returned value at index 3 of the
 * activity's imagePaths.
 */
package com.landelin.ygtool.activity.owner.home;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.io.File;

class CacheImageTask implements Runnable {

    final MaintenanceAddOwnerActivity activity;

    CacheImageTask(MaintenanceAddOwnerActivity paramMaintenanceAddOwnerActivity){
        this.activity = paramMaintenanceAddOwnerActivity;
    }

    @Override
    public void run()
    {
        // Both the model's image list and imagePaths are indexed at 3, so each needs at least four
        // entries before this task runs.
        this.activity.imagePaths.set(3, this.activity.copyFile(
                ImageUtil.getImgPathFromCache(this.activity, ((ShowMaintenanceChildModel.ImageBean)this.activity.model.getImage().get(3)).getImage()),
                StoragePaths.CPIMG_DIR + File.separator + "select3.png"));
    }
}
