/*
 * Run on the render queue after room detail arrives, it loads the JSON in the activity's
 * responseData into the renderer, logs before and after, and requests a redraw.
 */
package com.landelin.ygtool.activity.old.measure;

import com.landelin.ygtool.util.FileLogger;

class LoadRoomInfoRunnable implements Runnable {
    final MeasureRoomToolActivity activity;

    LoadRoomInfoRunnable(MeasureRoomToolActivity measureActivity) {
        activity = measureActivity;
    }

    @Override
    public void run() {
        FileLogger.error("RQ_GET_ROOM_INFO&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&  3333", activity.responseData);
        activity.ygView.render.ygLoad(activity.responseData);
        FileLogger.error("RQ_GET_ROOM_INFO&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&  4444", activity.responseData);
        activity.ygView.requestRender();
        // responseData is also used to hand over other JSON, so it is cleared once the room has
        // been loaded.
        activity.responseData = null;
    }
}
