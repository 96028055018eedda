/*
 * Applies a chosen room type: it stores a one-based roomId and shows the matching label.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class SampleTypeDialogListener implements DialogInterface.OnClickListener {

    final SampleEditActivity activity;

    SampleTypeDialogListener(SampleEditActivity sampleEditActivity) {
        this.activity = sampleEditActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // One-based: which 0 gives "1", which 2 gives "3".
        activity.roomId = (which + 1) + "";
        activity.roomTypeText.setText(activity.roomTypes[which]);
    }
}
