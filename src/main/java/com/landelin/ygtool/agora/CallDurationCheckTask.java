/*
 * Runnable that CallTimerTask posts to the UI thread on each timer tick to read the activity's
 * callSeconds.
 */
package com.landelin.ygtool.agora;

class CallDurationCheckTask implements Runnable {
    final CallTimerTask task;

    CallDurationCheckTask(CallTimerTask callTimerTask) {
        task = callTimerTask;
    }

    @Override
    public void run() {
        // one-hour check; no action is taken
        if (task.activity.callSeconds >= 3600) {
        }
    }
}
