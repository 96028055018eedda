/*
 * Reacts to a step checkbox toggle in PhotoStepAdapter by storing the new status on the matching
 * photo entry and passing it through ProtocolBill.showOrderDetails, with the owner id, task id and
 * step id, while the activity shows its busy dialog.
 */
package com.landelin.ygtool.adapter;

import android.widget.CompoundButton;

import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.activity.BaseActivity;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PhotoStepAdapter adapter;
    final int position;

    CheckChangeListener(PhotoStepAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.activity.isControl.add(false);
        adapter.activity.showDialog();
        // The status strings "1" and "0" are the same form that PhotoStepAdapter parses into
        // checkedCount.
        adapter.photos.get(position).setStatus(isChecked ? "1" : "0");
        ProtocolBill.getInstance().showOrderDetails(adapter
                .activity, BaseActivity.getNowUser().getOwner_id(), adapter.checkSteps
                .get(position).getTask_id(), adapter.checkSteps.get(position).getId(),
                isChecked ? "1" : "0");
    }
}
