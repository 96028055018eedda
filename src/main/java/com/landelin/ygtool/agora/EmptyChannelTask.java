/*
 * Runnable with an empty body that ChannelActivity.onRtcStats posts to the UI thread.
 */
package com.landelin.ygtool.agora;

class EmptyChannelTask implements Runnable {
    final ChannelActivity activity;

    EmptyChannelTask(ChannelActivity channelActivity) {
        activity = channelActivity;
    }

    @Override
    public void run() {

    }
}
