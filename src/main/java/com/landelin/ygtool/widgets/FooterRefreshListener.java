/*
 * Handles a footer pull: shows the footer spinner only if footer pulls are enabled, then asks a
 * set callback to refresh when the list is null or empty, and otherwise to load more.
 */
package com.landelin.ygtool.widgets;

class FooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final RefreshListHelper helper;

    FooterRefreshListener(RefreshListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (helper.footerEnabled) view.footerRefreshing();
        if (helper.callback != null) {
            if (helper.dataList == null || helper.dataList.size() == 0)
                helper.callback.onRefresh();
            else
                helper.callback.onLoadMore();
        }
    }
}
