/*
 * Background task that replaces the fourth image path with a compressed copy saved as select3.png
 * in the compressed-image directory, then clears the activity's imageChanged flag.
 */
package com.landelin.ygtool.activity.owner.home;

import android.graphics.Bitmap;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;

class CompressImage3Task implements Runnable {

    final MaintenanceAddOwnerActivity activity;

    CompressImage3Task(final MaintenanceAddOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            final Bitmap bitmap = BitmapUtil.decodeSampledBitmap(this.activity.imagePaths.get(3));
            // Slot 3 is overwritten with whatever path saveCompressedBitmap returns, with 1024
            // passed through as its third argument.
            this.activity.imagePaths.set(3, BitmapUtil.saveCompressedBitmap(StoragePaths.CPIMG_DIR + File.separator + "select3.png", bitmap, 1024));
            // Reached only when decode and save both succeed; on any exception the flag stays as
            // it was and slot 3 keeps its original path.
            this.activity.imageChanged = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
