/*
 * Acts when the sort panel's exit animation ends. The panel is hidden and the arrow resets to
 * point down.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.view.animation.Animation;

import com.landelin.ygtool.business.R;

/** 排序按钮箭头隐藏动画监听器 */
class SortArrowHideAnimationListener implements Animation.AnimationListener {

    private final CommodityMainActivity activity;

    SortArrowHideAnimationListener(CommodityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The panel is set to GONE only at the end of the animation, so the exit animation stays
        // visible while it plays.
        activity.couponMoreLayout.setVisibility(View.GONE);
        activity.downImage.setImageDrawable(activity.getResources().getDrawable(
                R.drawable.ic_sort_down));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
