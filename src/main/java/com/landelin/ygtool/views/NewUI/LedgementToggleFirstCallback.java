/*
 * Soft-floor listener for LedgementActivity: on selection it shows layout2 and hides layout1,
 * mirroring LedgementToggleSecondCallback so each selection leaves one panel visible.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;

class LedgementToggleFirstCallback implements AutoButton.SoftFloorListener {
    final LedgementActivity activity;

    LedgementToggleFirstCallback(LedgementActivity ledgementActivity) {
        activity = ledgementActivity;
    }

    @Override
    public void onSelected() {
        activity.layout2.setVisibility(View.VISIBLE);
        activity.layout1.setVisibility(View.GONE);
    }
}
