/*
 * Sends the delete request for the shown image, keyed by the current user's id and the model's id,
 * then closes the activity's dialog with dissDialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

/**
 * Confirms deletion of the shown identity image; activity.certificateModel must be non-null when this
 * runs.
 */
class IdentityFrontConfirmListener implements DialogInterface.OnClickListener
{
    final IdentityFrontActivity activity;

    IdentityFrontConfirmListener(IdentityFrontActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Only type 6 goes to deleteCertificate; any other value takes the deleteProfessional
        // branch.
        if (BaseActivity.getNowType() == 6)
        {
            ProtocolBill.getInstance().deleteCertificate(activity,
                    BaseActivity.getNowUser().getUserid(),
                    activity.certificateModel.getId());
        }
        else
        {
            ProtocolBill.getInstance().deleteProfessional(activity,
                    BaseActivity.getNowUser().getUserid(),
                    activity.certificateModel.getId());
        }
        activity.dissDialog();
    }
}
