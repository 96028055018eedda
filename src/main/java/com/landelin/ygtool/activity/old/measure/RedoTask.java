/*
 * Queued task that sends "Redo" with empty parameters to the renderer and asks for a redraw.
 */
package com.landelin.ygtool.activity.old.measure;

class RedoTask implements Runnable {
    final MeasureRoomToolActivity activity;

    RedoTask(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ygView.render.ygCmd("Redo", "");
        activity.ygView.requestRender();
    }
}
