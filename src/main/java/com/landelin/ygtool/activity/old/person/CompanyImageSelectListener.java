/*
 * After an image is picked, closes photoDialog and shows an uploading message. It pushes false
 * onto isControl, stores the local file name in shop_photo_url and uploads that file through
 * ProtocolBill.uploadShopImage for the current user.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

class CompanyImageSelectListener implements SelectImageListener {

    final SetCompanyDataActivity activity;

    CompanyImageSelectListener(SetCompanyDataActivity setCompanyDataActivity) {
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void selectPic() {
        activity.photoDialog.dismiss();
        activity.showDialog("上传中...");

        // Pushed before the request starts, the same as the other submit handlers in this package.
        activity.isControl.add(false);
        // shop_photo_url is set to the local file name before any upload result comes back.
        activity.shop_photo_url = ImageUtil.getFileName();
        // The third argument "0" is passed as is; the file name is fetched again from ImageUtil.
        ProtocolBill.getInstance().uploadShopImage(activity,
                BaseActivity.getNowUser().getUserid(), "0",
                ImageUtil.getFileName());
    }
}
