package com.landelin.ygtool.activity.old.person;

import android.os.Handler;
import android.os.Message;

/**
 * Handler of the outgoing call screen. While the screen waits for the callee it cycles the
 * trailing dots of the status text ("", ".", "..", "...") twice a second; it stops once the
 * screen is finishing or has let go of this handler.
 */
class CallOutHandler extends Handler {
    /**
     * Delay between two dot frames, in milliseconds.
     */
    private static final long FRAME_DELAY = 500;

    final CallOutActivity activity;
    /**
     * The status text as the layout gives it, without dots.
     */
    private final String waitingText;

    CallOutHandler(CallOutActivity activity) {
        super();
        this.activity = activity;
        waitingText = activity.statusText.getText().toString();
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // onDestroy clears the static field, which ends the animation.
        if (activity.isFinishing() || CallOutActivity.callHandler != this) {
            return;
        }
        activity.statusText.setText(waitingText + activity.dotFrames[activity.dotIndex]);
        activity.dotIndex = (activity.dotIndex + 1) % activity.dotFrames.length;
        sendEmptyMessageDelayed(0, FRAME_DELAY);
    }
}
