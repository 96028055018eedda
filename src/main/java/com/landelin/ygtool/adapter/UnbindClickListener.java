/*
 * Opens a yes/no unbind dialog for one worker and passes itself to both button handlers, so the
 * confirm handler can reach this adapter's activity and worker.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.landelin.ygtool.model.WorkerModel;

/**
 * Asks for confirmation first; only UnbindConfirmListener sends the unbind request.
 */
class UnbindClickListener implements View.OnClickListener {
    final WorkerAdapter adapter;
    final WorkerModel worker;

    UnbindClickListener(WorkerAdapter adapter, WorkerModel worker) {
        this.adapter = adapter;
        this.worker = worker;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity is the dialog's context, so it must still be alive when the click
        // arrives.
        new AlertDialog.Builder(adapter.activity)
                .setTitle("解除绑定").setMessage("是否解除当前绑定的用户")
                .setNegativeButton("否", new UnbindCancelListener(this))
                .setPositiveButton("是", new UnbindConfirmListener(this)).show();
    }
}
