/*
 * After an image is picked, decodes it at reduced size and saves a compressed PNG copy under
 * CPIMG_DIR. It then uploads that single path for the activity's task and task item, unless 20
 * photos have already been fetched.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.graphics.Bitmap;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;
import com.landelin.ygtool.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ShootAlbumImageSelectListener implements SelectImageListener {
    final ShootAlbumActivity activity;

    ShootAlbumImageSelectListener(ShootAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void selectPic() {
        Bitmap photo = BitmapUtil.decodeSampledBitmap(ImageUtil.getFileName());
        // The file name includes selectedPosition, so a later pick at the same position overwrites
        // the same file. saveCompressedBitmap returns the path that is uploaded.
        String save = StoragePaths.CPIMG_DIR + File.separator + "select" + activity.selectedPosition + ".png";
        save = BitmapUtil.saveCompressedBitmap(save, photo, 1024);
        List<String> list = new ArrayList<>();
        list.add(save);
        // The limit is checked against fetchedPhotos after the file is already written, so a
        // blocked pick still leaves its PNG on disk. A marker on isControl flags the pending
        // upload.
        if (activity.fetchedPhotos.size() < 20) {
            activity.isControl.add(false);
            activity.showDialog();
            ProtocolBill.getInstance().uploadInspectionImages(activity, BaseActivity.getNowUser().getOwner_id(), activity.taskId, activity.taskItemId, list);
        } else {
            activity.showToast("项目经理最多只能拍20张照片!");
        }
    }
}
