/*
 * Keeps the tool activity's length field normalised as the user types: an empty field becomes "0",
 * and one leading zero is removed unless a decimal point follows it.
 */
package com.landelin.ygtool.activity.old.measure;

import android.text.Editable;
import android.text.TextWatcher;

class LeadingZeroTextWatcher implements TextWatcher {
    final MeasureRoomToolActivity activity;

    LeadingZeroTextWatcher(MeasureRoomToolActivity measureActivity) {
        activity = measureActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText re-enters this watcher, so "007" becomes "07" and then "7", while "0.5" is kept
        // because its point is at index 1.
        if (s.toString().isEmpty()) {
            activity.editText.setText("0");
        } else if (s.length() > 1 && s.toString().indexOf(".") != 1 && s.charAt(0) == '0') {
            activity.editText.setText(s.toString().substring(1, s.length()));
        }
        // setText moves the cursor, so it is put back at the end after every change.
        activity.editText.setSelection(activity.editText.length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
