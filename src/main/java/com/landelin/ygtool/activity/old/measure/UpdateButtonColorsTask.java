/*
 * Colours the undo and redo controls from the activity's canUndo and canRedo flags, using
 * highlightColor when allowed and dimColor otherwise.
 */
package com.landelin.ygtool.activity.old.measure;

class UpdateButtonColorsTask implements Runnable {
    final MeasureRoomToolActivity activity;

    UpdateButtonColorsTask(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each control is coloured on its own, so undo and redo can differ.
        activity.undoView.setBackgroundColor(activity.canUndo ? activity.highlightColor : activity.dimColor);
        activity.redoView.setBackgroundColor(activity.canRedo ? activity.highlightColor : activity.dimColor);
    }
}
