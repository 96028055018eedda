/*
 * Base screen for channel activities that declares the engine callbacks RtcEventDispatcher
 * forwards to it. Every callback has an empty body, so a subclass handles only the events it
 * overrides.
 */
package com.landelin.ygtool.agora;

import android.view.View;

import com.landelin.ygtool.activity.BaseNetActivity;

import io.agora.rtc.IRtcEngineEventHandler;

public abstract class BaseChannelActivity extends BaseNetActivity {
    public BaseChannelActivity(int layoutId) {
        super(layoutId);
    }

    /**
     * Wraps this activity so clicks reach onUserInteraction; it is built after the superclass
     * constructor returns.
     */
    private View.OnClickListener clickListener = new BaseChannelClickListener(this);

    /*
     * SDK API
     */
    public void onUserInteraction(View view) {}

    public void onEngineError(int error) {}

    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {}

    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid) {}

    public void onUserMuteVideo(int uid, boolean muted) {}

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}
}
