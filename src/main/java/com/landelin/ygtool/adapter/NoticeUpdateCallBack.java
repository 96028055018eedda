/*
 * Applies the outcome of a notice switch request to the adapter and shows a toast whether it
 * succeeds or fails.
 */
package com.landelin.ygtool.adapter;

import android.text.TextUtils;

import com.landelin.ygtool.model.MaintainNoticeModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;

class NoticeUpdateCallBack implements ProcotolCallBack {
    final NoticeSwitchListener listener;
    final MaintainNoticeModel model;

    NoticeUpdateCallBack(NoticeSwitchListener listener, MaintainNoticeModel model) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        listener.adapter.activity.showToast((String)result.getResponse());

        // Stores the same value that the request sent, then replaces the list item so the switch
        // redraws from the model.
        model.setNotice(listener.checked ? "1" : "2");
        listener.adapter.updateItem(listener.position, model);
    }

    @Override
    public void onTaskFail(BaseModel result) {
        if (!TextUtils.isEmpty(result.getError()))
            listener.adapter.activity.showToast(result.getError());
        else
            listener.adapter.activity.showToast("设置失败，请检查网络");
        // The model is left unchanged, so redrawing returns the switch to its stored state.
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskFinished(String responseID) {

    }
}
