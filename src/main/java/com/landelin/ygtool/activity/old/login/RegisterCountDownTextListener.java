/*
 * Updates the sign-up screen's code button on each count-down tick and when the count-down ends.
 */
package com.landelin.ygtool.activity.old.login;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CountDownButton;

class RegisterCountDownTextListener implements CountDownButton.CountDownTextListener {
    final RegisterActivity activity;

    RegisterCountDownTextListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick() {
        // Keeps the button disabled for every tick, so repeat requests cannot start mid-count.
        activity.setCodeButtonEnabled(false);
        // For example, a count of 7 gives "(7s)" followed by the code hint text.
        String str = "(" + activity.codeButton.getCount() + "s".toLowerCase() + ")"
                + activity.getResources().getString(R.string.ui_get_code_hint);
        activity.codeButton.setText(str);
    }

    @Override
    public void onFinish() {
        // Re-enables the button only if the phone field is exactly 11 characters and the count
        // reads 60; the label then goes back to the password hint string.
        if (activity.mobileEdit.getText().toString().length() == 11
                && activity.codeButton.getCount() == 60) {
            activity.setCodeButtonEnabled(true);
        } else {
            activity.setCodeButtonEnabled(false);
        }
        activity.codeButton.setText(R.string.ui_get_password_hint);
    }

}
