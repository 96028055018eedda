/*
 * Callback for the user-details request sent when a binding message is accepted in
 * MessageListAdapter. On success it stores the message's receive id in one of the adapter's two
 * user id fields, chosen by the current user type. It then asks the hosting BindListActivity to
 * perform the binding; failure and finish are ignored.
 */
package com.landelin.ygtool.adapter;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.message.BindListActivity;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;

class BindCallback implements ProcotolCallBack {
    public BindCallback(MessageListAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    final MessageListAdapter.MessageViewHolder holder;

    @Override
    public void onTaskSuccess(BaseModel model) {
        if (BaseActivity.getNowType() == 1) {
            holder.adapter.cachedUserId = holder.receiveId;
        } else {
            holder.adapter.selfUserId = holder.receiveId;
        }
        // The response is cast to UserModel and the adapter's context to BindListActivity; a user
        // type of "6" sets the last argument to true.
        UserModel userModel = (UserModel) model.getResponse();
        ((BindListActivity) holder.adapter.context).requestBinding(holder.position, holder.adapter.selfUserId, holder.adapter.cachedUserId, holder.receiveId, "6".equals(userModel.getType()));
    }

    @Override
    public void onTaskFinished(String message) {

    }

    @Override
    public void onTaskFail(BaseModel model) {

    }
}
