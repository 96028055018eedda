package com.landelin.ygtool.activity.all.home;

import android.view.KeyEvent;
import android.view.View;

/**
 * Starts a new designer search from the search field. On a search or enter key-down it empties the
 * list, resets page to 0 and reloads designers.
 */
class DesignerRankKeyListener implements View.OnKeyListener {
    final DesignerRankActivity activity;

    DesignerRankKeyListener(DesignerRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // search or enter key pressed
        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            this.activity.designers.clear();
            this.activity.page = 0;
            this.activity.loadDesigners();
            // Returning true consumes the press. Only the key-down acts, so one press triggers one
            // load, and every other key returns false so the field handles it.
            return true;
        } else {
            return false;
        }
    }
}
