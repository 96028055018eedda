/*
 * Delayed retry from switchRemoteVideo that binds remoteUserId to remoteView again and invalidates
 * it. It reads both fields when it runs, not when it was posted.
 */
package com.landelin.ygtool.agora;

import io.agora.rtc.video.VideoCanvas;

class RemoteViewRefreshTask implements Runnable {
    final ChannelActivity activity;

    RemoteViewRefreshTask(ChannelActivity channelActivity) {
        activity = channelActivity;
    }

    @Override
    public void run() {
        activity.rtcEngine.setupRemoteVideo(new VideoCanvas(activity.remoteView, 3, activity.remoteUserId));
        activity.remoteView.invalidate();
    }
}
