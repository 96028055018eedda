/*
 * Opens the image album through ImageUtil for SetCompanyDataActivity, as the album choice in the
 * company photo dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class CompanyAlbumListener implements View.OnClickListener {

    final SetCompanyDataActivity activity;

    CompanyAlbumListener(SetCompanyDataActivity setCompanyDataActivity) {
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void onClick(View view) {
        ImageUtil.selectFromAlbum(activity);
    }
}
