/*
 * Handles taps on MyAddressActivity's swipe menu. It stores the row position in selectedPosition.
 * For index 0 it shows a deleting progress dialog and asks ProtocolBill to delete that address for
 * the current user id.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;

/**
 * ListView滑动菜单item的监听
 *
 */
class MyAddressSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {

    final MyAddressActivity addressActivity;

    MyAddressSwipeMenuListener(MyAddressActivity addressActivity) {
        this.addressActivity = addressActivity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu,
                                   int index) {
        // Stored for every index, before the switch, so it is set even when the index matches no
        // case.
        addressActivity.selectedPosition = position;
        switch (index) {
            // delete
            case 0:
                addressActivity.isControl.add(false);
                addressActivity.showDialog("正在删除...");
                // The address id is read from addressList at the swiped position, so the list must
                // still match the rows on screen.
                ProtocolBill.getInstance().deleteAddress(addressActivity,
                        BaseActivity.getNowUser().getUserid(),
                        ((MyAddressModel) addressActivity.addressList.get(position)).getId());
                break;
        }
        // false : close the menu; true : not close the menu
        return false;
    }
}
