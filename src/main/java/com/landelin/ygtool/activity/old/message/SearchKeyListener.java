package com.landelin.ygtool.activity.old.message;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final MessageFragment fragment;

    SearchKeyListener(MessageFragment paramMessageFragment) {
        fragment = paramMessageFragment;
    }

    @Override
    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        boolean result = false;
        // Filters on key-down of Enter or Search and consumes only those keys. Every other key
        // still reaches the edit text.
        if ((paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)
                && ((paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH) ||
                (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            fragment.filterContacts();
            result = true;
        }
        return result;
    }

}
