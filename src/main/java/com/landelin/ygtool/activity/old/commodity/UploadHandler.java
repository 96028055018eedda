/*
 * Collects image results on the new commodity screen one message at a time. Until
 * materialImagePaths matches materialImageList in size, it advances index and fetches the next
 * material image. It then sets index to 0 and fetches custom images until removePhotoPathList2
 * matches materialImageList2 or that list is empty. At that point it refreshes the custom adapter,
 * clears isCustom and dismisses the dialog.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.os.Handler;
import android.os.Message;

class UploadHandler extends Handler {
    final NewNewCommodityActivity activity;

    UploadHandler(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values add nothing but still run the progress checks below.
        switch (msg.what) {
            case 1:
                activity.materialImagePaths.add((String) msg.obj);
                break;
            case 2:
                activity.removePhotoPathList2.add((String) msg.obj);
                break;
        }
        if (activity.materialImagePaths.size() == activity.materialImageList.size()) {
            activity.materialImageAdapter.notifyDataSetChanged();
            if (activity.removePhotoPathList2.size() != activity.materialImageList2.size() && activity.materialImageList2
                    .size() > 0) {
                if (!activity.isCustom) {
                    activity.isCustom = true;
                    // Entering the custom phase restarts index at 0.
                    activity.index = 0;
                    activity.getCustomImage();
                } else {
                    activity.index++;
                    activity.getCustomImage();
                }
            } else {
                activity.customImageAdapter.notifyDataSetChanged();
                activity.isCustom = false;
                activity.dissDialog();
            }
        } else {
            activity.index++;
            activity.getMaterialImage();
        }
    }
}
