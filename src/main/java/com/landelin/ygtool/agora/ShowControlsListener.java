package com.landelin.ygtool.agora;

import android.os.Handler;
import android.view.View;

class ShowControlsListener implements View.OnClickListener {
    final ChannelActivity activity;

    ShowControlsListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.operationLayout.setVisibility(View.VISIBLE);
        // Hides the controls after 3000 ms. Every tap schedules another hide.
        new Handler().postDelayed(new HideControlsTask(this), 3000);
    }
}
