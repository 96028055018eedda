/*
 * Editor-action handler that runs the link-man user search when the keyboard's search action or
 * the Enter key is used.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LinkManEditorActionListener implements TextView.OnEditorActionListener {
    final AddLinkManActivity activity;

    LinkManEditorActionListener(AddLinkManActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null when the action comes from the IME rather than a key, so the null
        // check must come before reading the key code.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Enter produces both a down and an up event. Acting only on down, or on a null event,
            // runs searchUser once, while returning true consumes both.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.searchUser();
            }
            return true;
        }
        return false;
    }
}
