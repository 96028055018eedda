/*
 * Starts a timed repeat of a renderer command by posting RepeatCommandTask to the activity's
 * Handler after a delay of counterEnd.
 */
package com.landelin.ygtool.activity.old.measure;

import android.os.Handler;

class RepeatCommandStarter implements Runnable {
    final MeasureRoomToolActivity activity;

    RepeatCommandStarter(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Created on first use; a no-argument Handler binds to the Looper of the thread that runs
        // this.
        if (activity.handler == null)
            activity.handler = new Handler();
        // The first run also waits counterEnd, so even the first command is delayed.
        activity.handler.postDelayed(new RepeatCommandTask(this),
                activity.counterEnd);
    }
}
