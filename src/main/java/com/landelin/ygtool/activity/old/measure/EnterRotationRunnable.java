/*
 * Passed to ygView.queueEvent by the tool activity, it sends the rotation-view command to the
 * renderer and then asks the view to redraw.
 */
package com.landelin.ygtool.activity.old.measure;

class EnterRotationRunnable implements Runnable {
    final MeasureRoomToolActivity activity;

    EnterRotationRunnable(MeasureRoomToolActivity measureActivity) {
        activity = measureActivity;
    }

    @Override
    public void run() {
        activity.ygView.render.ygCmd("EnterRotationView");
        activity.ygView.requestRender();
    }
}
