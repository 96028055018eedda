/*
 * Click handler that asks the server to open the chosen red packet for the current order, shows a
 * progress dialog and closes the red packet dialog.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

import com.landelin.ygtool.bill.ProtocolBill;

class PayClickListener implements View.OnClickListener {
    final ProjectOrderInfoActivity activity;

    PayClickListener(ProjectOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A false entry is added to isControl before showDialog, as in SetsSelectListener and
        // PayPasswordConfirmListener.
        activity.isControl.add(false);
        activity.showDialog();
        ProtocolBill.getInstance().openRedPacket(activity, activity.order.getOrder_sn(), activity.redPackets.getId());
        activity.redPacketDialog.dismiss();
    }
}
