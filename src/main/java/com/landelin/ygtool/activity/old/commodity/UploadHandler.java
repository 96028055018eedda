package com.landelin.ygtool.activity.old.commodity;

import android.os.Handler;
import android.os.Message;

/**
 * Drives image loading one at a time. Each reply triggers the next load, material images first and
 * custom ones after.
 */
class UploadHandler extends Handler {
    final NewNewCommodityActivity activity;

    UploadHandler(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 records a material image path and what 2 a custom image URL. Any other value
        // still runs the progress check.
        switch (msg.what) {
            case 1:
                activity.materialImagePaths.add((String) msg.obj);
                break;
            case 2:
                activity.removedImageUrls.add((String) msg.obj);
                break;
        }
        // The material phase is done once every material image has a path.
        if (activity.materialImagePaths.size() == activity.materialImages.size()) {
            activity.materialAdapter.notifyDataSetChanged();
            if (activity.removedImageUrls.size() != activity.customImages.size() && activity.customImages
                    .size() > 0) {
                if (!activity.customMode) {
                    activity.customMode = true;
                    // Entering the custom phase restarts imageIndex at 0.
                    activity.imageIndex = 0;
                    activity.loadCustomImage();
                } else {
                    activity.imageIndex++;
                    activity.loadCustomImage();
                }
            } else {
                // Finishes when every custom image is recorded or there are none, then closes the
                // progress dialog.
                activity.customAdapter.notifyDataSetChanged();
                activity.customMode = false;
                activity.dissDialog();
            }
        } else {
            activity.imageIndex++;
            activity.loadMaterialImage();
        }
    }
}
