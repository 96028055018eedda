/*
 * Passed to ygView.queueEvent by the tool activity, it tells the renderer to remove the current
 * selection and then requests a redraw.
 */
package com.landelin.ygtool.activity.old.measure;

class RemoveSelectionRunnable implements Runnable {
    final MeasureRoomToolActivity activity;

    RemoveSelectionRunnable(MeasureRoomToolActivity measureActivity) {
        activity = measureActivity;
    }

    @Override
    public void run() {
        activity.ygView.render.ygCmd("RemoveSelection");
        activity.ygView.requestRender();
    }
}
