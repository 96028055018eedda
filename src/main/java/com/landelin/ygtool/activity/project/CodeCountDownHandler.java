/*
 * Updates AddWorkerActivity while its CountDownButton counts down. Each tick disables submit and
 * shows the remaining seconds; the finish restores the button text and decides whether submit is
 * enabled.
 */
package com.landelin.ygtool.activity.project;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CountDownButton;

class CodeCountDownHandler implements CountDownButton.CountDownTextListener {
    final AddWorkerActivity activity;

    CodeCountDownHandler(AddWorkerActivity addWorkerActivity) {
        activity = addWorkerActivity;
    }

    @Override
    public void onTick() {
        activity.setSubmitEnabled(false);
        // For a count of 42 this builds "(42s)" followed by the ui_get_code_hint string.
        String tip = "(" + (activity.countDownButton.getCount()) + "s".toLowerCase() + ")" + activity.getResources().getString(R.string.ui_get_code_hint);
        activity.countDownButton.setText(tip);
    }

    @Override
    public void onFinish() {
        // Submit is enabled only when the number field holds exactly 11 characters and the
        // button's count reads 60.
        if (activity.etNumber.getText().toString().length() == 11 && activity.countDownButton.getCount() == 60) {
            activity.setSubmitEnabled(true);
        } else {
            activity.setSubmitEnabled(false);
        }
        activity.countDownButton.setText(R.string.ui_get_password_hint);
    }
}
