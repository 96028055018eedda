/*
 * Click handler that opens the album picker for the add-owner activity through ImageUtil, passing
 * false, unlike ProjectAlbumListener which uses the one-argument form.
 */
package com.landelin.ygtool.activity.owner.home;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class OwnerAlbumListener implements View.OnClickListener {

    final MaintenanceAddOwnerActivity activity;

    OwnerAlbumListener(MaintenanceAddOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ImageUtil.selectFromAlbum(this.activity, false);
    }
}
