/*
 * Opens the album name dialog in add mode from the add button.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;

class EditAlbumClickListener implements View.OnClickListener {

    PhotoAlbumListActivity activity;

    EditAlbumClickListener(PhotoAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing the selection first means no album left over from an earlier swipe is passed to
        // the dialog.
        activity.selectedAlbum = null;
        activity.showEditDialog(activity.selectedAlbum);
    }
}
