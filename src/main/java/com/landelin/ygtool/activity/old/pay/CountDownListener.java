/*
 * Drives the text and enabled state of SendCodeActivity's countdown button. Each tick disables the
 * button and shows the remaining seconds before the get-code hint, and the finish callback puts
 * back the password hint.
 */
package com.landelin.ygtool.activity.old.pay;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CountDownButton;

class CountDownListener implements CountDownButton.CountDownTextListener {
    final SendCodeActivity sendCodeActivity;

    CountDownListener(SendCodeActivity sendCodeActivity) {
        this.sendCodeActivity = sendCodeActivity;
    }

    @Override
    public void onTick() {
        sendCodeActivity.setCodeButtonEnabled(false);
        // With a count of 45 this builds "(45s)" followed by the get-code hint string.
        String code = "(" + sendCodeActivity.codeButton.getCount() + "s".toLowerCase()
                + ")" + sendCodeActivity.getResources().getString(R.string.ui_get_code_hint);
        sendCodeActivity.codeButton.setText(code);
    }

    @Override
    public void onFinish() {
        // The button is enabled again only when getCount() reports 60 at finish; any other count
        // leaves it disabled.
        if (sendCodeActivity.codeButton.getCount() == 60) {
            sendCodeActivity.setCodeButtonEnabled(true);
        } else {
            sendCodeActivity.setCodeButtonEnabled(false);
        }
        sendCodeActivity.codeButton.setText(R.string.ui_get_password_hint);
    }
}
