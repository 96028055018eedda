/*
 * Reads the current selection, replaces its "length" with the text typed into editText, and writes
 * the changed JSON back as the selection.
 */
package com.landelin.ygtool.activity.old.measure;

import com.landelin.ygtool.util.FileLogger;
import com.google.gson.Gson;

import java.util.HashMap;

class SetSelectedLengthTask implements Runnable {
    final MeasureRoomToolActivity activity;

    SetSelectedLengthTask(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.selectedJson = activity.ygView.render.ygGetSelected();
        FileLogger.error("ygGetSelected", activity.selectedJson);
        // Parsed into a raw HashMap so one key can change while the rest of the selection stays as
        // read.
        HashMap map = new Gson().fromJson(activity.selectedJson,
                HashMap.class);
        // The length is stored as the field's text string, not converted to a number.
        map.put("length", activity.editText.getText().toString());
        // The whole map is turned back into JSON and set as the selection.
        activity.ygView.render.ygSetSelected(new Gson().toJson(map));
        activity.ygView.requestRender();
    }
}
