/*
 * Handles swipe menu taps on RoomRecordActivity rows. It stores the row in the activity's position
 * field, and index 0 or 1 calls deleteRecord for that row; any other index only stores the
 * position. Returning false closes the menu after each tap.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;

class RoomRecordSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {

    final RoomRecordActivity roomActivity;

    RoomRecordSwipeMenuListener(RoomRecordActivity roomActivity) {
        this.roomActivity = roomActivity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        roomActivity.position = position;
        switch (index) {
            // delete
            case 0:
                roomActivity.deleteRecord(position);
                break;
            case 1:
                roomActivity.deleteRecord(position);
                break;
        }
        return false;
    }
}
