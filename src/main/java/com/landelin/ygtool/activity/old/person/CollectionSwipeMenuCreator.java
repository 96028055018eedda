/*
 * Builds the swipe menu for each collection row with one delete item, which the menu listener sees
 * as index 0.
 */
package com.landelin.ygtool.activity.old.person;

import android.graphics.drawable.ColorDrawable;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

class CollectionSwipeMenuCreator implements SwipeMenuCreator {
    final CollectionActivity activity;

    CollectionSwipeMenuCreator(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity.getApplicationContext());
        // Red background and white title come from the app's color resources.
        deleteItem.setBackground(new ColorDrawable(this.activity.getResources().getColor(R.color.tff3b30)));
        // Width is 90 dp converted to pixels by the activity's dp2px; the title size of 15 uses
        // whatever unit SwipeMenuItem applies.
        deleteItem.setWidth(this.activity.dp2px(90));
        deleteItem.setTitle(R.string.ui_delete);
        deleteItem.setTitleColor(this.activity.getResources().getColor(R.color.tffffff));
        deleteItem.setTitleSize(15);
        menu.addMenuItem(deleteItem);
    }
}
