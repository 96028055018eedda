/*
 * Launches the camera through ImageUtil.takePhoto with the fixed name "temp.jpg", then dismisses
 * IdentityOppositeActivity's dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class IdentityOppositeTakePhotoListener implements View.OnClickListener
{
    final IdentityOppositeActivity activity;

    IdentityOppositeTakePhotoListener(IdentityOppositeActivity activity)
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
