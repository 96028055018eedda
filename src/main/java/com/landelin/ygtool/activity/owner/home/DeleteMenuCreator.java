/*
 * Builds the swipe menu for each row of the owner list: a single item, so its index is 0, showing
 * the delete text in white-named color on a red-named background.
 */
package com.landelin.ygtool.activity.owner.home;

import android.graphics.drawable.ColorDrawable;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {

    final MaintenanceOwnerListActivity activity;

    DeleteMenuCreator(MaintenanceOwnerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(final SwipeMenu menu) {
        final SwipeMenuItem item = new SwipeMenuItem(this.activity);
        item.setBackground(new ColorDrawable(this.activity.getResources().getColor(R.color.tff3b30)));
        // The 90 dp width goes through the activity's dp2px, so the button's pixel width follows
        // the screen density.
        item.setWidth(this.activity.dp2px(90));
        item.setTitle(R.string.ui_delete);
        item.setTitleColor(this.activity.getResources().getColor(R.color.tffffff));
        item.setTitleSize(15);
        // Only this one item is added, which matches DeleteMenuItemClickListener handling index 0
        // alone.
        menu.addMenuItem(item);
    }
}
