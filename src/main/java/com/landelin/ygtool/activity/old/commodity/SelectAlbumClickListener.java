/*
 * Click handler that passes the activity to ImageUtil.selectFromAlbum to start choosing an
 * existing image; it leaves the image source dialog open.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class SelectAlbumClickListener implements View.OnClickListener {
    final NewNewCommodityActivity activity;

    SelectAlbumClickListener(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageUtil.selectFromAlbum(activity);
    }
}
