/*
 * Reacts to two message codes from the decoration case editor. Code 1 redraws the cover from
 * coverPath. Code 2 drives the copying of remote case images one at a time: it starts another
 * ImageSaveTask, or, once pictures has caught up with imageUrls, refreshes the grid and closes the
 * progress dialog.
 */
package com.landelin.ygtool.activity.designer.home;

import android.os.Handler;
import android.os.Message;

import com.landelin.ygtool.sdk.image.ImageUtil;

/**
 * 装修案例handler
 */
class DecorationCaseHandler extends Handler {

    DecorationCaseEditActivity activity;

    DecorationCaseHandler(DecorationCaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ImageUtil.loadImage(activity, activity.coverPath, activity.pictureView);
                break;
            case 2:
                // Example: with 3 urls and 1 saved picture, a new task starts and copies the url
                // at index 1.
                if (activity.pictures.size() < activity.imageUrls.size()) {
                    Runnable mTaskSub = new ImageSaveTask(this);
                    new Thread(mTaskSub).start();
                } else {
                    activity.pictureAdapter.notifyDataSetChanged();
                    activity.adjustGridHeight(activity.pictureGrid);
                    activity.dissDialog();
                }
                break;
        }
    }
}
