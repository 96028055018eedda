/*
 * Starts the camera for SetCompanyDataActivity through ImageUtil with the file name "temp.jpg".
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class CompanyTakePhotoListener implements View.OnClickListener {

    final SetCompanyDataActivity activity;

    CompanyTakePhotoListener(SetCompanyDataActivity setCompanyDataActivity) {
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void onClick(View view) {
        ImageUtil.takePhoto(activity, "temp.jpg");
    }
}
