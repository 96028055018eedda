/*
 * Copies one remote case image to a compressed local file on a background thread. It takes the
 * imageUrls entry at index pictures.size(), so each run handles the next unsaved image. It then
 * posts code 2 so the handler decides whether to continue or finish.
 */
package com.landelin.ygtool.activity.designer.home;

import android.graphics.Bitmap;
import android.os.Message;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;
import java.util.Map;

class ImageSaveTask implements Runnable {

    DecorationCaseHandler handler;

    ImageSaveTask(DecorationCaseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, Object> image = (Map<String, Object>) handler.activity.imageUrls.get(handler.activity.pictures.size());
        // Reads the bitmap from the image library's disk cache, using the entry's "image" value as
        // the key.
        Bitmap bitmap = ImageUtil.getDiskCache(handler.activity, (String) image.get("image"));
        // A millisecond timestamp names each saved file, so each copy gets a separate file name.
        handler.activity.pictures.add(BitmapUtil.saveCompressedBitmap(StoragePaths.CPIMG_DIR + File.separator + System.currentTimeMillis() + ".png", bitmap, 1024));
        Message msg = Message.obtain();
        msg.what = 2;
        handler.activity.handler.sendMessage(msg);
    }
}
