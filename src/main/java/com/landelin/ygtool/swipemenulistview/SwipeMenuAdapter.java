package com.landelin.ygtool.swipemenulistview;

import android.content.Context;
import android.widget.ListAdapter;

/** The adapter SwipeMenuListView puts around the caller's adapter. */
class SwipeMenuAdapter extends BaseSwipeAdapter {

    final SwipeMenuListView listView;

    SwipeMenuAdapter(SwipeMenuListView listView, Context context,
                     ListAdapter adapter) {
        super(context, adapter);
        this.listView = listView;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        if (listView.menuCreator != null) {
            listView.menuCreator.create(menu);
        }
    }

    @Override
    public void onMenuItemSelected(SwipeMenuLayout layout, SwipeMenu menu,
                                   int index) {
        boolean close = false;
        if (listView.menuItemClickListener != null) {
            close = listView.menuItemClickListener.onMenuItemClick(
                    layout.getPosition(), menu, index);
        }
        // A listener that returns false (or none) closes the menu; true keeps it open.
        if (!close) {
            layout.closeMenu();
        }
    }

}
