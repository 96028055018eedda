/*
 * Deletes the case at a list position once the confirm button is pressed, sending that case's id
 * to the server and closing the dialog; the activity reloads the list when the delete reply
 * arrives.
 */
package com.landelin.ygtool.activity.designer;

import android.content.DialogInterface;

import com.landelin.ygtool.bill.ProtocolBill;

class CaseDeleteConfirmListener implements DialogInterface.OnClickListener {
    final DesignerCaseEditActivity activity;
    final int position;

    CaseDeleteConfirmListener(DesignerCaseEditActivity caseEditActivity, int i) {
        this.activity = caseEditActivity;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProtocolBill.getInstance().deleteArticle(activity, activity.cases.get(position).getId());
        dialog.dismiss();
    }
}
