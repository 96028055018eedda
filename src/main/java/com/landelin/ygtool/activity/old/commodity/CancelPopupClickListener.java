/*
 * Click handler that cancels the activity's imageSourceDialog, the same dialog that
 * ImageSelectListener dismisses after a pick.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

class CancelPopupClickListener implements View.OnClickListener {
    final NewNewCommodityActivity activity;

    CancelPopupClickListener(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageSourceDialog.cancel();
    }
}
