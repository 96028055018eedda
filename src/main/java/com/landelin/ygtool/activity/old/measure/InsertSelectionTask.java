/*
 * Inserts whatever data the activity holds in responseData into the drawing, then clears that
 * field.
 */
package com.landelin.ygtool.activity.old.measure;

class InsertSelectionTask implements Runnable {
    final MeasureRoomToolActivity activity;

    InsertSelectionTask(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ygView.render.ygCmd("Insert", activity.responseData);
        // Clearing responseData means the same data is not inserted again by a later run.
        activity.responseData = null;
        activity.ygView.requestRender();
    }
}
