/*
 * Receives the result of an image pick in the decoration case editor. When isPickingCover is set,
 * the picked file becomes the cover and the flag is cleared. Otherwise the picked image is
 * compressed to a new local file, which replaces the picture at pickIndex or is appended when
 * pickIndex is past the end. The grid is then refreshed and resized.
 */
package com.landelin.ygtool.activity.designer.home;

import android.graphics.Bitmap;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;

class PicSelectCallback implements SelectImageListener {

    DecorationCaseEditActivity activity;

    PicSelectCallback(DecorationCaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void selectPic() {
        String coverFileName;
        if (activity.isPickingCover) {
            // Clearing the flag first sends the next pick to the picture grid unless the cover is
            // asked for again.
            activity.isPickingCover = false;
            coverFileName = ImageUtil.getFileName();
            activity.coverPath = coverFileName;
            ImageUtil.loadImage(activity, activity.coverPath, activity.pictureView);
        } else {
            Bitmap decodedBitmap = BitmapUtil.decodeSampledBitmap(ImageUtil.getFileName());
            coverFileName = BitmapUtil.saveCompressedBitmap(StoragePaths.CPIMG_DIR + File.separator + System.currentTimeMillis() + ".png", decodedBitmap, 1024);
            // Example: with 3 pictures, pickIndex 1 replaces the second entry in place, while
            // pickIndex 3 appends a fourth.
            if (activity.pickIndex < activity.pictures.size()) {
                activity.pictures.remove(activity.pickIndex);
                activity.pictures.add(activity.pickIndex, coverFileName);
            } else {
                activity.pictures.add(coverFileName);
            }
            activity.pictureAdapter.notifyDataSetChanged();
            activity.adjustGridHeight(activity.pictureGrid);
        }
    }
}
