/*
 * Adds a placeholder tile for a joined remote user on the UI thread. The tile is a square of
 * videoSizePx with its view id and name label set to the uid, and it has no video surface until
 * RemoteUserAddTask fills one in.
 */
package com.landelin.ygtool.agora;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.business.R;

class UserJoinTask implements Runnable {
    final ChannelActivity activity;
    final int uid;

    UserJoinTask(ChannelActivity channelActivity,int uId) {
        activity = channelActivity;
        uid = uId;
    }

    @Override
    public void run() {
        // Checked again here because the tile may have been added since onUserJoined posted this
        // task.
        if(activity.remoteViewsContainer.findViewById(uid)!=null){
            return;
        }

        View subView = activity.getLayoutInflater().inflate(R.layout.viewlet_remote_user, null);

        subView.setId(uid);
        ((TextView) subView.findViewById(R.id.remote_user_name)).setText(uid + "");

        activity.remoteViewsContainer.addView(subView, new LinearLayout.LayoutParams(activity.videoSizePx, activity.videoSizePx));
        activity.setRemoteViewsVisible(true);
    }
}
