/*
 * Opens the detail screen for a tapped order, passing the order id and an enter flag of "1" with
 * request code 37. For project orders it opens MaterialOrderInfoActivity directly and adds the
 * buyer id. Otherwise it first deletes the order's stored news, clears its news flag, and
 * refreshes the list and tab counts. It then picks the detail screen by the current user type.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseOrderDetailActivity;
import com.landelin.ygtool.activity.material.MaterialOrderInfoActivity;
import com.landelin.ygtool.activity.owner.OwnerOrderInfoActivity;
import com.landelin.ygtool.db.dao.NewsDao;
import com.landelin.ygtool.model.CommodityOrderModel;

import java.util.HashMap;
import java.util.Map;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MaterialOrderActivity activity;

    OrderItemClickListener(MaterialOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // The tapped row is kept in removeIndex, the same field the long-click listener sets.
        activity.removeIndex = position;

        if (activity.isProject) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(BaseOrderDetailActivity.ACTION_ENTER, "1");
            params.put(BaseOrderDetailActivity.ACTION_DATAS, ((CommodityOrderModel) activity.orders.get(position)).getId());
            params.put("buyer_id", activity.ownerId);
            activity.startActivityForResult(MaterialOrderInfoActivity.class, params, 37);
        } else {
            // The stored news and the item's flag are cleared before notifyDataSetChanged and
            // updateTabCounts, so the list and counts redraw without this order's news.
            NewsDao dao = new NewsDao(activity);
            dao.deleteByOrderId(((CommodityOrderModel) activity.orders.get(position)).getId());
            ((CommodityOrderModel) activity.orders.get(position)).setNews(false);
            activity.adapter.notifyDataSetChanged();
            activity.updateTabCounts();
            Map<String, String> params = new HashMap<String, String>();
            params.put(BaseOrderDetailActivity.ACTION_ENTER, "1");
            params.put(BaseOrderDetailActivity.ACTION_DATAS, ((CommodityOrderModel) activity.orders.get(position)).getId());
            // User types 1 and 2 open OwnerOrderInfoActivity; every other type opens
            // MaterialOrderInfoActivity.
            if (BaseActivity.getNowType() != 1
                    && BaseActivity.getNowType() != 2) {
                activity.startActivityForResult(MaterialOrderInfoActivity.class,
                        params, 37);
            } else {
                activity.startActivityForResult(OwnerOrderInfoActivity.class, params,
                        37);
            }
        }
    }
}
