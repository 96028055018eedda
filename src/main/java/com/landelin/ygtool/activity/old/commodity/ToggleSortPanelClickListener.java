/*
 * Toggles the sort panel on each click. It plays the enter animation when couponExpanded is false
 * and the exit animation when it is true.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.view.animation.Animation;

/** 显示、隐藏排序面板的点击事件监听器 */
class ToggleSortPanelClickListener implements View.OnClickListener {

    private final CommodityMainActivity activity;

    /**
     * The enter and exit animations come from the caller and are reused on every click. This class
     * only starts them and tracks which one is next.
     */
    private final Animation enterAnimation;

    private final Animation exitAnimation;

    ToggleSortPanelClickListener(CommodityMainActivity activity, Animation enterAnimation,
                                        Animation exitAnimation) {
        this.activity = activity;
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
    }

    @Override
    public void onClick(View v) {
        // couponExpanded records whether the panel is open. It flips on every click, so clicks
        // alternate between the enter and exit animations.
        if (!activity.couponExpanded) {
            // clearAnimation stops any animation still running on the panel, so a fast second
            // click starts the other animation at once.
            activity.couponMoreLayout.clearAnimation();
            activity.couponMoreLayout.startAnimation(enterAnimation);
            // The flag changes at click time, not when the animation ends, so a click during an
            // animation still picks the opposite animation.
            activity.couponExpanded = !activity.couponExpanded;
        } else {
            activity.couponMoreLayout.clearAnimation();
            activity.couponMoreLayout.startAnimation(exitAnimation);
            activity.couponExpanded = !activity.couponExpanded;
        }
    }

}
