/*
 * Confirm handler that removes one picked image from the activity's imagePaths and redraws the
 * images.
 */
package com.landelin.ygtool.activity.owner.home;

import android.content.DialogInterface;

class RemoveImageListener implements DialogInterface.OnClickListener {

    final MaintenanceAddOwnerActivity activity;
    final int position;

    RemoveImageListener(MaintenanceAddOwnerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Paths stay packed at the front, so an empty slot 1 means only one image is left; removal
        // is refused and a toast asks to keep at least one.
        if (this.activity.imagePaths.get(1).isEmpty()) {
            this.activity.showToast("请保留最少1张");
        } else {
            this.activity.imagePaths.remove(this.position);
            // Appending an empty string keeps the list length unchanged and shifts later images
            // down, so removing 0 from [a, b, c, ""] gives [b, c, "", ""].
            this.activity.imagePaths.add("");
            this.activity.loadImages();
        }
    }
}
