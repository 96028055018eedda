/*
 * Background job for the memo editor. It takes the bitmap for activity.image from the image disk
 * cache, saves it compressed under a timestamped name in the compressed-image directory, and
 * stores that path in imagePath. It sends no message when done, so imagePath stays unchanged until
 * the job has finished.
 */
package com.landelin.ygtool.activity.designer.home;

import android.graphics.Bitmap;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;

class MemoImageLoader implements Runnable {

    ProductMemoEditActivity activity;

    MemoImageLoader(ProductMemoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageUtil.getDiskCache(
                activity, activity.image);
        activity.imagePath = BitmapUtil
                .saveCompressedBitmap(
                        StoragePaths.CPIMG_DIR
                                + File.separator
                                + System.currentTimeMillis()
                                + ".png", bitmap, 1024);
    }
}
