/*
 * When the hydropower button is selected, sends the BUILD_HYDROPOWER_VIEW command name straight to
 * MyLedgementActivity's renderer, on the calling thread rather than through a queue.
 */
package com.landelin.ygtool.views.NewUI;

import com.landelin.ygtool.sdk.amountroom.YgViewRender;

class MyLedgementHydropowerCallback implements AutoButton.HydropowerListener {
    final MyLedgementActivity activity;

    MyLedgementHydropowerCallback(MyLedgementActivity myLedgementActivity) {
        activity = myLedgementActivity;
    }

    @Override
    public void onSelected() {

        activity.ygView.render.ygCmd(YgViewRender.YG_COMMAND.BUILD_HYDROPOWER_VIEW.name());

    }
}
