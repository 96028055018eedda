/*
 * Launches the camera through ImageUtil.takePhoto with the fixed name "temp.jpg", then dismisses
 * IdentityFrontActivity's dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class IdentityFrontTakePhotoListener implements View.OnClickListener
{
    final IdentityFrontActivity activity;

    IdentityFrontTakePhotoListener(IdentityFrontActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

        ImageUtil.takePhoto(activity, "temp.jpg");
        activity.dialog.dismiss();
    }
}
