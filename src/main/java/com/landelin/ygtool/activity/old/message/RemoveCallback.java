/*
 * Reports the server reply to a remove request made for one row of BindListActivity. On success it
 * logs the response, removes that row from the activity and shows the response text as a toast. On
 * failure it logs the error and shows it as a toast.
 */
package com.landelin.ygtool.activity.old.message;

import com.landelin.ygtool.openim.common.Notification;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;
import com.landelin.ygtool.util.FileLogger;

class RemoveCallback implements ProcotolCallBack {
    final BindListActivity activity;
    final int position;

    RemoveCallback(BindListActivity paramBindListActivity, int paramInt) {
        activity = paramBindListActivity;
        position = paramInt;
    }

    @Override
    public void onTaskFail(BaseModel paramBaseModel) {
        FileLogger.error("bind", "onTaskFail" + paramBaseModel.getError());
        Notification.showToastMsg(activity, paramBaseModel.getError() + "");
    }

    @Override
    public void onTaskFinished(String paramString) {
    }

    @Override
    public void onTaskSuccess(BaseModel paramBaseModel) {
        FileLogger.error("bind", "onTaskSuccess" + paramBaseModel.getResponse());
        // The row is removed by the index captured when this callback was built, not by a fresh
        // lookup of the message.
        activity.removeMessage(position);
        Notification.showToastMsg(activity, (String) paramBaseModel.getResponse());
    }
}
