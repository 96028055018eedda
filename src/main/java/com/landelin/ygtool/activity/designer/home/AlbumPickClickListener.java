/*
 * Opens the gallery picker for the memo editor from its photo-source dialog, then closes that
 * dialog.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class AlbumPickClickListener implements View.OnClickListener {

    ProductMemoEditActivity activity;

    AlbumPickClickListener(ProductMemoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageUtil.selectFromAlbum(activity, false);
        activity.photoDialog.dismiss();
    }
}
