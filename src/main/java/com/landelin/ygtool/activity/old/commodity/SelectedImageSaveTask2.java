/*
 * Same save-and-post steps as SelectedImageSaveTask, but started by ThumbnailLoadTarget and
 * reporting the saved path under code 2 instead of 1.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.graphics.Bitmap;
import android.os.Message;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;

class SelectedImageSaveTask2 implements Runnable {
    final ThumbnailLoadTarget target;
    final Bitmap bitmap;

    SelectedImageSaveTask2(ThumbnailLoadTarget imageLoadTarget, Bitmap bitmap) {
        this.target = imageLoadTarget;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Uses the same directory and "select" prefix as SelectedImageSaveTask, so files from both
        // tasks share one folder and one naming pattern.
        String path = BitmapUtil.saveCompressedBitmap(StoragePaths.CPIMG_DIR + File.separator + "select" + System.currentTimeMillis() + ".png", bitmap, 512);
        Message msg = target.activity.handler.obtainMessage();
        msg.what = 2;
        msg.obj = path;
        target.activity.handler.sendMessage(msg);
    }
}
