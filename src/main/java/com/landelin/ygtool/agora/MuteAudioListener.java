/*
 * Mutes the local microphone stream while its checkbox is checked and swaps the icon between mute
 * and openvoice to match that state.
 */
package com.landelin.ygtool.agora;

import android.widget.CompoundButton;

import com.landelin.ygtool.business.R;

class MuteAudioListener implements CompoundButton.OnCheckedChangeListener {
    final ChannelActivity activity;

    MuteAudioListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        activity.rtcEngine.muteLocalAudioStream(isChecked);
        checkBox.setBackgroundResource(isChecked ? R.drawable.mute : R.drawable.openvoice);
    }
}
