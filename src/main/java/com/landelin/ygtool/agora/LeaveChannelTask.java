/*
 * Calls the engine's leaveChannel off the UI thread; the activity finishes when the engine reports
 * onLeaveChannel.
 */
package com.landelin.ygtool.agora;

class LeaveChannelTask implements Runnable {
    final ChannelActivity activity;

    LeaveChannelTask(ChannelActivity channelActivity) {
        activity = channelActivity;
    }

    @Override
    public void run() {
        activity.rtcEngine.leaveChannel();
    }
}
