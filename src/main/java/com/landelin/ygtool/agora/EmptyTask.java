/*
 * Runnable bound to a ChannelActivity whose run method does nothing.
 */
package com.landelin.ygtool.agora;

class EmptyTask implements Runnable {
    final ChannelActivity activity;

    EmptyTask(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
