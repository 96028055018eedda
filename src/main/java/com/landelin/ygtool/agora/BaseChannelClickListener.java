/*
 * Click handler that passes every clicked view to the owning activity's onUserInteraction, which
 * is a no-op unless a subclass overrides it.
 */
package com.landelin.ygtool.agora;

import android.view.View;

class BaseChannelClickListener implements View.OnClickListener {
    final BaseChannelActivity target;

    BaseChannelClickListener(BaseChannelActivity channelActivity) {
        target = channelActivity;
    }

    @Override
    public void onClick(View view) {
        target.onUserInteraction(view);
    }
}
