package com.landelin.ygtool.activity.old.commodity;

import android.graphics.drawable.ColorDrawable;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

/** 滑动菜单生成器 */
class CommodityManagerSwipeMenuCreator implements SwipeMenuCreator {

    private final CommodityManagerActivity activity;

    CommodityManagerSwipeMenuCreator(CommodityManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Items are added in a fixed order: edit first, then delete. The menu click listener relies on
     * this order, with index 0 meaning edit and 1 meaning delete.
     */
    @Override
    public void create(SwipeMenu menu) {
        // create "edit" item
        SwipeMenuItem editItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        editItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.t426edc)));
        // set item width
        editItem.setWidth(activity.dp2px(90));
        // set item title
        editItem.setTitle(R.string.ui_edit);
        // set item title font color
        editItem.setTitleColor(activity.getResources().getColor(R.color.tffffff));
        // Width and title size match the delete item, so both buttons look alike.
        editItem.setTitleSize(15);
        // Added first, so it receives index 0 in the click listener.
        menu.addMenuItem(editItem);
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.tff3b30)));
        // set item width
        deleteItem.setWidth(activity.dp2px(90));
        // set item title
        deleteItem.setTitle(R.string.ui_delete);
        // set item title font color
        deleteItem.setTitleColor(activity.getResources().getColor(R.color.tffffff));
        // set item title font size
        deleteItem.setTitleSize(15);
        // add to menu
        menu.addMenuItem(deleteItem);
    }

}
