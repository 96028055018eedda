/*
 * Handles the save tap on the after-sales screen. With no loaded record it sends the edited text
 * with an empty id. If the text equals the loaded content it only shows a toast. Otherwise it
 * sends the text under the loaded record's id. Both sending branches show the loading dialog
 * first, and the reply reaches the activity's onTaskSuccess.
 */
package com.landelin.ygtool.activity.material;

import android.view.View;

import com.landelin.ygtool.bill.ProtocolBill;

class AfterSalesSaveListener implements View.OnClickListener {
    private final MaterialAfterSalesSupportActiovity activity;

    AfterSalesSaveListener(MaterialAfterSalesSupportActiovity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.salesService == null) {
            activity.isControl.add(false);
            activity.showDialog();
            ProtocolBill.getInstance().editSalesService(activity, "", activity.ownerUserId, "", activity.contentEdit.getText().toString());
        } else if (activity.salesService.getContent().equals(activity.contentEdit.getText().toString())) {
            activity.showToast("请先修改后再保存");
        } else {
            activity.isControl.add(false);
            activity.showDialog();
            ProtocolBill.getInstance().editSalesService(activity,
                    activity.salesService.getId(), activity.ownerUserId, "", activity.contentEdit.getText().toString());
        }
    }
}
