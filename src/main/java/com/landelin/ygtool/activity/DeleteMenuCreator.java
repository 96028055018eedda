/*
 * Builds the swipe menu for order goods rows with a single delete item: a resource-colored
 * background, 90dp wide, with a 15-size title. onMenuItemClick reads it as index 0.
 */
package com.landelin.ygtool.activity;

import android.graphics.drawable.ColorDrawable;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
    final BaseOrderDetailActivity activity;

    DeleteMenuCreator(BaseOrderDetailActivity act) {
        activity = act;
    }

    @Override
    public void create(SwipeMenu menu) {
        // 创建删除按钮
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.tff3b30)));
        // The width is converted from dp to pixels through the activity's dp2px.
        deleteItem.setWidth(activity.dp2px(90));
        deleteItem.setTitle(R.string.ui_delete);
        deleteItem.setTitleColor(activity.getResources().getColor(R.color.tffffff));
        deleteItem.setTitleSize(15);
        // As the only item, it arrives as index 0, the only index
        // BaseOrderDetailActivity.onMenuItemClick acts on.
        menu.addMenuItem(deleteItem);
    }
}
