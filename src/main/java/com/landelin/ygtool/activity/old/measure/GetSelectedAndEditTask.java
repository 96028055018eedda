/*
 * Reads the renderer's current selection as JSON, keeps it on the activity, and opens the
 * component editor with the parsed values.
 */
package com.landelin.ygtool.activity.old.measure;

import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.views.NewUI.EditComponentActivity;
import com.google.gson.Gson;

import java.util.HashMap;

class GetSelectedAndEditTask implements Runnable {
    final MeasureRoomToolActivity activity;

    GetSelectedAndEditTask(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stored on the activity as well as parsed here, so the raw JSON stays available after the
        // editor opens.
        activity.selectedJson = activity.ygView.render.ygGetSelected();
        FileLogger.error("ygGetSelected", activity.selectedJson);
        // Gson turns the JSON object into a raw HashMap, which is the form the activity's
        // startActivityForResult overload takes here.
        HashMap map = new Gson().fromJson(activity.selectedJson, HashMap.class);
        // Uses the activity's own overload, passing the editor class, the selection map and 30.
        activity.startActivityForResult(EditComponentActivity.class, map, 30);
        activity.ygView.requestRender();
    }
}
