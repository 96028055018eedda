/*
 * Shows the operation layout on each tap and schedules it to hide again.
 */
package com.landelin.ygtool.agora;

import android.os.Handler;
import android.view.View;

class ShowControlsListener implements View.OnClickListener {
    final ChannelActivity activity;
    /**
     * Created on the first tap and reused afterwards, so removeCallbacksAndMessages can cancel
     * hides posted by earlier taps.
     */
    private Handler handler;

    ShowControlsListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.operationLayout.setVisibility(View.VISIBLE);
        // Hides the controls after 3000 ms. Every tap replaces the pending hide.
        if (handler == null) handler = new Handler();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new HideControlsTask(this), 3000);
    }
}
