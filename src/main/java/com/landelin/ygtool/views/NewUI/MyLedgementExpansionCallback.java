/*
 * When the soft-floor button is selected, sends the ENTER_EXPANSION_VIEW command name straight to
 * MyLedgementActivity's renderer, on the calling thread rather than through a queue.
 */
package com.landelin.ygtool.views.NewUI;

import com.landelin.ygtool.sdk.amountroom.YgViewRender;

class MyLedgementExpansionCallback implements AutoButton.SoftFloorListener {
    final MyLedgementActivity activity;

    MyLedgementExpansionCallback(MyLedgementActivity myLedgementActivity) {
        activity = myLedgementActivity;
    }

    @Override
    public void onSelected() {
        activity.ygView.render.ygCmd(YgViewRender.YG_COMMAND.ENTER_EXPANSION_VIEW.name());

    }
}
