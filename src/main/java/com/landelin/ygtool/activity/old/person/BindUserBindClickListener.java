/*
 * Sends a bind request as a custom push notification from the current user to the chosen user,
 * showing the activity's dialog while the call is made.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.UserModel;

class BindUserBindClickListener implements View.OnClickListener {
    final BindUserActivity activity;
    final UserModel user;

    BindUserBindClickListener(BindUserActivity activity, UserModel userModel) {
        this.activity = activity;
        this.user = userModel;
    }

    public void onClick(View v) {
        // Pushes a false entry onto isControl before the dialog shows and the request goes out.
        this.activity.isControl.add(Boolean.valueOf(false));
        this.activity.showDialog();
        // The payload is a JSON string with calltype bangding, the current user's id as receive_id
        // and the current user type.
        ProtocolBill.getInstance().pushCustomNotification(this.activity, this.user.getUserid(), BaseActivity.getNowUser().getNickname() + "请求绑定", "{\"calltype\":\"bangding\",\"receive_id\":\"" + BaseActivity.getNowUser().getUserid() + "\",\"usertype\":\"" + BaseActivity.getNowType() + "\"}", "", "0");
        // The dialog is dismissed as soon as the call returns, not when a response arrives.
        this.activity.dialog.dismiss();
    }
}
