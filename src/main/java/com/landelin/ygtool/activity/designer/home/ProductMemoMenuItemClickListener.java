/*
 * Reacts to the swipe menu of the category list. Index 0 is the delete item, the only one
 * ProductMemoMenuCreator adds, and it sends a delete request for the category in that row.
 */
package com.landelin.ygtool.activity.designer.home;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;

class ProductMemoMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final ProductMemoListActivity activity;

    ProductMemoMenuItemClickListener(ProductMemoListActivity productMemoListActivity) {
        this.activity = productMemoListActivity;
    }
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // delete
                activity.isControl.add(false);
                activity.showDialog();
                // The id is read from memos at the swiped row; the list is reloaded when the
                // delete succeeds.
                ProtocolBill.getInstance().deleteDesignerNotesCategory(activity,BaseActivity.getNowUser().getOwner_id(),activity.memos.get(position).getId());
                break;
        }
        return false;
    }
}
