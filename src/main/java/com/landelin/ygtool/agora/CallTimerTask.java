/*
 * TimerTask that runs on the Timer's own thread every second and hands its work to the UI thread
 * as a CallDurationCheckTask.
 */
package com.landelin.ygtool.agora;

import java.util.TimerTask;

class CallTimerTask extends TimerTask {
    final ChannelActivity activity;

    CallTimerTask(ChannelActivity channelActivity) {
        activity = channelActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CallDurationCheckTask(this));
    }
}
