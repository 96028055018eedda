/*
 * Closes the commodity select screen's region picker without applying any of the wheel selections.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CommoditySelectActivity activity;

    DismissClickListener(CommoditySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerDialog.dismiss();
    }
}
