/*
 * Click handler that starts photo capture through ImageUtil for PersonCenterActivity, always
 * passing the fixed file name temp.jpg, so each new photo uses that same name.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

/**
 * 选择弹出框click
 *
 */
class PersonTakePhotoListener implements View.OnClickListener {
    final PersonCenterActivity personActivity;

    PersonTakePhotoListener(PersonCenterActivity personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onClick(View v) {
        // 拍照
        ImageUtil.takePhoto(personActivity, "temp.jpg");
    }
}
