/*
 * Callback for the memo picture: it decodes a sampled bitmap from ImageUtil's current file name
 * and saves a compressed copy as a timestamped PNG under CPIMG_DIR. It then records that path in
 * the activity's imagePath and shows the image in photoView.
 */
package com.landelin.ygtool.activity.designer.home;

import android.graphics.Bitmap;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;

class ProductMemoImageListener implements SelectImageListener {

    final ProductMemoEditActivity activity;

    ProductMemoImageListener(ProductMemoEditActivity productMemoEditActivity) {
        this.activity = productMemoEditActivity;
    }
    @Override
    public void selectPic() {
        Bitmap bitmap = BitmapUtil.decodeSampledBitmap(ImageUtil.getFileName());
        activity.imagePath = BitmapUtil.saveCompressedBitmap(StoragePaths.CPIMG_DIR + File.separator + System.currentTimeMillis() + ".png", bitmap, 1024);
        ImageUtil.loadImage(activity, activity.imagePath, activity.photoView);
    }
}
