/*
 * Album button of the photo dialog: it dismisses the dialog first, then hands the activity to
 * ImageUtil to pick an image.
 */
package com.landelin.ygtool.activity.all;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class SelectAlbumClickListener implements View.OnClickListener {
    final EditAddressListActivity activity;

    SelectAlbumClickListener(EditAddressListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
        ImageUtil.selectFromAlbum(activity);
    }
}
