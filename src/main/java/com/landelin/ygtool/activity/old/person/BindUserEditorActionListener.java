package com.landelin.ygtool.activity.old.person;

import android.view.KeyEvent;
import android.widget.TextView;

class BindUserEditorActionListener implements TextView.OnEditorActionListener {
    final BindUserActivity activity;

    BindUserEditorActionListener(BindUserActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter key (66) or IME search action (3) runs the search. event can be null for IME
        // actions.
        if ((event != null && event.getKeyCode() == 66) || actionId == 3) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                this.activity.searchUser();
            }
            return true;
        }
        return false;
    }
}
