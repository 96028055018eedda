package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class IdentityOppositeDeleteListener implements DialogInterface.OnClickListener {
    private final IdentityOppositeActivity activity;

    IdentityOppositeDeleteListener(IdentityOppositeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Type 6 deletes through the certificate call, every other type through the professional
        // call; both read the id of certificateModel, so it must be set.
        if (BaseActivity.getNowType() == 6)
            ProtocolBill.getInstance().deleteCertificate(activity,
                    BaseActivity.getNowUser().getUserid(),
                    activity.certificateModel.getId());
        else
            ProtocolBill.getInstance().deleteProfessional(activity,
                    BaseActivity.getNowUser().getUserid(),
                    activity.certificateModel.getId());
        activity.dissDialog();
    }
}
