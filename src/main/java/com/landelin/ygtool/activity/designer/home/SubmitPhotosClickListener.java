/*
 * Submit button of the local photo picker. It starts the upload only when at least one photo is
 * selected and otherwise shows a toast. A null list is treated the same as an empty one.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;

import com.landelin.ygtool.util.ToastUtil;

class SubmitPhotosClickListener implements View.OnClickListener {

    LocalPhotos activity;

    SubmitPhotosClickListener(LocalPhotos activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPhotos != null
                && activity.selectedPhotos.size() > 0) {
            activity.uploadPhotos();

        } else {
            ToastUtil.showToast(activity, "没有选择图片");
        }
    }
}
