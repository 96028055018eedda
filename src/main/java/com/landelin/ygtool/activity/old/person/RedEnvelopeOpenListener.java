/*
 * Click handler for one red envelope in RedEnvelopeActivity, fixed to its list position when
 * created. It shows a progress dialog and asks ProtocolBill to open the packet with that
 * envelope's order_sn and id. It then closes the detail dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.RedEnvelopeModel;

/**
 * 打开红包弹出框
 *
 */
class RedEnvelopeOpenListener implements View.OnClickListener {

    final RedEnvelopeActivity activity;

    /**
     * Captured at construction, so envelopes must still hold the same item at this position when
     * the click happens.
     */
    final int position;

    RedEnvelopeOpenListener(RedEnvelopeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.isControl.add(false);
        activity.showDialog();
        ProtocolBill.getInstance().openRedPacket(activity,
                ((RedEnvelopeModel) activity.envelopes.get(position)).getOrder_sn(),
                ((RedEnvelopeModel) activity.envelopes.get(position)).getId());
        activity.detailDialog.dismiss();
    }
}
