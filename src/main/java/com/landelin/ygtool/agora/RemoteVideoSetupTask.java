/*
 * Delayed retry from RemoteUserAddTask after a negative setupRemoteVideo result. It binds the same
 * surface to the task's uid again and invalidates it; a second failure is not retried.
 */
package com.landelin.ygtool.agora;

import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

class RemoteVideoSetupTask implements Runnable {
    final RemoteUserAddTask task;
    final SurfaceView view;

    RemoteVideoSetupTask(RemoteUserAddTask remoteUserAddTask,SurfaceView videoview) {
        task = remoteUserAddTask;
        view =videoview;
    }

    @Override
    public void run() {
        task.activity.rtcEngine.setupRemoteVideo(new VideoCanvas(view, 3, task.uid));
        view.invalidate();
    }
}
