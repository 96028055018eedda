package com.landelin.ygtool.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Choosing "是" in the call dialog dials the number it was built with. ACTION_CALL places the call
 * at once, and Android allows it only with the CALL_PHONE permission.
 */
class CallConfirmListener implements DialogInterface.OnClickListener {
    final WorkerAdapter adapter;
    final String phone;

    CallConfirmListener(WorkerAdapter adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        adapter.activity.startActivity(intent);
    }
}
