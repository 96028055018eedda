/*
 * Hydropower listener for LedgementActivity: on selection it shows layout1 and hides layout2,
 * mirroring LedgementToggleFirstCallback so each selection leaves one panel visible.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;

class LedgementToggleSecondCallback implements AutoButton.HydropowerListener {
    final LedgementActivity activity;

    LedgementToggleSecondCallback(LedgementActivity ledgementActivity) {
        activity = ledgementActivity;
    }

    @Override
    public void onSelected() {
        activity.layout1.setVisibility(View.VISIBLE);
        activity.layout2.setVisibility(View.GONE);
    }
}
