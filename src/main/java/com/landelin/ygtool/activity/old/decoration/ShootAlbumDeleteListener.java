/*
 * Handles confirmation in a delete dialog. It sends a delete request for the photo at the position
 * captured when the dialog was built, then dismisses the activity's loading dialog.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class ShootAlbumDeleteListener implements DialogInterface.OnClickListener {
    final ShootAlbumActivity activity;
    final int position;

    ShootAlbumDeleteListener(ShootAlbumActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position is read from activity.photos at click time, so it must still point at the same
        // photo when the user confirms.
        ProtocolBill.getInstance().deleteInspectedImage(activity, BaseActivity.getNowUser().getOwner_id(), activity.photos.get(position).getId());
        activity.dissDialog();
    }
}
