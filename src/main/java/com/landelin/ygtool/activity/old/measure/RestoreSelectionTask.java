/*
 * Applies the JSON held in activity.responseData as the renderer's selection, then clears that
 * field.
 */
package com.landelin.ygtool.activity.old.measure;

class RestoreSelectionTask implements Runnable {
    final MeasureRoomToolActivity activity;

    RestoreSelectionTask(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ygView.render.ygSetSelected(activity.responseData);
        // Nulled so the same data is not applied twice.
        activity.responseData = null;
        activity.ygView.requestRender();
    }
}
