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
        // Filters on key-down (action 0, ACTION_DOWN) of Enter (66) or Search (84) and consumes
        // only those keys. Every other key still reaches the edit text.
        if ((paramKeyEvent.getAction() == 0)
                && ((paramKeyEvent.getKeyCode() == 84) ||
                (paramKeyEvent.getKeyCode() == 66))) {
            fragment.filterContacts();
            result = true;
        }
        return result;
    }

}
