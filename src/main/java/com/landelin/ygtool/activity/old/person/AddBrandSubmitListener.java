/*
 * Handles the brand submit click: it pushes false onto isControl, shows the progress dialog, then
 * calls ProtocolBill.deleteLogo for the current user and the brand's id.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class AddBrandSubmitListener implements View.OnClickListener {

    final AddBrandActivity activity;

    AddBrandSubmitListener(AddBrandActivity addBrandActivity) {
        this.activity = addBrandActivity;
    }

    @Override
    public void onClick(View v) {
        activity.isControl.add(false);
        activity.showDialog();
        ProtocolBill.getInstance().deleteLogo(activity,
                BaseActivity.getNowUser().getUserid(),
                (activity.brand == null ? "" : activity.brand.getId()));
    }
}
