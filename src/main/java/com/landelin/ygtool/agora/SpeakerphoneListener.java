/*
 * Turns the speakerphone on while its checkbox is checked and off when it is unchecked.
 */
package com.landelin.ygtool.agora;

import android.widget.CompoundButton;

import com.landelin.ygtool.business.R;

class SpeakerphoneListener implements CompoundButton.OnCheckedChangeListener {
    final ChannelActivity activity;

    SpeakerphoneListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        activity.rtcEngine.setEnableSpeakerphone(isChecked);
        // Checked shows ic_room_loudspeaker and unchecked shows the _pressed variant, the reverse
        // of SwitchCameraListener's mapping.
        checkBox.setBackgroundResource(isChecked ? R.drawable.ic_room_loudspeaker : R.drawable.ic_room_loudspeaker_pressed);
    }
}
