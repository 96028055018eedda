/*
 * Receives messages on the upload screen's handler. On code 2, which UploadPhotosRunnable sends
 * after the last photo, it sends the add-material request with the activity's request params and
 * the compressed selectedPhotos paths. Every other code, including the per-photo code 1, is
 * ignored.
 */
package com.landelin.ygtool.activity.designer.home;

import android.os.Handler;
import android.os.Message;

import com.landelin.ygtool.bill.ProtocolBill;

class PhotoAlbumHandler extends Handler {

    LocalPhotos activity;

    PhotoAlbumHandler(LocalPhotos activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                ProtocolBill.getInstance().addUserMaterial(
                        activity, activity.requestParams,
                        activity.selectedPhotos);
                break;
            default:
                break;
        }

    }
}
