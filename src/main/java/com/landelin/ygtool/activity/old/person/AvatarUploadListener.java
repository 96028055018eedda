/*
 * Reacts to a finished avatar pick in MeFragment. It closes the fragment's picker dialog and shows
 * an uploading progress dialog on the host activity. It then asks ProtocolBill to upload the image
 * file named by ImageUtil for the current user's child id.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

/**
 * 监听选择了头像，准备上传到服务器
 */
class AvatarUploadListener implements SelectImageListener {

    final MeFragment host;

    AvatarUploadListener(MeFragment host) {
        this.host = host;
    }

    @Override
    public void selectPic() {

        host.dialog.dismiss();
        host.activity.showDialog("上传中...");
        // Adds a false entry to the activity's isControl list before the upload request is sent.
        host.activity.isControl.add(false);
        ProtocolBill.getInstance().uploadHeadImage(host.activity, BaseActivity.getNowUser().getChildId(),
                ImageUtil.getFileName());
    }

}
