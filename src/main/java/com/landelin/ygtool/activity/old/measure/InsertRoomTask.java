/*
 * Builds a JSON parameter string for a new room named after the activity's room type and sends it
 * to the renderer as "InsertRoom".
 */
package com.landelin.ygtool.activity.old.measure;

import com.landelin.ygtool.util.FileLogger;

class InsertRoomTask implements Runnable {
    final MeasureRoomToolActivity activity;

    InsertRoomTask(MeasureRoomToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FileLogger.error("roomName", activity.roomTypeName);
        // Fixed defaults: length, width and height 2500 and thickness 125; only the name varies.
        String roomParams = "{"
                + "\"type\":\"room\","
                + "\"name\": \"" + activity.roomTypeName + "\","
                + "\"length\": 2500,"
                + "\"width\": 2500,"
                + "\"thick\":125,"
                + "\"height\": 2500,"
                + "\"wireline-top\":1,\"waterpipe-top\":1,"
                + "\"min-socket-bottom-height\":0"
                + "}";
        activity.ygView.render.ygCmd("InsertRoom", roomParams);
        activity.ygView.requestRender();
    }
}
