/*
 * Handles a click by starting NewNewCommodityActivity for a result through the manager activity,
 * passing no data and request code 18, the same code the swipe menu's edit action uses.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

/** 增加新商品点击事件监听器 */
class AddCommodityClickListener implements View.OnClickListener {

    private final CommodityManagerActivity activity;

    AddCommodityClickListener(CommodityManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(NewNewCommodityActivity.class, null, 18);
    }

}
