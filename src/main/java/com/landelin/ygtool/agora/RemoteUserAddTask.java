/*
 * Shows a remote user's video in the strip on the UI thread after the first frame is decoded. It
 * reuses the tile whose view id is the uid or inflates a new square tile, fills it with one fresh
 * renderer surface tagged with the uid, and binds the engine to that surface. The tags let
 * applyCallType and switchRemoteVideo find the uid later, and a click on the surface starts the
 * swap with the large view.
 */
package com.landelin.ygtool.agora;

import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.business.R;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

class RemoteUserAddTask implements Runnable {
    final ChannelActivity activity;
    final int uid;

    RemoteUserAddTask(ChannelActivity channelActivity,int uId) {
        activity = channelActivity;
        uid = uId;
    }

    @Override
    public void run() {
        View subView = activity.remoteViewsContainer.findViewById(uid);

        if (null == subView) {
            subView = activity.getLayoutInflater().inflate(R.layout.viewlet_remote_user, null);
            subView.setId(uid);
            ((TextView) subView.findViewById(R.id.remote_user_name)).setText(uid + "");
            activity.remoteViewsContainer.addView(subView, new LinearLayout.LayoutParams(activity.videoSizePx, activity.videoSizePx));
        }

        FrameLayout surfaceContainer = (FrameLayout) subView.findViewById(R.id.viewlet_remote_video_user);
        // Clearing first keeps exactly one surface in the container, which applyCallType reads as
        // child 0.
        surfaceContainer.removeAllViews();
        surfaceContainer.setTag(uid);
        SurfaceView surface = RtcEngine.CreateRendererView(activity.getApplicationContext());
        surface.setTag(uid);
        surface.setOnClickListener(new RemoteViewClickListener(this));
        surfaceContainer.addView(surface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        surface.setZOrderOnTop(true);
        surface.setZOrderMediaOverlay(true);
        activity.rtcEngine.enableVideo();

        /* 如果state==onFirstRemoteVideoDecoded且rst=-1 需再次调用setupRemoteVideo */
        int state = activity.rtcEngine.setupRemoteVideo(new VideoCanvas(surface, 3, uid));

        // A negative result schedules one retry after 500 ms on a Handler bound to this thread's
        // looper, which is the UI thread here.
        if (state < 0) {
            new Handler().postDelayed(new RemoteVideoSetupTask(this,surface),500);
        }

        if (subView != null) {
            // The voice container is hidden only for calling type 256 and shown for every other
            // type.
            if (256 == activity.callingType) {
                subView.findViewById(R.id.remote_user_voice_container).setVisibility(View.GONE);
            } else {
                subView.findViewById(R.id.remote_user_voice_container).setVisibility(View.VISIBLE);
            }
        }

        activity.setRemoteViewsVisible(true);
    }
}
