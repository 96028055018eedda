package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.bill.ProtocolBill;

class ExpenseInvoiceAddSubmitListener implements View.OnClickListener
{
    final ExpenseInvoiceAddActivity activity;

    ExpenseInvoiceAddSubmitListener(ExpenseInvoiceAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.isControl.add(false);
        activity.showDialog();
        // This click deletes fee record listId from project projectId, behind a progress dialog.
        ProtocolBill.getInstance().deleteFeesList(activity, activity.projectId,
                activity.listId);
    }

}
