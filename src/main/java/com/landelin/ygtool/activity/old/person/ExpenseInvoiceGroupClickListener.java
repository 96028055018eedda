/*
 * Returns true, which tells ExpandableListView the group click is handled, so groups never expand
 * or collapse on a tap.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.ExpandableListView;

class ExpenseInvoiceGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final ExpenseInvoiceActivity activity;

    ExpenseInvoiceGroupClickListener(ExpenseInvoiceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        return true;
    }
}
