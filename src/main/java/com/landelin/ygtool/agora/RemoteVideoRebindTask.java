/*
 * Delayed retry from switchRemoteVideo that binds uid to the large localView again and invalidates
 * it so the surface redraws; its result is not checked.
 */
package com.landelin.ygtool.agora;

import io.agora.rtc.video.VideoCanvas;

class RemoteVideoRebindTask implements Runnable {
    final ChannelActivity activity;
    final int uid;

    RemoteVideoRebindTask(ChannelActivity channelActivity, int uId) {
        activity = channelActivity;
        uid = uId;
    }

    @Override
    public void run() {
        activity.rtcEngine.setupRemoteVideo(new VideoCanvas(activity.localView, 3, uid));
        activity.localView.invalidate();
    }
}
