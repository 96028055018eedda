/*
 * Opens a tapped order goods row for editing. It converts the list position to a goodsList index,
 * records that index and the row's id on the activity, sets AddCommodityActivity.operationType to
 * 1, and starts it with the row with request code 6.
 */
package com.landelin.ygtool.activity;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.activity.old.commodity.AddCommodityActivity;
import com.landelin.ygtool.model.CommodityModel;

class OrderGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final BaseOrderDetailActivity orderActivity;

    OrderGoodsItemClickListener(BaseOrderDetailActivity activity) {
        orderActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows offset positions: with one header, tapping position 3 edits goodsList index
        // 2. Tapping that header gives -1, which is skipped.
        int nowPosition = position - orderActivity.getGoodsListView().getHeaderViewsCount();
        orderActivity.selectedPosition = nowPosition;
        if (orderActivity.selectedPosition != -1) {
            AddCommodityActivity.operationType = 1;
            orderActivity.orderGoodsId = orderActivity.goodsList.get(nowPosition).getId(); // 当前商品在订单中的id

            orderActivity.goodsList.get(nowPosition).setOrder_goods_id(orderActivity.orderGoodsId);

            orderActivity.startActivityForResult(AddCommodityActivity.class,
                    orderActivity.goodsList.get(nowPosition), 6);

        }
    }
}
