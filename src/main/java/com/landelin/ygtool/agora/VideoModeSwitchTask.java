/*
 * Runnable that applies calling type 256 through the activity held by the given CallTypeListener.
 */
package com.landelin.ygtool.agora;

class VideoModeSwitchTask implements Runnable {
    final CallTypeListener holder;

    VideoModeSwitchTask(CallTypeListener callTypeListener) {
        holder = callTypeListener;
    }

    @Override
    public void run() {
        holder.activity.applyCallType(256);
    }
}
