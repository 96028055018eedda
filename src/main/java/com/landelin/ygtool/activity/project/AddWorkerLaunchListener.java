/*
 * Click handler for the worker list's "添加" title button. It starts AddWorkerActivity with the
 * current projectId, and the result returns to WorkerListActivity.onActivityResult.
 */
package com.landelin.ygtool.activity.project;

import android.view.View;

class AddWorkerLaunchListener implements View.OnClickListener {
    final WorkerListActivity activity;

    AddWorkerLaunchListener(WorkerListActivity workerListActivity) {
        activity = workerListActivity;
    }

    @Override
    public void onClick(View v) {
        // 75 is the request code handled in WorkerListActivity.onActivityResult
        activity.startActivityForResult(AddWorkerActivity.class, activity.projectId, 75);
    }
}
