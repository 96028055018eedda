/*
 * On click, pushes false onto the activity's isControl list, shows the progress dialog, then calls
 * ProtocolBill.openRedPacket with the current order's order_sn and the red id.
 */
package com.landelin.ygtool.activity.owner;

import android.view.View;

import com.landelin.ygtool.bill.ProtocolBill;

class PayClickListener implements View.OnClickListener {
    final OwnerOrderInfoActivity activity;

    PayClickListener(OwnerOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isControl.add(false);
        activity.showDialog();
        ProtocolBill.getInstance().openRedPacket(activity, activity.getOrder().getOrder_sn(), activity.getRedId());
    }
}
