/*
 * Drives the code button during the countdown. Each tick disables the button and puts the
 * remaining seconds in front of the hint, so a count of 45 shows "(45s)" followed by the hint
 * text. When the countdown finishes, the label is reset. The button is re-enabled only if the
 * mobile field still has 11 characters and the count reads 60.
 */
package com.landelin.ygtool.activity.login;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CountDownButton;

class WorkerLoginCountDownCallback implements CountDownButton.CountDownTextListener {
    final WorkerLoginActivity activity;

    WorkerLoginCountDownCallback(WorkerLoginActivity workerloginactivity) {
        activity = workerloginactivity;
    }

    @Override
    public void onTick() {
        activity.setCodeButtonEnabled(false);
        String text = "(" + activity.codeButton.getCount() + "s".toLowerCase() + ")" + activity.getResources().getString(R.string.ui_get_code_hint);
        activity.codeButton.setText(text);
    }

    @Override
    public void onFinish() {
        if (activity.mobileEdit.getText().toString().length() == 11
                && activity.codeButton.getCount() == 60) {
            activity.setCodeButtonEnabled(true);
        } else {
            activity.setCodeButtonEnabled(false);
        }
        activity.codeButton.setText(R.string.ui_get_password_hint);
    }
}
