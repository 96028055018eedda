/*
 * Result of inviting tribeMembers into an existing tribe: success hides the progress dialog and
 * closes the screen, while an error only hides the dialog.
 */
package com.landelin.ygtool.activity.old.person;

import com.alibaba.mobileim.channel.event.IWxCallback;

class AddManInviteCallback implements IWxCallback {
    final AddManSubmitListener listener;

    AddManInviteCallback(AddManSubmitListener listener) {
        this.listener = listener;
    }

    public void onSuccess(Object... objects) {
        this.listener.activity.dissDialog();
        this.listener.activity.finish();
    }

    public void onError(int i, String s) {
        this.listener.activity.dissDialog();
    }

    public void onProgress(int i) {
    }
}
