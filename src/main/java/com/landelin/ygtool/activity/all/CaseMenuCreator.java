package com.landelin.ygtool.activity.all;

import android.graphics.drawable.ColorDrawable;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

/**
 * Builds two swipe buttons per row, edit then delete. This order gives the indexes 0 and 1 that
 * CaseMenuItemClickListener switches on.
 */
class CaseMenuCreator implements SwipeMenuCreator {
    final CompanyCaseEditActivity activity;

    CaseMenuCreator(CompanyCaseEditActivity companyCaseEditActivity) {
        this.activity=companyCaseEditActivity;
    }

    /**
     * Both items share width, title size and title colour, and differ only in background and
     * label. Swapping or inserting items shifts the indexes.
     */
    @Override
    public void create(SwipeMenu menu) {

        // create "edit" item
        SwipeMenuItem openItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        openItem.setBackground(new ColorDrawable(activity.getResources()
                .getColor(R.color.t426edc)));
        // set item width
        openItem.setWidth(activity.dp2px(90));
        // set item title
        openItem.setTitle(R.string.ui_edit);
        // set item title font color
        openItem.setTitleColor(activity.getResources().getColor(R.color.tffffff));
        // set item title fontsize
        openItem.setTitleSize(15);
        // add to menu
        menu.addMenuItem(openItem);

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
