/*
 * After an image is picked, shows it in headImage, closes headDialog, and uploads the file at
 * ImageUtil.getFileName() through uploadCompanyImage behind a progress dialog. It uploads that
 * file as it is, without the PNG re-compression that the certification listeners do.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

class CompanyMainSelectImageListener implements SelectImageListener
{
    final CompanyMainActivity activity;

    CompanyMainSelectImageListener(CompanyMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void selectPic()
    {
        ImageUtil.loadImage(activity,
                ImageUtil.getFileName(), activity.headImage);
        activity.headDialog.dismiss();
        activity.isControl.add(false);
        activity.showDialog("上传中...");
        // getFileName is read again here. It must still name the file shown above, or the upload
        // would differ from the preview.
        ProtocolBill.getInstance().uploadCompanyImage(activity,
                BaseActivity.getNowUser().getUserid(), ImageUtil.getFileName());

    }
}
