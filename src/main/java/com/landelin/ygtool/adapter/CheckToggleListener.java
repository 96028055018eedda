/*
 * Handles a tap on a CheckItemAdapter badge. It flips the item's stored status, reports the new
 * value with the owner, task and item ids through ProtocolBill using the adapter's activity as the
 * callback, and then redraws the badge.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;

class CheckToggleListener implements View.OnClickListener {
    final CheckItemAdapter adapter;
    final int position;
    final CheckItemAdapter.ViewHolder holder;

    CheckToggleListener(CheckItemAdapter adapter, int position, CheckItemAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Any status other than "1" counts as unchecked, so a tap on it sets "1".
        final boolean isChecked = !"1".equals(adapter.items.get(position)
                .getStatus());
        adapter.items.get(position).setStatus(isChecked ? "1" : "0");
        // The adapter's activity must implement ProcotolCallBack, or this cast throws.
        ProtocolBill.getInstance().showOrderDetails(((ProcotolCallBack) adapter
                .activity), BaseActivity.getNowUser().getOwner_id(), adapter.items
                .get(position).getTask_id(), adapter.items.get(position)
                .getId(), isChecked ? "1" : "0");
        holder.checkView.setBackgroundResource(isChecked ? R.drawable.hint_check_sel :
                R.drawable.hint_check_nor);
    }
}
