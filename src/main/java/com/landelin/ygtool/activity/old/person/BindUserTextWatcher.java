package com.landelin.ygtool.activity.old.person;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the phone field of BindUserActivity: the hint text and picture show only while the field is
 * empty, and hide as soon as a number is typed.
 */
class BindUserTextWatcher implements TextWatcher {
    final BindUserActivity activity;

    BindUserTextWatcher(BindUserActivity activity) {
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
        int visibility = s.toString().trim().length() == 0 ? View.VISIBLE : View.GONE;
        activity.hintText.setVisibility(visibility);
        activity.hintImage.setVisibility(visibility);
    }
}
