/*
 * On a pull-down refresh, closes the selected group if there is one and asks the activity to
 * reload its details. The header refresh state is ended straight after requestDetails returns.
 */
package com.landelin.ygtool.activity.old.decoration;

import com.landelin.ygtool.widgets.PullToRefreshView;

class QualityLineRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final QualityLineActivity activity;

    QualityLineRefreshListener(QualityLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (activity.selectedGroup != -1) {
            // Closing first means no group is left open over the data that is about to be
            // reloaded.
            activity.expandableList.collapseGroup(activity.selectedGroup);
        }
        activity.requestDetails();
        activity.refreshView.onRefreshComplete();
    }
}
