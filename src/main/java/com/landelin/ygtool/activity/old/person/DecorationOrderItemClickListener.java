/*
 * Item click handler for the order list. Its onItemClick is empty, so taps on items have no effect
 * while it is attached.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.AdapterView;

class DecorationOrderItemClickListener implements AdapterView.OnItemClickListener
{
    final DecorationOrderActivity activity;

    DecorationOrderItemClickListener(DecorationOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
}
