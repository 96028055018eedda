/*
 * Submit handler for the child-account form. It checks the name, password and repeat-password
 * fields in that order and shows a toast for the first empty one. Otherwise it opens the progress
 * dialog and sends an add-child-account request through ProtocolBill.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class AddChildAccountSubmitListener implements View.OnClickListener {
    final AddChildAccountActivity activity;

    AddChildAccountSubmitListener(AddChildAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Emptiness is tested without trimming, so a field holding only spaces passes. The two
        // passwords are sent as typed and are not compared here.
        if (activity.nameView.getText().toString().isEmpty()) {
            activity.showToast("请输入子账号");
        } else if (activity.passwordView.getText().toString().isEmpty()) {
            activity.showToast("请输入密码");
        } else if (activity.passwordReView.getText().toString().isEmpty()) {
            activity.showToast("请再次输入密码");
        } else {
            activity.isControl.add(false);
            activity.showDialog();
            // A null childUser is sent as an empty uid; otherwise its uid is passed.
            ProtocolBill.getInstance().addChildAccount(activity, BaseActivity.getNowUser().getUserid(), activity.childUser == null ? "" : activity.childUser.getUid(), activity.nameView.getText().toString(),
                    activity.passwordView.getText().toString(), activity.passwordReView.getText().toString());
        }
    }
}
