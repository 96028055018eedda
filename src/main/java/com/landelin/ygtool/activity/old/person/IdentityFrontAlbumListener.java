/*
 * Starts album selection through ImageUtil for IdentityFrontActivity, then dismisses the
 * activity's dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class IdentityFrontAlbumListener implements View.OnClickListener
{
    final IdentityFrontActivity activity;

    IdentityFrontAlbumListener(IdentityFrontActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ImageUtil.selectFromAlbum(activity);
        activity.dialog.dismiss();
    }
}
