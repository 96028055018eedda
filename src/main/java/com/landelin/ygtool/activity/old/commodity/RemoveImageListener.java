package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

/**
 * Removes one custom image after confirmation.
 */
class RemoveImageListener implements DialogInterface.OnClickListener {
    final NewNewCommodityActivity activity;
    final int position;

    RemoveImageListener(NewNewCommodityActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removes the same index from removedImageUrls and customImages, keeping the two lists
        // aligned.
        activity.removedImageUrls.remove(position);
        activity.customImages.remove(position);
        activity.customAdapter.setList(activity.customImages);
    }
}
