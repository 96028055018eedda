/*
 * Sends the activity's counterLabel command, then re-posts itself every counterEnd until
 * counterStart, counted down each run, reaches zero.
 */
package com.landelin.ygtool.activity.old.measure;

class RepeatCommandTask implements Runnable {
    final RepeatCommandStarter parent;

    RepeatCommandTask(RepeatCommandStarter parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The command runs before the count check, so it always runs at least once.
        parent.activity.ygView.render.ygCmd(
                parent.activity.counterLabel, "");
        // Re-post itself until the remaining repeat count runs out
        if (--parent.activity.counterStart > 0) {
            // Example: counterStart 3 runs the command three times, the counter going 2, 1, then 0
            // stops it.
            parent.activity.handler.postDelayed(this,
                    parent.activity.counterEnd);
        } else {
            // Also drops any other pending post of this same task.
            parent.activity.handler.removeCallbacks(this);
        }
    }
}
