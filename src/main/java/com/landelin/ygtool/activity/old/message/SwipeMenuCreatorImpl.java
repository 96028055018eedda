/*
 * Builds the swipe menu for each BindListActivity row. The menu has one item: a transparent
 * background, 90 dp wide converted to pixels by dp2px, drawn from the item_swipe_delete layout. As
 * the only item it has index 0, which MenuItemClickListener treats as remove.
 */
package com.landelin.ygtool.activity.old.message;

import android.graphics.drawable.ColorDrawable;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

class SwipeMenuCreatorImpl implements SwipeMenuCreator {
    final BindListActivity activity;

    SwipeMenuCreatorImpl(BindListActivity paramBindListActivity) {
        activity = paramBindListActivity;
    }

    @Override
    public void create( SwipeMenu paramAnonymousSwipeMenu) {
        SwipeMenuItem openItem = new SwipeMenuItem(activity
                .getApplicationContext());
        openItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        openItem.setWidth(activity.dp2px(90));
        openItem.setLayout(R.layout.item_swipe_delete);
        paramAnonymousSwipeMenu.addMenuItem(openItem);
    }


}
