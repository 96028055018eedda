/*
 * Keeps a price field in a money format as the user types by rewriting the activity's input. It
 * cuts off digits past the second decimal, turns a lone point into "0.", and lets a leading zero
 * be followed only by a point. Each correction also puts the cursor in a fitting place.
 */
package com.landelin.ygtool.activity.designer.home;

import android.text.Editable;
import android.text.TextWatcher;

class PriceTextWatcher implements TextWatcher {

    DesignerInfoActivity activity;

    PriceTextWatcher(DesignerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Example: "12.345" has 6 characters with the point at index 2, so 6 - 1 - 2 = 3
            // decimals, and it is cut to the first 5 characters, "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString()
                        .subSequence(0,
                                s.toString().indexOf(".") + 3);
                // setText calls this watcher again with the corrected text, which then passes this
                // check.
                activity.input.setText(s);
                activity.input.setSelection(activity.input.getText().length());
            }
        }
        // substring(0) returns the whole trimmed text, so this matches input that is exactly ".".
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.input.setText(s);
            activity.input.setSelection(2);
        }

        // Example: "05" is cut back to "0", while "0.5" passes because its second character is the
        // point.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.input.setText(s.subSequence(0, 1));
                activity.input.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
