/*
 * Submits the photos whose status is "1" as a JSON-style array of id objects. isControl serves as
 * a busy guard, so a tap while a request is pending only shows a toast.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.InspectedShowImgModel;

class ShootAlbumUploadListener implements View.OnClickListener {
    final ShootAlbumActivity activity;

    ShootAlbumUploadListener(ShootAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty isControl means no request is pending. Adding a marker blocks repeat taps until
        // that marker is removed.
        if (activity.isControl.size() == 0) {
            activity.isControl.add(false);
            activity.dissDialog();
            activity.photoKey = "";
            activity.checkId = "";
            for (InspectedShowImgModel model : activity.photos) {
                if ("1".equals(model.getStatus())) {
                    // Ids a and b give checkId {"id":"a"},{"id":"b"}, once the trailing comma is
                    // cut below. photoKey then becomes [{"id":"a"},{"id":"b"}].
                    activity.checkId = activity.checkId + "{\"id\":\"" + model.getId() + "\"},";
                }
            }
            // With no selected photos, checkId stays empty, nothing is cut, and photoKey is [].
            if (!activity.checkId.isEmpty()) {
                activity.checkId = activity.checkId.substring(0, activity.checkId.length() - 1);
            }
            activity.photoKey = "[" + activity.checkId + "]";
            // The last argument is "0" when photoId is null and "1" otherwise. All other arguments
            // are the same.
            if (activity.photoId == null) {
                ProtocolBill.getInstance().selectInspectedImage(activity,
                        BaseActivity.getNowUser().getOwner_id(),
                        activity.photoKey,
                        activity.taskItemId,
                        "0");
            } else {
                ProtocolBill.getInstance().selectInspectedImage(activity,
                        BaseActivity.getNowUser().getOwner_id(),
                        activity.photoKey,
                        activity.taskItemId,
                        "1");
            }
        } else {
            activity.showToast("正在上传中");
        }
    }
}
