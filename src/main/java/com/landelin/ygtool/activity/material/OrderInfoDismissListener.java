/*
 * Puts the order-detail window back to full opacity (alpha 1) when the add-goods popup closes,
 * undoing the 0.5 dim that showActionPopup applies before showing it.
 */
package com.landelin.ygtool.activity.material;

import android.widget.PopupWindow;

class OrderInfoDismissListener implements PopupWindow.OnDismissListener {
    private final MaterialOrderInfoActivity activity;

    OrderInfoDismissListener(MaterialOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1f);
    }
}
