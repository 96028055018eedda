/*
 * Click handler for the wrong-password alert. It does not check which button was pressed: it
 * dismisses the dialog and opens ForgetActivity with LoginActivity's userType.
 */
package com.landelin.ygtool.activity.login;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.old.login.ForgetActivity;

class LoginForgetDialogListener implements android.content.DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginForgetDialogListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(ForgetActivity.class, activity.userType);
    }

}
