/*
 * Deferred step posted by CallTypeListener that applies call type 257 on the owning activity when
 * it runs.
 */
package com.landelin.ygtool.agora;

class DelayedVideoSwitchTask implements Runnable {
    final CallTypeListener owner;

    DelayedVideoSwitchTask(CallTypeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.applyCallType(257);
    }
}
