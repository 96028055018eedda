/*
 * Confirm handler of the error dialog: it brings HomeActivity forward, then leaves the RTC
 * channel.
 */
package com.landelin.ygtool.agora;

import android.content.DialogInterface;
import android.content.Intent;

import com.landelin.ygtool.activity.HomeActivity;

class HomeRedirectListener implements DialogInterface.OnClickListener {
    final ErrorDialogTask owner;

    HomeRedirectListener(ErrorDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.activity, HomeActivity.class);
        // CLEAR_TOP drops activities above an existing HomeActivity; REORDER_TO_FRONT moves an
        // existing instance forward instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        owner.activity.startActivity(intent);
        owner.activity.rtcEngine.leaveChannel();
    }
}
