/*
 * Makes compressed local copies of every photo in the album model on a background thread. Each
 * path is decoded with sampling, saved under a timestamped name, and the saved path is appended to
 * pictures. A photo that fails is skipped with a toast posted to the UI thread, and after the loop
 * RefreshListTask is posted to redraw the grid.
 */
package com.landelin.ygtool.activity.designer.home;

import android.graphics.Bitmap;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;
import java.util.Iterator;

class PhotoListLoader implements Runnable {

    DecorationCaseEditActivity activity;

    PhotoListLoader(DecorationCaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Holds the path of the saved copy for the current photo.
        String female;
        for (Iterator iterator = activity.albumModel.getPhotoList().iterator(); iterator.hasNext(); ) {
            String string = (String) iterator.next();
            // Catching errors per photo keeps one bad file from stopping the rest: with three
            // paths where the second fails, pictures gains two entries and one toast is shown.
            try {
                Bitmap bitmap = BitmapUtil.decodeSampledBitmap(string);
                female = BitmapUtil.saveCompressedBitmap(StoragePaths.CPIMG_DIR + File.separator + System.currentTimeMillis() + ".png", bitmap, 1024);
                activity.pictures.add(female);
            } catch (Exception exception) {
                activity.runOnUiThread(new InvalidImageToast(this));
                exception.printStackTrace();
            }
        }
        activity.runOnUiThread(new RefreshListTask(this));
    }
}
