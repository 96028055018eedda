/*
 * Callback for a load-more request in BindListActivity. It compares the new size of loadedMessages
 * with messageCount to decide whether anything new arrived. Errors and progress are ignored.
 */
package com.landelin.ygtool.activity.old.message;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.landelin.ygtool.util.FileLogger;

class LoadMoreCallback implements IWxCallback {
    final BindListActivity activity;

    LoadMoreCallback(BindListActivity paramBindListActivity) {
        activity = paramBindListActivity;
    }

    @Override
    public void onError(int paramInt, String paramString) {
    }

    @Override
    public void onProgress(int paramInt) {
    }

    @Override
    public void onSuccess(Object... paramVarArgs) {
        FileLogger.error("loadMoreMessage:", "onSuccess" + activity.loadedMessages.size());
        // Equal sizes mean the load added nothing, so only the no-more-data toast is shown and the
        // list is left as it is.
        if (activity.loadedMessages.size() == activity.messageCount) {
            activity.showToast("暂无更多数据");
        } else {
            // A smaller list, for example 15 against a count of 20, lowers messageCount to 15 and
            // shows those 15 messages.
            if (activity.loadedMessages.size() < activity.messageCount) {
                activity.messageCount = activity.loadedMessages.size();
                activity.messageList.clear();
                activity.messageList.addAll(activity.loadedMessages);
                activity.adapter.notifyDataSetChanged();
            } else {
                // A grown list sets messageCount to its new size, and the rows are redrawn.
                activity.messageCount = activity.loadedMessages.size();
                activity.messageList.clear();
                activity.messageList.addAll(activity.loadedMessages);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
