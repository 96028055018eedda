/*
 * Runs when the area popup closes. Only when the area selector was the last clicked control does
 * it clear areaShowing and reset the area arrow icon.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.widget.PopupWindow;

import com.landelin.ygtool.business.R;

class AreaDismissListener implements PopupWindow.OnDismissListener {
    final MaterialsDisplayActivity activity;

    AreaDismissListener(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // A dismiss while clickedId names another control changes nothing here.
        if (activity.clickedId == R.id.ll_select_area) {
            activity.areaShowing = false;
            activity.areaArrow.setImageResource(
                    activity.clickedId == R.id.ll_select_area ? R.drawable.ic_sort_down_sel
                            : R.drawable.ic_orientation_down);
        }
    }
}
