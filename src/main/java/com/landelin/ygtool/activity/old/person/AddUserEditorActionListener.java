package com.landelin.ygtool.activity.old.person;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddUserEditorActionListener implements TextView.OnEditorActionListener {
    final AddUserActivity activity;

    AddUserEditorActionListener(AddUserActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs the search on the Enter key or the IME search action. event is null for
        // IME actions, so it is checked before use.
        if (((event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) && actionId != EditorInfo.IME_ACTION_SEARCH)) {
            return false;
        }
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            this.activity.searchUser();
        }
        return true;
    }
}
