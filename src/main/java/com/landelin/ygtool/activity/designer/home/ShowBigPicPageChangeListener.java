/*
 * Keeps the page counter of ShowBigPicActivity in step with the pager; only page selection
 * matters, and the scroll callbacks are ignored.
 */
package com.landelin.ygtool.activity.designer.home;

import android.support.v4.view.ViewPager;

class ShowBigPicPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowBigPicActivity activity;

    ShowBigPicPageChangeListener(ShowBigPicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are 0-based, so page 0 shows "1".
        activity.currentPageView.setText("" + (position + 1));
    }
}
