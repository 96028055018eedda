/*
 * Every tab click opens MaterialDetailActivity with no extras; the tab index and text are not
 * used.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.landelin.ygtool.widgets.ScrollTabs;

/** 商品类别栏的点击监听器 */
class CommoditySortTabsListener implements ScrollTabs.ItemClickListener {

    private final CommodityMainActivity activity;

    CommoditySortTabsListener(CommodityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index, String content) {
        activity.startActivity(MaterialDetailActivity.class);
    }

}
