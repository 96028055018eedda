/*
 * Pull-to-refresh handler for MessageFragment. It marks the header refresh complete at once, then
 * rebuilds the list through initSystemEntries, so loading goes on after the header closes.
 */
package com.landelin.ygtool.activity.old.message;

import com.landelin.ygtool.widgets.PullToRefreshView;

class RefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final MessageFragment fragment;

    RefreshListener(MessageFragment paramMessageFragment) {
        fragment = paramMessageFragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView paramPullToRefreshView) {
        fragment.refreshView.onHeaderRefreshComplete();
        fragment.initSystemEntries();
    }
}
