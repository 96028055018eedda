/*
 * Stores the row index from the view tag in deletePosition and opens the delete dialog, whose
 * confirm listener then reads that index.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class DiscountInfoItemLongClickListener implements View.OnLongClickListener
{
    final DiscountInfoActivity activity;

    DiscountInfoItemLongClickListener(DiscountInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v)
    {

        int index = (int) v.getTag();
        activity.deletePosition = index;
        activity.showDeleteDialog();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
