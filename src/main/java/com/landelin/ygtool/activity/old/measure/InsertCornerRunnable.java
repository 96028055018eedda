/*
 * Passed to ygView.queueEvent by the tool activity, it sends the insert-corner command to the
 * renderer and then asks the view to redraw.
 */
package com.landelin.ygtool.activity.old.measure;

class InsertCornerRunnable implements Runnable {
    final MeasureRoomToolActivity activity;

    InsertCornerRunnable(MeasureRoomToolActivity measureActivity) {
        activity = measureActivity;
    }

    @Override
    public void run() {
        activity.ygView.render.ygCmd("InsertCorner");
        activity.ygView.requestRender();
    }
}
