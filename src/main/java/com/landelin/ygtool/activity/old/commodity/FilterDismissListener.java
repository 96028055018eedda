/*
 * When the order filter popup closes, it restores full window opacity and reloads orders only if
 * the selected type differs from statusKey. It then refreshes the tab title.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.widget.PopupWindow;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final MaterialOrderActivity activity;

    FilterDismissListener(MaterialOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0F);
        if (!activity.statusKey.equals(activity.selectedOrderType)) {
            activity.statusKey = activity.selectedOrderType;
            activity.reloadOrders();
        }
        // statusKey must hold an integer string here, since it is passed through parseInt.
        MaterialOrderActivity.refreshTabTitle(activity, Integer.parseInt(activity.statusKey));
    }
}
