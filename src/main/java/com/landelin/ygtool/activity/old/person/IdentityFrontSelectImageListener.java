/*
 * Runs when an image has been picked or taken. It shows the image in imageView, decodes a sampled
 * bitmap, saves it as a compressed PNG and uploads that path under a progress dialog. Type 6
 * routes to the certificate calls and any other type to the professional calls. A null
 * certificateModel creates a record; otherwise the record with that model's id is edited. Every
 * call passes the marker "2", where the certification listener passes "1".
 */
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

class IdentityFrontSelectImageListener implements SelectImageListener
{
    final IdentityFrontActivity activity;

    IdentityFrontSelectImageListener(IdentityFrontActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void selectPic()
    {
        // The picked file is shown before the upload, so the preview appears even if the request
        // later fails.
        ImageUtil.loadImage(activity,ImageUtil.getFileName(), activity.imageView);
        Bitmap bitmap = BitmapUtil.decodeSampledBitmap(ImageUtil.getFileName());
        // The name carries lastClickedId, the id of the last clicked view, so each tap target
        // writes "select<id>.png" under CPIMG_DIR and the same target overwrites its earlier file.
        String path =
                BitmapUtil.saveCompressedBitmap(
                        StoragePaths.CPIMG_DIR + File.separator
                                + "select" + activity.lastClickedId + ".png", bitmap,
                        1024);
        // The saved path is kept on the activity after this callback returns.
        activity.imagePath = path;
        // The upload calls take a list, which here always holds exactly one path.
        List<String> list = new ArrayList<String>();
        list.add(activity.imagePath);
        // isControl gets false and the progress dialog opens before the request is sent.
        activity.isControl.add(false);
        activity.showDialog();
        if (BaseActivity.getNowType() == 6)
        {
            // With no model there is no id to edit, so a new record is created.
            if (activity.certificateModel == null)
            {
                ProtocolBill.getInstance().addCertificate(activity,
                        BaseActivity.getNowUser().getUserid(), list, null, "2");
            }
            else
            {
                ProtocolBill.getInstance().editCertificate(activity,
                        BaseActivity.getNowUser().getUserid(),
                        activity.certificateModel.getId(), list, null, "2");
            }
        }
        else
        {
            if (activity.certificateModel == null)
            {
                ProtocolBill.getInstance().addProfessional(activity,
                        BaseActivity.getNowUser().getUserid(), list, null, "2");
            }
            else
            {
                ProtocolBill.getInstance().editProfessional(activity,
                        BaseActivity.getNowUser().getUserid(),
                        activity.certificateModel.getId(), list, null, "2");
            }
        }
    }

}
