package com.landelin.ygtool.activity.old.commodity;

import android.widget.PopupWindow;

import com.landelin.ygtool.business.R;

/**
 * Runs when the style popup closes. Only when the style selector was the last clicked control does
 * it clear styleShowing and reset the style arrow icon.
 */
class StyleDismissListener implements PopupWindow.OnDismissListener {
    final MaterialsDisplayActivity activity;

    StyleDismissListener(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // A dismiss while clickedId names another control changes nothing here.
        if (activity.clickedId == R.id.ll_select_style) {
            activity.styleShowing = false;
            activity.styleArrow.setImageResource(
                    activity.clickedId == R.id.ll_select_style ? R.drawable.ic_sort_down_sel
                            : R.drawable.ic_orientation_down);
        }
    }
}
