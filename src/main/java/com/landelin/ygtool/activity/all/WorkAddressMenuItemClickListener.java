/*
 * Handles taps on the swipe menu of the work address list. Index 0 is the only handled case: it
 * records a control flag, shows a progress dialog and sends the delete request with the row's user
 * id and address id. It then drops the row and refreshes the adapter without waiting for the
 * reply.
 */
package com.landelin.ygtool.activity.all;

import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;

class WorkAddressMenuItemClickListener implements SwipeMenuListView
        .OnMenuItemClickListener {
    final WorkAddressActivity activity;

    WorkAddressMenuItemClickListener(WorkAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                activity.isControl.add(false);
                activity.showDialog("正在删除...");
                ProtocolBill.getInstance()
                        .deleteAddressList(activity, activity.addresses.get
                                        (position).getUser_id(),
                                activity.addresses.get(position).getId());

                // Both ids were read above, before the list shifts, so removing the row here
                // cannot change which address was sent.
                activity.addresses.remove(position);
                activity.addressAdapter.notifyDataSetChanged();
                break;
        }
        return false;
    }
}
