/*
 * Opens the image album through ImageUtil for SampleEditActivity, as the album choice in
 * headDialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class SampleAlbumClickListener implements View.OnClickListener {

    final SampleEditActivity activity;

    SampleAlbumClickListener(SampleEditActivity sampleEditActivity) {
        this.activity = sampleEditActivity;
    }

    @Override
    public void onClick(View view) {
        ImageUtil.selectFromAlbum(activity);
    }
}
