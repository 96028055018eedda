/*
 * Click handler on each remote surface; the uid tag RemoteUserAddTask set on the surface picks the
 * user that switchRemoteVideo swaps with the large view.
 */
package com.landelin.ygtool.agora;

import android.view.SurfaceView;
import android.view.View;

class RemoteViewClickListener implements View.OnClickListener {
    final RemoteUserAddTask task;

    RemoteViewClickListener(RemoteUserAddTask remoteUserAddTask) {
        task = remoteUserAddTask;
    }

    @Override
    public void onClick(View view) {
        task.activity.switchRemoteVideo((int) view.getTag(), (SurfaceView) view);
    }
}
