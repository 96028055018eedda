/*
 * Reacts to the camera checkbox: checked mutes the local video stream, shows the local voice
 * background and sets the label text; unchecked reverses all three.
 */
package com.landelin.ygtool.agora;

import android.view.View;
import android.widget.CompoundButton;

import com.landelin.ygtool.business.R;

class CameraToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ChannelActivity activity;

    CameraToggleListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        activity.rtcEngine.muteLocalVideoStream(isChecked);
        if (isChecked) {
            activity.findViewById(R.id.user_local_voice_bg).setVisibility(View.VISIBLE);
            activity.openCameraText.setText("打开摄像头");
            activity.rtcEngine.muteLocalVideoStream(true);
        } else {
            activity.findViewById(R.id.user_local_voice_bg).setVisibility(View.GONE);
            activity.openCameraText.setText("关闭摄像头");
            activity.rtcEngine.muteLocalVideoStream(false);
        }
        // Checked gives close_camera and unchecked gives openvedio, the same mapping
        // CallTypeListener uses.
        checkBox.setBackgroundResource(isChecked ? R.drawable.close_camera : R.drawable.openvedio);
    }
}
