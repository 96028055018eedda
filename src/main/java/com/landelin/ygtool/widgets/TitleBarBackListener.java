/*
 * Back-button handler for CommonTitleBar: hides the soft keyboard when a focused view with a
 * window token exists, then finishes the title bar's activity.
 */
package com.landelin.ygtool.widgets;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class TitleBarBackListener implements View.OnClickListener {
    final CommonTitleBar titleBar;

    TitleBarBackListener(CommonTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) titleBar.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Both checks keep a null focus or token away from hideSoftInputFromWindow, so finish()
        // runs even when nothing is focused.
        if (titleBar.activity.getCurrentFocus() != null && titleBar.activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(titleBar.activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        titleBar.activity.finish();
    }
}
