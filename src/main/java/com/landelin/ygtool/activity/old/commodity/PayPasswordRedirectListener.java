/*
 * Dialog button handler that closes its dialog first, then starts PayPasswordActivity through the
 * order screen's startActivity helper.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.old.setting.PayPasswordActivity;

class PayPasswordRedirectListener implements DialogInterface.OnClickListener {
    final ProjectOrderInfoActivity activity;

    PayPasswordRedirectListener(ProjectOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(PayPasswordActivity.class);
    }
}
