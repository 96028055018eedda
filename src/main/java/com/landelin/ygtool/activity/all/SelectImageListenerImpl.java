/*
 * Receives the picked image for the address editor. It decodes a sampled bitmap from the file name
 * ImageUtil holds, saves it compressed in the image cache directory, stores that path on the
 * address, and shows it in the avatar view.
 */
package com.landelin.ygtool.activity.all;

import android.graphics.Bitmap;

import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;

class SelectImageListenerImpl implements SelectImageListener {
    final EditAddressListActivity activity;

    SelectImageListenerImpl(EditAddressListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void selectPic() {
        Bitmap bitmap = BitmapUtil.decodeSampledBitmap(ImageUtil
                .getFileName());
        // The time in the name gives each pick its own file, for example select1234567890.png, so
        // a new pick does not overwrite an earlier one.
        String sdPath = BitmapUtil.saveCompressedBitmap(StoragePaths
                .CPIMG_DIR
                + File.separator
                + "select"
                + System.currentTimeMillis() + ".png", bitmap, 1024);
        activity.address.setImage(sdPath);
        ImageUtil.loadImage(activity,
                activity.address.getImage(),
                activity.avatarView);
    }
}
