/*
 * Sets the order screen's window alpha back to fully opaque, 1.0, whenever the popup it is
 * attached to is dismissed.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ProjectOrderInfoActivity activity;

    PopupDismissListener(ProjectOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f);
    }
}
