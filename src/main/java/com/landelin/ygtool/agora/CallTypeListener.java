/*
 * Switches a ChannelActivity call between voice and video when the call-type checkbox changes.
 * Checking it updates the label, disables both camera buttons, turns video off in the RTC engine
 * and schedules DelayedVideoSwitchTask. Unchecking it re-enables the camera buttons, turns video
 * and local audio back on and schedules VideoModeSwitchTask. Both branches read and write fields
 * of the shared activity, so its views and rtcEngine must exist before this listener fires.
 */
package com.landelin.ygtool.agora;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.util.FileLogger;

class CallTypeListener implements CompoundButton.OnCheckedChangeListener {
    final ChannelActivity activity;

    CallTypeListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // Logs the remote view count joined to the checked state as one string, e.g. "0true" for
        // no remote views in voice mode.
        FileLogger.error("mRemoteUserContainer.getChildCount()",activity.remoteViewsContainer.getChildCount()+""+isChecked);
        if (isChecked) {
            activity.changeCallTypeText.setText("切换至视频聊天");
            // 257: voice call
            activity.callingType = 257;
            // Camera buttons are disabled while video is off, and their backgrounds are reset to
            // the default icons.
            activity.cameraEnablerCheckBox.setEnabled(false);
            activity.cameraSwitcherCheckBox.setEnabled(false);
            activity.cameraEnablerCheckBox.setBackgroundResource(R.drawable.openvedio);
            activity.cameraSwitcherCheckBox.setBackgroundResource(R.drawable.ic_room_button_change);
            activity.findViewById(R.id.ll_change_call_type).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.user_local_voice_bg).setVisibility(View.VISIBLE);
            activity.setupLocalView();
            activity.rtcEngine.disableVideo();
            activity.rtcEngine.muteLocalVideoStream(true);
            activity.rtcEngine.muteAllRemoteVideoStreams(true);
            // With no remote views in the container, joinChannel is called again after the engine
            // changes above.
            if (activity.remoteViewsContainer.getChildCount() == 0) {
                activity.joinChannel();
            }
            // applyCallType(257) runs 500 ms later on this thread's Handler, after the engine
            // calls above have been made.
            new Handler().postDelayed(new DelayedVideoSwitchTask(this), 500);


        } else {
            activity.changeCallTypeText.setText("切换至语音聊天");
            // 256: video call
            activity.callingType = 256;
            activity.cameraEnablerCheckBox.setEnabled(true);
            activity.cameraSwitcherCheckBox.setEnabled(true);
            // Backgrounds are taken from each checkbox's current checked state, so the icons match
            // what the user last chose.
            int tempResId = activity.cameraSwitcherCheckBox.isChecked() ? R.drawable.ic_room_button_change_pressed : R.drawable.ic_room_button_change;
            activity.cameraSwitcherCheckBox.setBackgroundResource(tempResId);
            tempResId = activity.cameraEnablerCheckBox.isChecked() ? R.drawable.close_camera : R.drawable.openvedio;
            activity.cameraEnablerCheckBox.setBackgroundResource(tempResId);
            activity.findViewById(R.id.user_local_voice_bg).setVisibility(View.GONE);
            activity.setupLocalView();
            activity.rtcEngine.enableVideo();
            activity.rtcEngine.muteLocalVideoStream(false);
            activity.rtcEngine.muteLocalAudioStream(false);
            activity.rtcEngine.muteAllRemoteVideoStreams(false);
            if (activity.remoteViewsContainer.getChildCount() == 0) {
                activity.joinChannel();
            }
            new Handler().postDelayed(new VideoModeSwitchTask(this), 500);
            activity.cameraEnablerCheckBox.setBackgroundResource(activity.cameraEnablerCheckBox.isChecked() ? R.drawable.close_camera : R.drawable.openvedio);
            // If the enabler box was checked, unchecking it notifies any checked-change listener
            // attached to it.
            activity.cameraEnablerCheckBox.setChecked(false);
        }
    }
}
