/*
 * Prepares a picked goods row and opens AddCommodityActivity with it. actionType picks one of two
 * modes, and any other value does nothing.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.model.CommodityModel;

/** 条目点击事件监听器 */
class CommoditySelectItemClickListener implements AdapterView.OnItemClickListener {

    private final CommoditySelectActivity activity;

    CommoditySelectItemClickListener(CommoditySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In mode "1" the static operationType is set to 3 before launch. The row's goods_id
        // becomes sortOrder and order_goods_id, order_id is cleared and the buyer id is set.
        if (activity.actionType.equals("1")) {
            AddCommodityActivity.operationType = 3;
            // item is the list element itself, not a copy, so these setters change the row held in
            // commodityList.
            CommodityModel item = activity.commodityList.get(position);
            activity.sortOrder = activity.commodityList.get(position).getGoods_id();
            item.setOrder_goods_id(activity.sortOrder);
            item.setOrder_id(null);
            item.setBuyer_id(activity.buyerId);
            activity.startActivityForResult(AddCommodityActivity.class, item, 0);
        } else if (activity.actionType.equals("2")) {
            // In mode "2" operationType is 2 and order_id is set from targetId. The object passed
            // is the same element that item refers to.
            AddCommodityActivity.operationType = 2;
            CommodityModel item = activity.commodityList.get(position);
            activity.sortOrder = activity.commodityList.get(position).getGoods_id();
            item.setOrder_goods_id(activity.sortOrder);
            item.setOrder_id(activity.targetId);
            activity.startActivityForResult(AddCommodityActivity.class, activity.commodityList.get(position), 0);
        }
    }

}
