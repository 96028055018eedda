/*
 * Each toggle flips between the device cameras; the checked state only chooses the icon, so
 * checked does not stand for a particular camera.
 */
package com.landelin.ygtool.agora;

import android.widget.CompoundButton;

import com.landelin.ygtool.business.R;

class SwitchCameraListener implements CompoundButton.OnCheckedChangeListener {
    final ChannelActivity activity;

    SwitchCameraListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        activity.rtcEngine.switchCamera();
        checkBox.setBackgroundResource(isChecked ? R.drawable.ic_room_button_change_pressed : R.drawable.ic_room_button_change);
    }
}
