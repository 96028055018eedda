package com.landelin.ygtool.activity.old.person;

import android.view.KeyEvent;
import android.widget.TextView;

class AddUserEditorActionListener implements TextView.OnEditorActionListener {
    final AddUserActivity activity;

    AddUserEditorActionListener(AddUserActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs the search on the Enter key (66) or the IME search action (3). event is null for
        // IME actions, so it is checked before use.
        if (((event == null || event.getKeyCode() != 66) && actionId != 3)) {
            return false;
        }
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            this.activity.searchUser();
        }
        return true;
    }
}
