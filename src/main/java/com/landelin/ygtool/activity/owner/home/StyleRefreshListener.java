/*
 * Pull-down handler for StyleSelectionActivity. It sends the three style, process and hold
 * requests through loadStyleData, then closes the header indicator at once without waiting for the
 * responses.
 */
package com.landelin.ygtool.activity.owner.home;

import com.landelin.ygtool.widgets.PullToRefreshView;

class StyleRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

    final StyleSelectionActivity activity;

    StyleRefreshListener(StyleSelectionActivity paramStyleSelectionActivity){
        this.activity = paramStyleSelectionActivity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView paramPullToRefreshView) {

        this.activity.loadStyleData();
        this.activity.pull_refresh_view.onHeaderRefreshComplete();

    }
}
