/*
 * Swipe-menu click handler for BindListActivity. Menu item 0, the only item SwipeMenuCreatorImpl
 * adds, removes the clicked row. Any other index does nothing.
 */
package com.landelin.ygtool.activity.old.message;

import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;

class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final BindListActivity activity;

    MenuItemClickListener(BindListActivity paramBindListActivity) {
        activity = paramBindListActivity;
    }


    /**
     * The first int is the row position and the last is the menu item index.
     */
    public boolean onMenuItemClick(int paramAnonymousInt1,
                                   SwipeMenu paramAnonymousSwipeMenu, int paramAnonymousInt2) {
        switch (paramAnonymousInt2) {
            case 0:
                activity.removeMessage(paramAnonymousInt1);
                break;
        }
        return false;
    }
}
