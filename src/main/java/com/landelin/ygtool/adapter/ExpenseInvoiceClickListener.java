/*
 * Handles a tap on a fees message row. For any user type other than 1 it stores the message's
 * target user id as owner id on the shared current user, then opens ExpenseInvoiceActivity with
 * the message's item id.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.person.ExpenseInvoiceActivity;
import com.landelin.ygtool.model.UserModel;

class ExpenseInvoiceClickListener implements View.OnClickListener {
    public ExpenseInvoiceClickListener(MessageListAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    final MessageListAdapter.MessageViewHolder holder;

    @Override
    public void onClick(View v) {
        if (1 != BaseActivity.getNowType()) {
            UserModel userModel = BaseActivity.getNowUser();
            userModel.setOwner_id(holder.targetUserId);
            BaseActivity.setNowUser(userModel);
        }
        holder.adapter.context.startActivity(ExpenseInvoiceActivity.class,
                holder.itemId);
    }
}
