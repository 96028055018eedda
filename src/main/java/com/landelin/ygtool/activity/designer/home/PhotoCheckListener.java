/*
 * Toggles selection of a local photo in the picker grid. The photo path at the tapped position is
 * added to or removed from selectedPhotos, the check box is flipped by hand, and the result is
 * copied into checkedStates.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;
import android.widget.CheckBox;

import com.landelin.ygtool.adapter.PhotoSelectAdapter;

import java.util.List;

class PhotoCheckListener implements PhotoSelectAdapter.OnPhotoCheckListener {

    LocalPhotos activity;

    PhotoCheckListener(LocalPhotos activity) {
        this.activity = activity;
    }

    @Override
    public void onItemCheck(View view, int position, CheckBox checkBox, List<Boolean> checkedStates) {
        String photo = activity.fileTraversal.getFilecontent().get(position);
        // The state is read before flipping: a checked box means the photo was selected, so it is
        // unchecked and its path removed.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            activity.selectedPhotos.remove(photo);
        } else {
            checkBox.setChecked(true);
            activity.selectedPhotos.add(photo);
        }
        checkedStates.set(position, checkBox.isChecked());
    }
}
