package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.landelin.ygtool.agora.ChannelActivity;

/**
 * Handler of the outgoing call screen. While the screen waits for the callee it cycles the
 * trailing dots of the status text ("", ".", "..", "...") twice a second; it stops once the
 * screen is finishing or has let go of this handler. The callee's answer (ANSWERED, with the
 * channel) opens the call, a decline (ENDED) closes the screen.
 */
public class CallOutHandler extends Handler {
    public static final int ANSWERED = 1;
    public static final int ENDED = 2;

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
        if (msg.what == ANSWERED) {
            Intent intent = new Intent(activity, ChannelActivity.class);
            intent.putExtra("EXTRA_CALLING_TYPE", 256);
            intent.putExtra("EXTRA_CHANNEL_ID", (String) msg.obj);
            activity.startActivity(intent);
        }
        if (msg.what != 0) {
            activity.finish();
            return;
        }
        activity.statusText.setText(waitingText + activity.dotFrames[activity.dotIndex]);
        activity.dotIndex = (activity.dotIndex + 1) % activity.dotFrames.length;
        sendEmptyMessageDelayed(0, FRAME_DELAY);
    }
}
