/*
 * Click handler for a worker row's message button. It asks the imKit held statically on
 * ApplicationEx for a chatting intent built from the worker's id and BaseActivity.appkey, then
 * starts that intent from the adapter's activity.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.model.WorkerModel;

class ChatWorkerClickListener implements View.OnClickListener {
    final WorkerAdapter adapter;
    final WorkerModel worker;

    ChatWorkerClickListener(WorkerAdapter adapter, WorkerModel worker) {
        this.adapter = adapter;
        this.worker = worker;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(ApplicationEx.imKit.getChattingActivityIntent(worker.getWorker_id(), BaseActivity.appkey));
    }
}
