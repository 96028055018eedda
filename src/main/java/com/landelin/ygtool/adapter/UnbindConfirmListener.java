/*
 * Confirm-button handler that reads the adapter and worker from its UnbindClickListener. It pushes
 * false onto the activity's isControl list, shows the progress dialog, then asks ProtocolBill to
 * unbind the worker using its project, manager and worker ids.
 */
package com.landelin.ygtool.adapter;

import android.content.DialogInterface;

import com.landelin.ygtool.bill.ProtocolBill;

class UnbindConfirmListener implements DialogInterface.OnClickListener {
    final UnbindClickListener unbindClick;

    UnbindConfirmListener(UnbindClickListener unbindClick) {
        this.unbindClick = unbindClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        unbindClick.adapter.activity.isControl.add(false);
        unbindClick.adapter.activity.showDialog();
        ProtocolBill.getInstance().unbindWorker(unbindClick.adapter.activity,
                unbindClick.worker.getProject_id(), unbindClick.worker.getManager_id(), unbindClick.worker.getWorker_id());
    }
}
