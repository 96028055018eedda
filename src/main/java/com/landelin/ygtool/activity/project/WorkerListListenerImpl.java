/*
 * Pull-to-refresh callback for the worker list. A refresh reloads the whole list through
 * loadWorkers, and onLoadMore has an empty body.
 */
package com.landelin.ygtool.activity.project;

import com.landelin.ygtool.widgets.RefreshListHelper;

class WorkerListListenerImpl implements RefreshListHelper.RefreshCallback {
    final WorkerListActivity activity;

    WorkerListListenerImpl(WorkerListActivity workerListActivity) {
        activity = workerListActivity;
    }

    @Override
    public void onRefresh() {
        activity.loadWorkers();
    }

    @Override
    public void onLoadMore() {

    }
}
