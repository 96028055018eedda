package com.landelin.ygtool.activity.designer.home;

import android.graphics.drawable.ColorDrawable;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

/**
 * Builds the single swipe action for every row. It is added first, so it gets menu index 0, which
 * ProductMemoMenuItemClickListener treats as delete.
 */
class ProductMemoMenuCreator implements SwipeMenuCreator {

    final ProductMemoListActivity activity;

    ProductMemoMenuCreator(ProductMemoListActivity productMemoListActivity) {
        this.activity = productMemoListActivity;
    }
    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem openItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        openItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.tff3b30)));
        // set item width
        openItem.setWidth(activity.dp2px(70));
        // set item title
        openItem.setTitle(R.string.ui_delete);
        // set item title font color
        openItem.setTitleColor(activity.getResources().getColor(R.color.tffffff));
        // set item title fontsize
        openItem.setTitleSize(15);
        // add to menu
        menu.addMenuItem(openItem);
    }
}
