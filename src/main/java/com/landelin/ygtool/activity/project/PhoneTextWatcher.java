package com.landelin.ygtool.activity.project;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the code button of AddWorkerActivity once the number has 11 characters and no countdown
 * is running (count 60), the same condition CodeCountDownHandler.onFinish checks.
 */
class PhoneTextWatcher implements TextWatcher {
    final AddWorkerActivity activity;

    PhoneTextWatcher(AddWorkerActivity addWorkerActivity) {
        activity = addWorkerActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 11 && activity.countDownButton.getCount() == 60) {
            activity.setSubmitEnabled(true);
        } else {
            activity.setSubmitEnabled(false);
        }
    }
}
