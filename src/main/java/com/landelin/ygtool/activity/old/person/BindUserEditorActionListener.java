package com.landelin.ygtool.activity.old.person;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BindUserEditorActionListener implements TextView.OnEditorActionListener {
    final BindUserActivity activity;

    BindUserEditorActionListener(BindUserActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter key or IME search action runs the search. event can be null for IME
        // actions.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                this.activity.searchUser();
            }
            return true;
        }
        return false;
    }
}
