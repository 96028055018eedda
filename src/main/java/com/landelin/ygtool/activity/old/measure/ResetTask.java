/*
 * Queued task that sends "Reset" to the renderer and asks for a redraw.
 */
package com.landelin.ygtool.activity.old.measure;

class ResetTask implements Runnable {
    final MeasureRoomToolActivity activity;

    ResetTask(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ygView.render.ygCmd("Reset");
        activity.ygView.requestRender();
    }
}
