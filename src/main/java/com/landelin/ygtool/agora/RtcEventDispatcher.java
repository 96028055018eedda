/*
 * Forwards Agora engine events to the one BaseChannelActivity set through setListener. Each
 * callback copies the field into a local once and calls it only when that local is non-null.
 * Events that arrive with no listener are dropped, and a listener cleared between the check and
 * the call is never dereferenced. onUserOffline drops the reason argument, and onError is
 * delivered as onEngineError.
 */
package com.landelin.ygtool.agora;

import io.agora.rtc.IRtcEngineEventHandler;

public class RtcEventDispatcher extends IRtcEngineEventHandler {
    private BaseChannelActivity listener;

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        BaseChannelActivity listener = getListener();

        if (null != listener) {
            listener.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        BaseChannelActivity listener = getListener();

        if (null != listener) {
            listener.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        BaseChannelActivity listener = getListener();

        if (null != listener) {
            listener.onUserOffline(uid);
        }
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        BaseChannelActivity listener = getListener();

        if (null != listener) {
            listener.onUserMuteVideo(uid, muted);
        }
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        BaseChannelActivity listener = getListener();

        if (null != listener) {
            listener.onRtcStats(stats);
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        BaseChannelActivity listener = getListener();

        if (null != listener) {
            listener.onLeaveChannel(stats);
        }
    }

    @Override
    public void onError(int err) {
        BaseChannelActivity listener = getListener();

        if (null != listener) {
            listener.onEngineError(err);
        }
    }


    /**
     * Replaces any previous listener, and passing null stops all forwarding.
     */
    public void setListener(BaseChannelActivity listener) {
        this.listener = listener;
    }

    public BaseChannelActivity getListener() {
        return listener;
    }
}
