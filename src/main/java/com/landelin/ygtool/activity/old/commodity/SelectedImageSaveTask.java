/*
 * Background task that writes a bitmap to a timestamped png under StoragePaths.CPIMG_DIR through
 * BitmapUtil, then posts the returned path to the activity's handler with code 1.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.graphics.Bitmap;
import android.os.Message;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;

class SelectedImageSaveTask implements Runnable {
    final ImageLoadTarget target;
    final Bitmap bitmap;

    SelectedImageSaveTask(ImageLoadTarget imageLoadTarget, Bitmap bitmap) {
        this.target = imageLoadTarget;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The file name is "select", then the current time in milliseconds, then ".png"; 512 is
        // passed to BitmapUtil as it stands.
        String path = BitmapUtil.saveCompressedBitmap(StoragePaths.CPIMG_DIR + File.separator + "select" + System.currentTimeMillis() + ".png", bitmap, 512);
        Message msg = target.activity.handler.obtainMessage();
        msg.what = 1;
        msg.obj = path;
        target.activity.handler.sendMessage(msg);
    }
}
