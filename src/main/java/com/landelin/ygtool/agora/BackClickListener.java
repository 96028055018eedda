/*
 * Click handler that forwards every tap on its view to the owning ChannelActivity's back-press
 * handling.
 */
package com.landelin.ygtool.agora;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChannelActivity activity;

    BackClickListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
