/*
 * Runs when the user confirms starting the project. It shows the activity's busy dialog and asks
 * ProtocolBill to set the project status for the current owner and the adapter's projectId.
 * StartProjectCallback then continues to the album for the remembered row.
 */
package com.landelin.ygtool.adapter;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class StartProjectDialogListener implements DialogInterface.OnClickListener {
    final PhotoStepAdapter adapter;
    final int position;

    StartProjectDialogListener(PhotoStepAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.activity.isControl.add(false);
        adapter.activity.showDialog();

        ProtocolBill.getInstance().setProjectStatus(new
                StartProjectCallback(this), BaseActivity
                .getNowUser().getOwner_id(), adapter.projectId);
    }
}
