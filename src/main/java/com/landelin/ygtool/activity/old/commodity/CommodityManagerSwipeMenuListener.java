/*
 * Runs the swipe-menu actions for a row in the manager list.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;

/** 滑动菜单事件监听器 */
class CommodityManagerSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {

    private final CommodityManagerActivity activity;

    CommodityManagerSwipeMenuListener(CommodityManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The menu index follows the order the creator adds the items in: 0 is edit and 1 is
        // delete. Any other index does nothing.
        switch (index) {
            case 0:
                // The edit action sends the row's model with request code 18, which is also the
                // code the add button uses.
                activity.startActivityForResult(
                        NewNewCommodityActivity.class, activity.displayList.get(position), 18);
                break;
            case 1:
                // A false entry is appended to isControl and a progress dialog is shown before the
                // delete request for the row's id is sent.
                activity.isControl.add(false);
                activity.showDialog("正在删除...");
                ProtocolBill.getInstance().deleteGoods(activity,
                        activity.displayList.get(position).getId());
                break;
        }
        return false;
    }
}
