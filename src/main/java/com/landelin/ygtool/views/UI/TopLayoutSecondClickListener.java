/*
 * Forwards a click on the top layout's second text view to the layout's rightClickListener
 * callback, and does nothing when none has been set.
 */
package com.landelin.ygtool.views.UI;

import android.view.View;

/**
 * 第二个textview监听事件
 */
class TopLayoutSecondClickListener implements View.OnClickListener {
    final YGTopLayout topLayout;

    TopLayoutSecondClickListener(YGTopLayout topLayout) {
        this.topLayout = topLayout;
    }

    @Override
    public void onClick(View v) {
        if (topLayout.rightClickListener != null) {
            topLayout.rightClickListener.onClick();
        }
    }
}
