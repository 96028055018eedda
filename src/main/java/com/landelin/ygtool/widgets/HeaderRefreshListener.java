/*
 * Handles a header pull: shows the header spinner only if header pulls are enabled, then asks a
 * set callback to reload from the start.
 */
package com.landelin.ygtool.widgets;

class HeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final RefreshListHelper helper;

    HeaderRefreshListener(RefreshListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (helper.headerEnabled) view.headerRefreshing();
        if (helper.callback != null) helper.callback.onRefresh();
    }
}
