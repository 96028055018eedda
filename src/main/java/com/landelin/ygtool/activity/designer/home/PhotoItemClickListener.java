/*
 * Handles taps on photos in an album's detail grid. In edit mode a tap toggles the check box, adds
 * or removes the photo in pendingDeletes, and copies the state into the adapter's checkedStates.
 * Otherwise it opens ShowBigPicActivity with the whole display list, the tapped position and the
 * album id.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;
import android.widget.CheckBox;

import com.landelin.ygtool.adapter.PhotosAdapter;

import java.util.HashMap;

class PhotoItemClickListener implements PhotosAdapter.OnItemCheckListener {

    PhotoAlbumDetailsActivity activity;

    PhotoItemClickListener(PhotoAlbumDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemCheck(View view, int position, CheckBox checkBox) {
        if (activity.editMode) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                activity.pendingDeletes.remove(activity.displayPhotos.get(position));
            } else {
                checkBox.setChecked(true);
                activity.pendingDeletes.add(activity.displayPhotos.get(position));
            }

            activity.adapter.checkedStates.set(position, checkBox.isChecked());
        } else {
            // The extras travel as a map with the keys data, position and category, so the
            // receiving screen must read the same keys.
            HashMap<String, Object> data = new HashMap<>();
            data.put("data", activity.displayPhotos);
            data.put("position", position);
            data.put("category", activity.albumId);
            activity.startActivity(ShowBigPicActivity.class, data);
        }
    }
}
