/*
 * Handles a header pull on PullToRefreshView by hiding the refresh indicator at once, then
 * reloading through loadExpenses.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.widgets.PullToRefreshView;

class ExpenseInvoiceRefreshListener implements PullToRefreshView.OnHeaderRefreshListener
{
    final ExpenseInvoiceActivity activity;

    ExpenseInvoiceRefreshListener(ExpenseInvoiceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {

        view.finishRefresh();
        activity.loadExpenses();
    }

}
