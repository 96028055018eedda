/*
 * Handles taps on the case picture grid, where the cells before pictures.size() hold pictures and
 * the cell after them is the add cell.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.sdk.album.PhotoAlbumActivity;
import com.landelin.ygtool.sdk.image.ImageUtil;

class DecorationCaseItemClickListener implements AdapterView.OnItemClickListener {

    final DecorationCaseEditActivity activity;

    DecorationCaseItemClickListener(DecorationCaseEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both fields are set before either picker starts, so they already hold this tap's values
        // when the result comes back.
        activity.isPickingCover = false;
        activity.pickIndex = position;
        //点击时，当选项小于box的时候，选择单张图片，当等于box的时候，选择多张图片
        if (position < activity.pictures.size()) {
            ImageUtil.selectFromAlbum(activity, false);
        } else {
            // Tapping the add cell (for example position 3 when there are three pictures) opens
            // PhotoAlbumActivity with request code 68.
            activity.startActivityForResult(PhotoAlbumActivity.class, null, 68);
        }
    }
}
