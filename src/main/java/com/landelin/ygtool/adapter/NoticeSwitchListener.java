/*
 * Handles a click on a notice switch by sending a setMaintenanceNotice request for the item at the
 * stored position, with NoticeUpdateCallBack receiving the result.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.owner.home.NoticeDetailsActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.MaintainNoticeModel;

class NoticeSwitchListener implements View.OnClickListener {
    final MaintainNoticeAdapter adapter;
    final int position;
    final boolean checked;

    NoticeSwitchListener(MaintainNoticeAdapter adapter, int position, boolean checked) {
        this.adapter = adapter;
        this.position = position;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {

        MaintainNoticeModel item = (MaintainNoticeModel) adapter.getItem(position);
        // Sends "1" when the switch was on at bind time and "2" otherwise, which is the opposite
        // of the value that turned it on.
        ProtocolBill.getInstance().setMaintenanceNotice(new NoticeUpdateCallBack(
                this, item), NoticeDetailsActivity.getNowUser().getUserid(), item.getMaintain_id(), item.getId(), checked
                ? "1" : "2");
    }
}
