/*
 * Handles the result of the contact request sent by AddLinkManSubmitListener, reaching the
 * activity through that listener's activity field.
 */
package com.landelin.ygtool.activity.old.person;

import com.alibaba.mobileim.channel.event.IWxCallback;

class AddLinkManCallback implements IWxCallback {
    final AddLinkManSubmitListener listener;

    AddLinkManCallback(AddLinkManSubmitListener listener) {
        this.listener = listener;
    }

    public void onSuccess(Object... objects) {
        this.listener.activity.showToast("请求发送成功");
        this.listener.activity.dialog.dismiss();
        // -1 is Activity.RESULT_OK, so the caller learns that the request went out before this
        // screen finishes.
        this.listener.activity.setResult(-1);
        this.listener.activity.finish();
    }

    public void onError(int i, String s) {
        this.listener.activity.showToast("请求发送失败");
    }

    public void onProgress(int i) {
    }
}
