package com.landelin.ygtool.activity.old.person;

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

/**
 * Handles a picked image: shows it, saves a compressed copy, then adds a new record or edits the
 * selected one.
 */
class IdentityOppositePicListener implements SelectImageListener {
    private final IdentityOppositeActivity activity;

    IdentityOppositePicListener(IdentityOppositeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void selectPic() {
        ImageUtil.loadImage(activity, ImageUtil.getFileName(), activity.imageView);
        Bitmap bitmap = BitmapUtil.decodeSampledBitmap(ImageUtil.getFileName());
        // The file name carries lastClickedId, the id of the last clicked view, e.g. "select<id>.png"
        // under CPIMG_DIR, so each tap target writes its own file.
        String path = BitmapUtil
                .saveCompressedBitmap(StoragePaths.CPIMG_DIR + File.separator + "select" + activity.lastClickedId + ".png",
                        bitmap, 1024);
        activity.imagePath = path;
        List<String> list = new ArrayList<String>();
        list.add(activity.imagePath);
        activity.isControl.add(false);
        activity.showDialog();
        // Same type-6 split as delete: a null certificateModel adds a new record, otherwise that
        // record's id is edited; the list always holds one path.
        if (BaseActivity.getNowType() == 6) {
            if (activity.certificateModel == null)
                ProtocolBill.getInstance().addCertificate(
                        activity, BaseActivity.getNowUser().getUserid(),
                        list, null, "3");
            else
                ProtocolBill.getInstance().editCertificate(
                        activity, BaseActivity.getNowUser().getUserid(),
                        activity.certificateModel.getId(), list, null, "3");
        } else {

            if (activity.certificateModel == null)
                ProtocolBill.getInstance().addProfessional(
                        activity, BaseActivity.getNowUser().getUserid(),
                        list, null, "3");
            else
                ProtocolBill.getInstance().editProfessional(
                        activity, BaseActivity.getNowUser().getUserid(),
                        activity.certificateModel.getId(), list, null, "3");
        }
    }
}
