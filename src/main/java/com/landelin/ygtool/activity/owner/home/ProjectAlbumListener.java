/*
 * Click handler for the project edit screen that opens the album picker through the one-argument
 * ImageUtil.selectFromAlbum, with no extra option.
 */
package com.landelin.ygtool.activity.owner.home;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class ProjectAlbumListener implements View.OnClickListener {

    final ProjectInfoEditActivity activity;

    ProjectAlbumListener(ProjectInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ImageUtil.selectFromAlbum(this.activity);
    }
}
