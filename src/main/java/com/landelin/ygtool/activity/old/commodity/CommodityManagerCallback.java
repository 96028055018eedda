/*
 * Gives the adapter an item-action listener bound to a CommodityManagerActivity; it keeps the
 * activity and defines no handling methods of its own.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.landelin.ygtool.adapter.BaseListAdapter;

/** 条目功能事件回调 */
class CommodityManagerCallback implements BaseListAdapter.OnItemActionListener {

    private final CommodityManagerActivity activity;

    CommodityManagerCallback(CommodityManagerActivity activity) {
        this.activity = activity;
    }

}
