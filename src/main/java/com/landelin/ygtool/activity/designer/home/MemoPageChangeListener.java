/*
 * Keeps the memo detail screen in step with the pager. On each page selection it moves the page
 * indicator, records the position, shows that page's memo and resets the zoom of the page's photo
 * view. The scroll callbacks are left empty.
 */
package com.landelin.ygtool.activity.designer.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.photozoom.PhotoView;

class MemoPageChangeListener implements ViewPager.OnPageChangeListener {

    ProductMemoContentDetailsActivity activity;

    MemoPageChangeListener(ProductMemoContentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        activity.countView.setSelectOrder(arg0);
        activity.position = arg0;
        activity.showMemo();
        // instantiateItem is used here to reach the page's view, so the adapter must return the
        // page View itself for this cast to hold.
        View f = (View) activity.adapter.instantiateItem(activity.fixedPager, arg0);
        PhotoView temp = (PhotoView) f.findViewById(R.id.pv);
        temp.reset();
    }
}
