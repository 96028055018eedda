/*
 * Launches the camera with the fixed name "temp.jpg". headDialog is left open here; among these
 * listeners only the cancel listener closes it.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class CompanyMainTakePhotoListener implements View.OnClickListener
{
    final CompanyMainActivity activity;

    CompanyMainTakePhotoListener(CompanyMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ImageUtil.takePhoto(activity, "temp.jpg");

    }
}
