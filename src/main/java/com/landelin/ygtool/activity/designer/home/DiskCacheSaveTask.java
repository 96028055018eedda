/*
 * A Runnable that makes a compressed PNG copy of the image named by the map's "image" entry, read
 * from the image disk cache and saved under CPIMG_DIR with a millisecond timestamp name. The saved
 * path is written to the activity's coverPath before message 1 is posted to its handler.
 */
package com.landelin.ygtool.activity.designer.home;

import android.graphics.Bitmap;
import android.os.Message;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;
import java.util.Map;

class DiskCacheSaveTask implements Runnable {
    final DecorationCaseEditActivity activity;
    final Map imageMap;

    DiskCacheSaveTask(DecorationCaseEditActivity decorationCaseEditActivity, Map map) {
        this.activity = decorationCaseEditActivity;
        this.imageMap = map;
    }
    @Override
    public void run() {
        Bitmap bitmap = ImageUtil.getDiskCache(activity, (String) imageMap.get("image"));
        activity.coverPath = BitmapUtil.saveCompressedBitmap(StoragePaths.CPIMG_DIR + File.separator + System.currentTimeMillis() + ".png", bitmap, 1024);
        Message msg = Message.obtain();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
