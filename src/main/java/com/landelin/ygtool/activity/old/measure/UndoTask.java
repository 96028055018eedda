/*
 * Queued task that sends "Undo" with empty parameters to the renderer and asks for a redraw.
 */
package com.landelin.ygtool.activity.old.measure;

class UndoTask implements Runnable {
    final MeasureRoomToolActivity activity;

    UndoTask(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ygView.render.ygCmd("Undo", "");
        activity.ygView.requestRender();
    }
}
