/*
 * Callback for BindListActivity's message load. On success it copies loadedMessages into
 * messageList and redraws, lowering messageCount when fewer messages arrived. Errors and progress
 * are only logged.
 */
package com.landelin.ygtool.activity.old.message;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.landelin.ygtool.util.FileLogger;

class LoadMessageCallback implements IWxCallback {
    final BindListActivity activity;

    LoadMessageCallback(BindListActivity paramBindListActivity) {
        activity = paramBindListActivity;
    }

    @Override
    public void onError(int paramInt, String paramString) {
        FileLogger.error("loadMessage:", "onError");
    }

    @Override
    public void onProgress(int paramInt) {
        FileLogger.error("loadMessage:", "onProgress");
    }

    @Override
    public void onSuccess(Object... paramVarArgs) {
        FileLogger.error("loadMessage:", "onSuccess" + activity.loadedMessages.size());
        // Example: a messageCount of 20 with 7 loaded becomes 7. LoadMoreCallback then compares
        // against the real count.
        if (activity.loadedMessages.size() < activity.messageCount) {
            activity.messageCount = activity.loadedMessages.size();
        }
        activity.messageList.clear();
        activity.messageList.addAll(activity.loadedMessages);
        activity.adapter.notifyDataSetChanged();
    }
}
