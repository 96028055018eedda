/*
 * Shows or hides the voice overlay inside one remote user's view, chosen from the activity's call
 * type and the showVoice flag.
 */
package com.landelin.ygtool.agora;

import android.view.View;

import com.landelin.ygtool.business.R;

class RemoteVoiceVisibilityTask implements Runnable {
    final ChannelActivity activity;
    final int viewId;
    final boolean showVoice;

    RemoteVoiceVisibilityTask(ChannelActivity activity, int viewId, boolean showVoice) {
        this.activity = activity;
        this.viewId = viewId;
        this.showVoice = showVoice;
    }

    @Override
    public void run() {
        // The remote view with viewId must still be in the container, and it must hold a
        // remote_user_voice_container child.
        View remoteContainer = activity.remoteViewsContainer.findViewById(viewId);
        View voiceContainer = remoteContainer.findViewById(R.id.remote_user_voice_container);
        // 257: voice call, 256: video call
        if (257 == activity.callingType
                || (256 == activity.callingType && showVoice)) {
            voiceContainer.setVisibility(View.VISIBLE);
        } else {
            voiceContainer.setVisibility(View.GONE);
        }
        // Asks the remote view to redraw after the visibility change.
        remoteContainer.invalidate();
    }
}
