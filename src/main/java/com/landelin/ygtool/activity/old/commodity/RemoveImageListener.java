/*
 * Confirm handler that deletes one custom image at a captured position and redraws
 * customImageAdapter from the updated materialImageList2.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

class RemoveImageListener implements DialogInterface.OnClickListener {
    final NewNewCommodityActivity activity;
    /**
     * Index fixed when the dialog was built; it is not checked against the current list size.
     */
    final int position;

    RemoveImageListener(NewNewCommodityActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removes the same index from removePhotoPathList2 and materialImageList2, keeping the two lists
        // aligned.
        activity.removePhotoPathList2.remove(position);
        activity.materialImageList2.remove(position);
        activity.customImageAdapter.setItems(activity.materialImageList2);
    }
}
