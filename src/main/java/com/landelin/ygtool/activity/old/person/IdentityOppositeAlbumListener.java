/*
 * Starts album selection through ImageUtil for IdentityOppositeActivity, then dismisses that
 * activity's dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class IdentityOppositeAlbumListener implements View.OnClickListener
{
    final IdentityOppositeActivity activity;

    IdentityOppositeAlbumListener(IdentityOppositeActivity activity)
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
