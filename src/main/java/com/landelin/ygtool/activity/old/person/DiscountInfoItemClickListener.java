/*
 * Reads the row index from the clicked view's tag, stores it in deletePosition, and opens
 * AddDiscountInfoActivity with that entry under request code 72.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class DiscountInfoItemClickListener implements View.OnClickListener
{
    final DiscountInfoActivity activity;

    DiscountInfoItemClickListener(DiscountInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The tag must be an Integer; a missing tag throws NullPointerException on unboxing.
        int index = (int) v.getTag();
        activity.deletePosition = index;
        activity.startActivityForResult(
                AddDiscountInfoActivity.class,
                activity.discounts.get(activity.deletePosition),
                72);
    }
}
