/*
 * Builds the two swipe actions shown on each case row: an edit item first and a delete item
 * second. Both are 90 dp wide, with white titles of size 15 and background colors from resources.
 * The order matters, because CaseMenuItemClickListener treats menu index 0 as edit and index 1 as
 * delete.
 */
package com.landelin.ygtool.activity.designer;

import android.graphics.drawable.ColorDrawable;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuCreator;
import com.landelin.ygtool.swipemenulistview.SwipeMenuItem;

class CaseMenuCreator implements SwipeMenuCreator {
    final DesignerCaseEditActivity activity;

    CaseMenuCreator(DesignerCaseEditActivity caseEditActivity) {
        this.activity = caseEditActivity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem editItem = new SwipeMenuItem(activity.getApplicationContext());
        editItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.t426edc)));
        editItem.setWidth(activity.dp2px(90));
        editItem.setTitle(R.string.ui_edit);
        editItem.setTitleColor(activity.getResources().getColor(R.color.tffffff));
        editItem.setTitleSize(15);
        menu.addMenuItem(editItem);
        // Delete is added second, so it becomes index 1 and sits after edit in the row's menu.
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.tff3b30)));
        deleteItem.setWidth(activity.dp2px(90));
        deleteItem.setTitle(R.string.ui_delete);
        deleteItem.setTitleColor(activity.getResources().getColor(R.color.tffffff));
        deleteItem.setTitleSize(15);
        menu.addMenuItem(deleteItem);
    }
}
