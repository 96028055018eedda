package com.landelin.ygtool.activity.old.measure;

import android.os.Handler;
import android.os.Message;

/**
 * Brings the render callbacks back to the UI thread: message 1 redraws the tool buttons for the
 * current mode and type. Built with the activity, so it runs on the main thread.
 */
class RefreshHandler extends Handler {
    final MeasureRoomToolActivity activity;

    RefreshHandler(MeasureRoomToolActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.updateButtons();
                break;
        }
    }
}
