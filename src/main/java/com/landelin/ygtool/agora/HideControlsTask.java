/*
 * Delayed task posted by ShowControlsListener that hides the activity's operation layout when its
 * timer expires.
 */
package com.landelin.ygtool.agora;

import android.view.View;

class HideControlsTask implements Runnable {
    final ShowControlsListener owner;

    HideControlsTask(ShowControlsListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.operationLayout.setVisibility(View.GONE);
    }
}
