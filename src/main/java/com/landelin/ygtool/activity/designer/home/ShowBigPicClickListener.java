/*
 * Opens the details dialog for whichever photo the pager currently shows, passing its index so the
 * edit is written back to the same slot in photos.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;

import com.landelin.ygtool.model.PhotosListModel;

class ShowBigPicClickListener implements View.OnClickListener {
    final ShowBigPicActivity activity;

    ShowBigPicClickListener(ShowBigPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        int current = activity.viewPager.getCurrentItem();
        final PhotosListModel photoModel = activity.photos.get(current);
        activity.showPhotoDetailsDialog(current, photoModel);
    }
}
