/*
 * Hides the fragment's progress layout and shows its content layout on any message; the message's
 * contents are ignored.
 */
package com.landelin.ygtool.views.NewUI;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MaterialStaticsHandler extends Handler {
    private final MaterialStaticsFragment activity;

    MaterialStaticsHandler(MaterialStaticsFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Both layouts are set in bindViews, so a message that arrives before that call fails
        // here.
        this.activity.progressLayout.setVisibility(View.GONE);
        this.activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
