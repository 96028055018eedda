/*
 * Handles the reply to the start-project request sent by StartProjectDialogListener. On success it
 * passes the reply to advanceStatus on the hosting AcceptanceActivity, opens the album for the
 * remembered row and hides the busy dialog. On failure it shows any message and hides the dialog.
 */
package com.landelin.ygtool.adapter;

import android.text.TextUtils;

import com.landelin.ygtool.activity.old.decoration.AcceptanceActivity;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;

class StartProjectCallback implements ProcotolCallBack {
    final StartProjectDialogListener dialogListener;

    StartProjectCallback(StartProjectDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override public void onTaskSuccess(BaseModel model) {
        ((AcceptanceActivity) dialogListener.adapter.activity).advanceStatus(model);
        dialogListener.adapter.openAlbum(dialogListener.position);
        dialogListener.adapter.activity.dissDialog();
    }

    @Override public void onTaskFail(BaseModel model) {
        if (!TextUtils.isEmpty(model.getMsg())) {
            dialogListener.adapter.activity.showToast(model.getMsg() + "");
        }
        dialogListener.adapter.activity.dissDialog();
    }

    @Override public void onTaskFinished(String type) {

    }
}
