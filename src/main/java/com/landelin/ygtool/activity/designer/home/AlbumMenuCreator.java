/*
 * Builds the two swipe actions shown on each row of the album list: an edit item followed by a
 * delete item. Each is 90 dp wide with a white title of size 15. The order they are added gives
 * their indices, 0 for edit and 1 for delete, and AlbumMenuItemListener switches on those indices.
 */
package com.landelin.ygtool.activity.designer.home;

import android.graphics.drawable.ColorDrawable;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

class AlbumMenuCreator implements SwipeMenuCreator {

    /**
     * Supplies the application context, the resources for colors and the dp2px conversion used to
     * size the items.
     */
    PhotoAlbumListActivity activity;

    AlbumMenuCreator(PhotoAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem editItem = new SwipeMenuItem(
                activity.getApplicationContext());
        editItem.setBackground(new ColorDrawable(activity.getResources().getColor(
                R.color.t426edc)));
        // dp2px turns the density-independent width into pixels for the current screen.
        editItem.setWidth(activity.dp2px(90));
        editItem.setTitle(R.string.ui_edit);
        editItem.setTitleColor(activity.getResources().getColor(R.color.tffffff));
        editItem.setTitleSize(15);
        menu.addMenuItem(editItem);
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(
                R.color.tff3b30)));
        deleteItem.setWidth(activity.dp2px(90));
        deleteItem.setTitle(R.string.ui_delete);
        deleteItem.setTitleColor(activity.getResources().getColor(R.color.tffffff));
        deleteItem.setTitleSize(15);
        menu.addMenuItem(deleteItem);
    }
}
