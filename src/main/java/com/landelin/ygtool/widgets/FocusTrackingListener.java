/*
 * Keeps the layout's focusedView set to the view that last gained focus, and sets it to null when
 * a listened view loses focus.
 */
package com.landelin.ygtool.widgets;

import android.view.View;

class FocusTrackingListener implements View.OnFocusChangeListener {
    final LinearLayoutAutoHintInputMethod inputLayout;

    FocusTrackingListener(LinearLayoutAutoHintInputMethod inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.inputLayout.focusedView = null;
        } else {
            this.inputLayout.focusedView = v;
        }
    }
}
