/*
 * Confirm handler for the delete dialog. It deletes the discount entry at activity.deletePosition,
 * which the long-click listener sets, by sending its id through deleteCouponInfo behind a progress
 * dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.DiscountInfoModel;

class DiscountInfoDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final DiscountInfoActivity activity;

    DiscountInfoDeleteConfirmListener(DiscountInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.isControl.add(false);
        activity.showDialog();
        // deletePosition must still be a valid index into discounts, and the item there must be a
        // DiscountInfoModel, or this throws.
        ProtocolBill.getInstance().deleteCouponInfo(activity,
                BaseActivity.getNowUser().getUserid(),
                ((DiscountInfoModel) activity.discounts.get(activity.deletePosition)).getId()
        );
    }
}
