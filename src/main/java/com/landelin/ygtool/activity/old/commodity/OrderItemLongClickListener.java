/*
 * On a long press of an order row, it records the row. Only while initialStatusIndex is 0 does it
 * show a yes/no prompt to delete an order whose deposit is unpaid.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class OrderItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MaterialOrderActivity activity;

    OrderItemLongClickListener(MaterialOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        activity.removeIndex = position;
        if (activity.initialStatusIndex == 0) {
            // The confirm button's listener captures position so that it acts on the pressed
            // order; both buttons keep a reference to this listener.
            new AlertDialog.Builder(activity).setTitle("删除订单").setMessage("确认删除未付定金的订单么？")
                    .setPositiveButton("是", new ConfirmDeleteListener(this, position))
                    .setNegativeButton("否", new CancelDeleteListener(this)).show();
        }
        // The long press is reported as consumed only when the delete prompt is shown.
        return activity.initialStatusIndex == 0;
    }
}
