/*
 * Prepares selected photos for upload on a background thread. Each one is decoded with sampling
 * and saved as a compressed file named by its index, and its entry in selectedPhotos is replaced
 * by the new path. After each photo a message goes to the activity's handler.
 */
package com.landelin.ygtool.activity.designer.home;

import android.graphics.Bitmap;
import android.os.Message;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;

class UploadPhotosRunnable implements Runnable {

    LocalPhotos activity;

    UploadPhotosRunnable(LocalPhotos activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String source;
        for (int i = 0; i < activity.selectedPhotos.size(); i++) {
            source = activity.selectedPhotos.get(i);
            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(source);
            // Example: the third photo is written as upLoad2.png, so the file names repeat from
            // one upload run to the next.
            source = BitmapUtil.saveCompressedBitmap(StoragePaths.CPIMG_DIR
                    + File.separator + "upLoad" + i
                    + ".png", bitmap, 1024);

            activity.selectedPhotos.set(i, source);
            Message msg = activity.handler
                    .obtainMessage();
            // With three photos, indexes 0 and 1 send code 1 with their index and index 2 sends
            // code 2; with none selected, no message is sent.
            if (i < activity.selectedPhotos.size() - 1) {
                msg.what = 1;
                msg.obj = i;
            } else {
                msg.what = 2;
            }
            activity.handler.sendMessage(msg);
        }
    }
}
