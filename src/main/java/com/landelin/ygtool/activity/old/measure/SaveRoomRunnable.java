/*
 * Run from SaveOrExpandClickListener, it shows the saving dialog on the UI thread, stores the
 * renderer's ygSave output in the activity's saveData and raises the renderer's isTakePicture flag
 * before a redraw.
 */
package com.landelin.ygtool.activity.old.measure;

import com.landelin.ygtool.util.FileLogger;

class SaveRoomRunnable implements Runnable {
    final SaveOrExpandClickListener owner;

    SaveRoomRunnable(SaveOrExpandClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.activity.isControl.add(false);
        owner.activity.runOnUiThread(new ShowSavingDialogRunnable(this));
        FileLogger.error("量房工具.ygSave", "");
        owner.activity.saveData = owner.activity.ygView.render.ygSave();
        FileLogger.error("量房工具.ygSave", owner.activity.saveData);
        // The flag is raised only after saveData is filled, because ygSaveImageCallback sends
        // saveData to the server.
        owner.activity.ygView.render.isTakePicture = true;
        owner.activity.ygView.requestRender();
    }
}
