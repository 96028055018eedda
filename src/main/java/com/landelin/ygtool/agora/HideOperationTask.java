/*
 * Runnable that hides the call control bar by setting operationLayout to GONE; it touches a view,
 * so it must run on the UI thread.
 */
package com.landelin.ygtool.agora;

import android.view.View;

class HideOperationTask implements Runnable {
    final ChannelActivity activity;

    HideOperationTask(ChannelActivity channelActivity) {
        activity = channelActivity;
    }

    @Override
    public void run() {
        activity.operationLayout.setVisibility(View.GONE);
    }
}
