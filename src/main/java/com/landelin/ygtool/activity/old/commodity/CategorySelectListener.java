/*
 * List-dialog handler for picking a category; the clicked index selects both the CategoryBean
 * whose id is stored and the label shown.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

import com.landelin.ygtool.model.CategoryBean;

import java.util.List;

class CategorySelectListener implements DialogInterface.OnClickListener {
    final NewNewCommodityActivity activity;
    /**
     * Raw list of CategoryBean that must line up index by index with names, since both are read at
     * the same which; any other element type fails the cast.
     */
    final List categories;
    final String[] names;

    CategorySelectListener(NewNewCommodityActivity activity, List categories, String[] names) {
        this.activity = activity;
        this.categories = categories;
        this.names = names;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // categoryId is shared with RoomTypeSelectListener, so whichever picker ran last sets it.
        activity.categoryId = ((CategoryBean) categories.get(which)).getCategory_id();
        activity.classifyTwoText.setText(names[which]);
    }
}
