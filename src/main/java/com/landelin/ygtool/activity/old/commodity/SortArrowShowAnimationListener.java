/*
 * Drives the sort panel's enter animation. The panel is shown when the animation starts and the
 * arrow turns up when it ends.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.view.animation.Animation;

import com.landelin.ygtool.business.R;

/** 排序按钮箭头显示动画监听器 */
class SortArrowShowAnimationListener implements Animation.AnimationListener {

    private final CommodityMainActivity activity;

    SortArrowShowAnimationListener(CommodityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The panel must be visible when the animation starts, or the enter animation would play
        // on a hidden view.
        activity.couponMoreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.downImage.setImageDrawable(activity.getResources().getDrawable(
                R.drawable.ic_sort_up));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
