package com.landelin.ygtool.activity.project;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

/**
 * "是" in the call dialog of ProjectInfoActivity: dials the number it was built with. ACTION_CALL
 * places the call at once, so without CALL_PHONE the button only closes the dialog.
 */
class PhoneCallListener implements DialogInterface.OnClickListener {
    final ProjectInfoActivity activity;
    final String phone;

    PhoneCallListener(ProjectInfoActivity projectInfoActivity, String phone) {
        activity = projectInfoActivity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activity.startActivity(intent);
    }
}
