/*
 * Builds the swipe menu for RoomRecordActivity's rows and, as a side effect, sets the list's row
 * click handler. Two items are styled alike, 90 dp wide with white titles at size 15: delete on
 * the tff3b30 colour and select on t426edc. Only the delete item is added, and only when
 * BaseActivity.getNowType() is 1. In that case, if actionType is 1 or 3, the row click listener is
 * replaced by RoomRecordItemSelectListener.
 */
package com.landelin.ygtool.activity.old.person;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

/**
 * 滑动菜单：创建删除、选择菜单项，只有删除加入菜单
 *
 */
class RoomRecordSwipeMenuCreator implements SwipeMenuCreator {

    final RoomRecordActivity roomActivity;

    RoomRecordSwipeMenuCreator(RoomRecordActivity roomActivity) {
        this.roomActivity = roomActivity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Delete Item
        SwipeMenuItem deleteItem = new SwipeMenuItem(roomActivity.getApplicationContext());

        deleteItem.setBackground(new ColorDrawable(
                roomActivity.getResources().getColor(R.color.tff3b30)));
        // set item width
        deleteItem.setWidth(roomActivity.dp2px(90));
        // set item title
        deleteItem.setTitle(R.string.ui_delete);
        // set item title color
        deleteItem.setTitleColor(roomActivity.getResources().getColor(R.color.tffffff));
        // set item title size
        deleteItem.setTitleSize(15);

        // Select Item
        SwipeMenuItem selectItem = new SwipeMenuItem(roomActivity.getApplicationContext());

        selectItem.setBackground(new ColorDrawable(
                roomActivity.getResources().getColor(R.color.t426edc)));
        // set item width
        selectItem.setWidth(roomActivity.dp2px(90));
        // set item title
        selectItem.setTitle(R.string.ui_select);
        // set item title color
        selectItem.setTitleColor(roomActivity.getResources().getColor(R.color.tffffff));
        // set item title size
        selectItem.setTitleSize(15);

        // add to menu
        RoomRecordSwipeMenuCreator menuCreator = RoomRecordSwipeMenuCreator.this;
        // With any other type the menu stays empty and the row click listener is left as it was.
        if (BaseActivity.getNowType() == 1) {
            if (!TextUtils.isEmpty(roomActivity.actionType)
                    && (roomActivity.actionType.equals("1") || roomActivity.actionType
                    .equals("3"))) {
                // Because this sits inside create, a new listener is set each time create runs,
                // and setOnItemClickListener keeps only the latest one.
                roomActivity.listView.setOnItemClickListener(new RoomRecordItemSelectListener(menuCreator));
            }
            // As the only item it takes index 0 in RoomRecordSwipeMenuListener.
            menu.addMenuItem(deleteItem);
        }
    }
}
