/*
 * Resets the company ranking's classify state whenever its popup closes, including outside-touch
 * dismissals. The arrow returns to the down icon and classifyShowing goes false.
 */
package com.landelin.ygtool.activity.all.home;

import android.widget.PopupWindow;

import com.landelin.ygtool.business.R;

class CompanyRankDismissListener implements PopupWindow.OnDismissListener {
    final CompanyRankActivity activity;

    CompanyRankDismissListener(CompanyRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.sort4Icon.setImageResource(R.drawable.ic_sort_down);
        this.activity.classifyShowing = false;
    }
}
