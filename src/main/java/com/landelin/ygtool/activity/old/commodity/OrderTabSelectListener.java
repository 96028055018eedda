/*
 * Maps order status tab titles to statusKey values and reloads the orders. The 待发货 title instead
 * passes its tab view to selectStatusTab.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.landelin.ygtool.widgets.ScrollTabs;

class OrderTabSelectListener implements ScrollTabs.ItemClickListener {
    final MaterialOrderActivity activity;

    OrderTabSelectListener(MaterialOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String title) {
        // 全部, 待付定金 and 待付款 map to keys "0", "1" and "2"; an unknown title sets no key and reloads
        // nothing.
        switch (title) {
            case "全部":
                activity.statusKey = "0";
                activity.reloadOrders();
                break;
            case "待付定金":
                activity.statusKey = "1";
                activity.reloadOrders();
                break;
            case "待付款":
                activity.statusKey = "2";
                activity.reloadOrders();
                break;
            case "待发货":
                MaterialOrderActivity.selectStatusTab(activity,
                        activity.statusTabs.getTabView(position));
                break;
        }
        // initialStatusIndex is updated on every tap, matched or not, and the long-press delete
        // prompt depends on it being 0.
        activity.initialStatusIndex = position;
    }
}
