/*
 * Switches the order tabs. Tab 1 sets isFinish to "1" and checks finishedPage; any other tab sets
 * "0" and checks unfinishedPage.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.widgets.ScrollTabs;

class DecorationOrderTabListener implements ScrollTabs.ItemClickListener
{
    final DecorationOrderActivity activity;

    DecorationOrderTabListener(DecorationOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String text)
    {
        activity.currentTab = position;
        if (activity.currentTab == 1)
        {
            // loadOrders runs only while that tab's page counter is still 0, so returning to a tab
            // does not reload it.
            if (activity.finishedPage == 0)
            {
                activity.isFinish = "1";
                activity.loadOrders();
            }
        }
        else
        {
            if (activity.unfinishedPage == 0)
            {
                activity.isFinish = "0";
                activity.loadOrders();
            }
        }
        // The panel is filled from getOrdersByTab at once, whatever loadOrders has done with the
        // data.
        activity.currentOrders = activity.getOrdersByTab(activity.currentTab);
        activity.orderPanel.setData(activity.currentOrders);

    }
}
