package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.CollectionModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;

class CollectionSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
    final CollectionActivity activity;

    CollectionSwipeMenuListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Index 0 is the delete item, the only item CollectionSwipeMenuCreator adds.
        switch (index) {
            case 0:
                // The position is saved so the response handler knows which row to remove.
                this.activity.deletePosition = position;
                this.activity.isControl.add(Boolean.valueOf(false));
                this.activity.showDialog();
                // Looks up the goods id in collectionList, the shown (possibly filtered) list that the
                // swiped position indexes and that the response handler removes from.
                // The final "1" argument is passed to addGoodsCollection as is.
                ProtocolBill.getInstance().addGoodsCollection(this.activity, BaseActivity.getNowUser().getUserid(), ((CollectionModel) this.activity.collectionList.get(position)).getGoods_id(), "1");
                break;
        }
        return false;
    }
}
