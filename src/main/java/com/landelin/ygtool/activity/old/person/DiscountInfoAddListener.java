/*
 * Opens AddDiscountInfoActivity with no data under request code 72, the same code the item-click
 * listener uses to edit an existing entry.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class DiscountInfoAddListener implements View.OnClickListener
{
    final DiscountInfoActivity activity;

    DiscountInfoAddListener(DiscountInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startActivityForResult(AddDiscountInfoActivity.class, null,
                72);
    }

}
