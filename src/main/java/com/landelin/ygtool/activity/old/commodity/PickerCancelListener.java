/*
 * Cancel button of the area picker; it closes the dialog without touching the area, the ids or the
 * goods list.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

class PickerCancelListener implements View.OnClickListener {
    final CommodityDisplayActivity activity;

    PickerCancelListener(CommodityDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
