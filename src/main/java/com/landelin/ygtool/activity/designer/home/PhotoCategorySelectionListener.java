/*
 * Keeps ShowBigPicActivity.selectedCategoryId in step with the category spinner in the photo
 * details dialog.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.model.qualityline.PhotoAlbunModel;

class PhotoCategorySelectionListener implements AdapterView.OnItemSelectedListener {
    final ShowBigPicActivity activity;

    PhotoCategorySelectionListener(ShowBigPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's items are built from categories in the same order, so position indexes
        // both lists.
        activity.selectedCategoryId = activity.categories.get(position).getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
