/*
 * Positive button of the order delete prompt. It adds false to the activity's isControl list and
 * shows a progress dialog. It then asks ProtocolBill to set the order at the captured position to
 * status "3" for the current user.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.CommodityOrderModel;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final OrderItemLongClickListener parent;
    /**
     * The row captured when the prompt was built; it indexes activity.orders at the moment the
     * button is pressed.
     */
    final int position;

    ConfirmDeleteListener(OrderItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.isControl.add(false);
        parent.activity.showDialog();

        ProtocolBill.getInstance().confirmOrderStatus(parent.activity,
                BaseActivity.getNowUser().getUserid(),
                ((CommodityOrderModel) parent.activity.orders.get(position)).getId(), "3");

        dialog.dismiss();
    }
}
