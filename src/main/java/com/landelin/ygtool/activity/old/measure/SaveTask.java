/*
 * Saves the drawing on ygView's event queue: marks isControl, shows a loading dialog on the UI
 * thread, stores ygSave output and flags the renderer.
 */
package com.landelin.ygtool.activity.old.measure;

import com.landelin.ygtool.util.FileLogger;

class SaveTask implements Runnable {
    final SaveOrExpandClickListener parent;

    SaveTask(SaveOrExpandClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Adds false to the activity's isControl collection before the save begins.
        parent.activity.isControl.add(false);
        // The loading dialog is shown through runOnUiThread, since this task runs on ygView's
        // queue.
        parent.activity.runOnUiThread(new ShowLoadingDialogRunnable(this));
        FileLogger.error("量房工具.ygSave", "");
        // The saved data is kept on the activity in saveData.
        parent.activity.saveData = parent.activity.ygView.render.ygSave();
        FileLogger.error("量房工具.ygSave", parent.activity.saveData);
        // The flag is set before requestRender, so it is already in place when the requested frame
        // is drawn.
        parent.activity.ygView.render.isTakePicture = true;
        parent.activity.ygView.requestRender();
        parent.activity.backConfirmed = true;
    }
}
