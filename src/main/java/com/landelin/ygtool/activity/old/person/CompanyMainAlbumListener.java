/*
 * Starts album selection for CompanyMainActivity through ImageUtil. Unlike the certification
 * variant, it leaves headDialog open.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class CompanyMainAlbumListener implements View.OnClickListener
{
    final CompanyMainActivity activity;

    CompanyMainAlbumListener(CompanyMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ImageUtil.selectFromAlbum(activity);
    }
}
