/*
 * Builds a single delete item for each row's swipe menu in MyAddressActivity. The item is 90 dp
 * wide on the tff3b30 colour, with the ui_delete title in the tffffff colour at size 15. As the
 * only item it has index 0, which MyAddressSwipeMenuListener treats as delete.
 */
package com.landelin.ygtool.activity.old.person;

import android.graphics.drawable.ColorDrawable;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

/**
 * 滑动菜单（侧滑菜单）
 *
 */
class MyAddressSwipeMenuCreator implements SwipeMenuCreator {

    final MyAddressActivity addressActivity;

    MyAddressSwipeMenuCreator(MyAddressActivity addressActivity) {
        this.addressActivity = addressActivity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Delete Item
        SwipeMenuItem measureItem = new SwipeMenuItem(
                addressActivity.getApplicationContext());
        // set item background
        measureItem.setBackground(new ColorDrawable(addressActivity.getResources().getColor(R.color.tff3b30)));
        // set item width
        measureItem.setWidth(addressActivity.dp2px(90));
        // set item title
        measureItem.setTitle(R.string.ui_delete);
        // set item title color
        measureItem.setTitleColor(addressActivity.getResources().getColor(R.color.tffffff));
        // set item title size
        measureItem.setTitleSize(15);
        // add to menu
        menu.addMenuItem(measureItem);

    }
}
