package com.landelin.ygtool.activity.old.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the code button once the mobile number has 11 characters and no countdown is running
 * (count 60), the same condition the countdown's onFinish checks.
 */
class RegisterMobileTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterMobileTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 11 && activity.codeButton.getCount() == 60) {
            activity.setCodeButtonEnabled(true);
        } else {
            activity.setCodeButtonEnabled(false);
        }
    }
}
