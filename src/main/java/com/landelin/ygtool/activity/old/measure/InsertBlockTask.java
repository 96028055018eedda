/*
 * Fetches info for a room key over HTTP, logs it, then queues the insertion of that info onto
 * ygView's event queue.
 */
package com.landelin.ygtool.activity.old.measure;

import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.util.HttpUtil;

class InsertBlockTask implements Runnable {
    final MeasureRoomToolActivity activity;
    final String roomKey;

    InsertBlockTask(MeasureRoomToolActivity activity,
            String roomKey) {
        this.activity = activity;
        this.roomKey = roomKey;
    }

    @Override
    public void run() {
        // HttpUtil.httpGet is called with the room key and an empty second argument.
        final String info = HttpUtil.httpGet(roomKey, "");
        // The log entry joins the key and the response with ";".
        FileLogger.error("RQ_GET_ROOM_INFO",
                roomKey + ";" + info);
        // The fetched info travels with InsertBlockOnRenderTask, which does the actual insert.
        activity.ygView.queueEvent(new InsertBlockOnRenderTask(this, info));
    }
}
