package com.landelin.ygtool.activity.all;

import android.graphics.drawable.ColorDrawable;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

class WorkAddressMenuCreator implements SwipeMenuCreator {
    final WorkAddressActivity activity;

    WorkAddressMenuCreator(WorkAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(activity.getResources()
                .getColor(R.color.tff3b30)));
        // set item width
        deleteItem.setWidth(activity.dp2px(90));
        // set item title
        deleteItem.setTitle(R.string.ui_delete);
        // set item title font color
        deleteItem.setTitleColor(activity.getResources().getColor(R.color.tffffff));
        // set item title fontsize
        deleteItem.setTitleSize(15);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
