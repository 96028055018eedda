/*
 * Starts picking an image from the album through ImageUtil for CompanyCertificationActivity, then
 * dismisses the activity's dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class CompanyCertificationAlbumListener implements View.OnClickListener
{
    final CompanyCertificationActivity activity;

    CompanyCertificationAlbumListener(CompanyCertificationActivity activity)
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
