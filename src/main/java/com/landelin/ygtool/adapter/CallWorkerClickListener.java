/*
 * Click handler for a worker row's call button. It passes the worker's mobile number to the
 * adapter's showCallConfirm, so dialing waits for the user to confirm.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.WorkerModel;

class CallWorkerClickListener implements View.OnClickListener {
    final WorkerAdapter adapter;
    final WorkerModel worker;

    CallWorkerClickListener(WorkerAdapter adapter, WorkerModel worker) {
        this.adapter = adapter;
        this.worker = worker;
    }

    @Override
    public void onClick(View v) {
        adapter.showCallConfirm(worker.getMobile());
    }
}
