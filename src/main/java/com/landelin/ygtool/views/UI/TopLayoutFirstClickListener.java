/*
 * Forwards a click on the top layout's first text view to the layout's leftClickListener callback,
 * and does nothing when none has been set.
 */
package com.landelin.ygtool.views.UI;

import android.view.View;

/**
 * 第一个textview监听事件
 */
class TopLayoutFirstClickListener implements View.OnClickListener {
    final YGTopLayout topLayout;

    TopLayoutFirstClickListener(YGTopLayout topLayout) {
        this.topLayout = topLayout;
    }

    @Override
    public void onClick(View v) {
        if (topLayout.leftClickListener != null) {
            topLayout.leftClickListener.onClick();
        }
    }
}
