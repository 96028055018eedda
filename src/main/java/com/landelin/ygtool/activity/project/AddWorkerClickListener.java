/*
 * Submits the add-worker form. When AddWorkerActivity's validation passes, it copies the current
 * user's id and the four text fields into the activity, sets bindType to "1", shows the progress
 * dialog and sends the bindWorker request.
 */
package com.landelin.ygtool.activity.project;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class AddWorkerClickListener implements View.OnClickListener {
    final AddWorkerActivity activity;

    AddWorkerClickListener(AddWorkerActivity addWorkerActivity) {
        activity = addWorkerActivity;
    }

    /**
     * 点击提交
     */
    @Override
    public void onClick(View v) {
        // Invalid input sends nothing, and the activity's stored fields keep their previous
        // values.
        if (activity.validateInput()){
            activity.userId = BaseActivity.getNowUser().getUserid();
            activity.description = activity.etDescription.getText().toString();
            activity.number = activity.etNumber.getText().toString();
            activity.code = activity.etCode.getText().toString();
            activity.name = activity.etName.getText().toString();
            activity.bindType = "1";
            activity.isControl.add(false);
            activity.showDialog();
            // The values just stored on the activity are passed as arguments, so they must be
            // assigned before this call.
            ProtocolBill.getInstance().bindWorker(activity, activity.workerData, activity.userId, activity.description, activity.number,activity.name, activity.code, activity.bindType);
        }
    }
}
