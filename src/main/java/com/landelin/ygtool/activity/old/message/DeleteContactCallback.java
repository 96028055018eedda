/*
 * Completion callback for a contact deletion. On success it shows a success toast and rebuilds the
 * fragment's entries with initSystemEntries. On error it skips the toast but still rebuilds the
 * entries.
 */
package com.landelin.ygtool.activity.old.message;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;

class DeleteContactCallback implements IWxCallback {

    final MessageFragment fragment;

    DeleteContactCallback(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onSuccess(Object... results) {
        if (results != null && results.length > 0) {
            IYWContact contact = (IYWContact) results[0];
        }
        this.fragment.activity.showToast("删除成功");
        this.fragment.initSystemEntries();
    }

    @Override
    public void onError(int i, String message) {
        this.fragment.initSystemEntries();
    }

    @Override
    public void onProgress(int i) {
    }
}
