package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.qualityline.ProcessModel;

/**
 * Sends the request that starts the process whose model is held in the tapped view's tag.
 */
class ProcessStartClickListener implements View.OnClickListener {
    final ProcessAdapter adapter;

    ProcessStartClickListener(ProcessAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Taken from the tag, not from the adapter's field, which holds the row bound last.
        adapter.process = (ProcessModel) v.getTag();
        if (BaseActivity.getNowType() == 2) {
            ((BaseNetActivity)adapter.context).isControl.add(false);
            ((BaseNetActivity)adapter.context).showDialog();
            // The same control flag and progress dialog come before the request in
            // UnbindConfirmListener. The context must be a BaseNetActivity, or the casts throw.
            ProtocolBill.getInstance().setProjectStatus((BaseNetActivity)adapter.context, BaseActivity.getNowUser().getUserid(), adapter.process.getId());
        }
    }
}
