/*
 * Starts the avatar upload once an image is chosen on PersonCenterActivity. It closes the
 * head-picture dialog, shows an uploading progress dialog and adds false to isControl. It then
 * hands ProtocolBill the current user's child id together with the file name ImageUtil reports.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

/**
 * 监听选择了头像，准备上传到服务器
 *
 */
class PersonAvatarSelectListener implements SelectImageListener {

    final PersonCenterActivity personActivity;


    PersonAvatarSelectListener(PersonCenterActivity activity) {
        personActivity = activity;
    }

    @Override
    public void selectPic() {
        personActivity.headDialog.dismiss();
        personActivity.showDialog("上传中...");
        personActivity.isControl.add(false);

        ProtocolBill.getInstance().uploadHeadImage(personActivity,
                BaseActivity.getNowUser().getChildId(), ImageUtil.getFileName());
    }

}
