/*
 * Removes one remote user's view from the activity's container by its view id.
 */
package com.landelin.ygtool.agora;

import android.view.View;

class RemoveRemoteViewTask implements Runnable {
    final ChannelActivity activity;
    final int viewId;

    RemoveRemoteViewTask(ChannelActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        View removedView = activity.remoteViewsContainer.findViewById(viewId);
        activity.remoteViewsContainer.removeView(removedView);
        // Once the last remote view is gone, the remote area is hidden and the activity's
        // back-press handling runs.
        if (activity.remoteViewsContainer.getChildCount() == 0) {
            activity.setRemoteViewsVisible(false);
            activity.onBackPressed();
        }
    }
}
