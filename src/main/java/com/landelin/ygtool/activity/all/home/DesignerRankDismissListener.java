/*
 * Keeps the designer ranking's popup state in step whenever the district popup closes, including
 * outside-touch dismissals. The arrow returns to down and popupShowing goes false.
 */
package com.landelin.ygtool.activity.all.home;

import android.widget.PopupWindow;

import com.landelin.ygtool.business.R;

class DesignerRankDismissListener implements PopupWindow.OnDismissListener {
    final DesignerRankActivity activity;

    DesignerRankDismissListener(DesignerRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.sort4Arrow.setImageResource(R.drawable.ic_sort_down);
        this.activity.popupShowing = false;
    }
}
