/*
 * Gives the adapter an item-action listener bound to a CommoditySelectActivity; it keeps the
 * activity and defines no handling methods of its own.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.landelin.ygtool.adapter.BaseListAdapter;

/** 条目功能事件回调 */
class CommoditySelectCallback implements BaseListAdapter.OnItemActionListener {

    private final CommoditySelectActivity activity;

    CommoditySelectCallback(CommoditySelectActivity activity) {
        this.activity = activity;
    }

}
