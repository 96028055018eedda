/*
 * Run on the render queue, it asks the renderer for all rooms' statistics, reads them as JSON,
 * adjusts the hyphens, and opens MaterialStatisticsActivity with the text.
 */
package com.landelin.ygtool.activity.old.measure;

import com.landelin.ygtool.util.FileLogger;

class StatisticsRunnable implements Runnable {
    final MeasureRoomToolActivity activity;

    StatisticsRunnable(MeasureRoomToolActivity measureActivity) {
        activity = measureActivity;
    }

    @Override
    public void run() {
        activity.ygView.render.ygCmd("GetAllRoomsStatistics");
        activity.responseData = activity.ygView.render.ygGetJsonBuffer();
        // Every hyphen becomes an underscore, then any underscore right after a quote turns back
        // into a hyphen: "wall-area" becomes "wall_area", while "-c" stays "-c".
        activity.responseData = activity.responseData.replace("-", "_");
        activity.responseData = activity.responseData.replace("\"_", "\"-");
        FileLogger.error("材料统计", activity.responseData);
        activity.startActivity(MaterialStatisticsActivity.class, activity.responseData);
        activity.ygView.requestRender();
    }
}
